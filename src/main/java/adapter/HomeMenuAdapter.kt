/*
 * Fills each home menu row from a pair, its first value as the label text and its second as the
 * icon, inflating rows through view binding.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.HomeRowBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cylenor.base.BaseBindingViewHolder
import com.cylenor.pianyichong.R

/** The home menu: each cell is a label and its icon. */
class HomeMenuAdapter :
    BaseQuickAdapter<Pair<String, Int>, BaseBindingViewHolder<HomeRowBinding>>(R.layout.row_home) {

    override fun convert(holder: BaseBindingViewHolder<HomeRowBinding>, item: Pair<String, Int>) {
        holder.binding.itemTitle.text = item.first
        // The second value goes to setImageResource, so it must be a drawable resource id.
        holder.binding.itemImage.setImageResource(item.second)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<HomeRowBinding> =
        BaseBindingViewHolder(HomeRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
