/*
 * Supplies rows for a list of String items that can load more pages. Each item's text is never
 * read, so the list length only sets how many rows appear.
 */
package app.adapter

import app.databinding.RenewalRowBinding
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cylenor.base.BaseBindingViewHolder
import com.cylenor.pianyichong.R
import android.view.LayoutInflater
import android.view.ViewGroup

class RenewalAdapter :
    BaseQuickAdapter<String, BaseBindingViewHolder<RenewalRowBinding>>(R.layout.row_renewal),
    LoadMoreModule {

    // Rows show only the layout's static content
    override fun convert(holder: BaseBindingViewHolder<RenewalRowBinding>, item: String) {
    }

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseBindingViewHolder<RenewalRowBinding> {
        // Each row gets its own binding instance.
        val view = RenewalRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseBindingViewHolder(view)
    }
}
