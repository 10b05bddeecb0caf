/*
 * Binds CardLift records to rows of a search list that can also load more pages. The base adapter
 * first calls onCreateDefViewHolder to inflate a view-binding row, then calls convert for each
 * visible item to fill in its title and validity dates.
 */
package app.adapter

import app.databinding.FlowSearchRowBinding
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cylenor.base.BaseBindingViewHolder
import com.cylenor.data.CardLift
import com.cylenor.pianyichong.R
import android.view.LayoutInflater
import android.view.ViewGroup

class FlowSearchAdapter :
    BaseQuickAdapter<CardLift, BaseBindingViewHolder<FlowSearchRowBinding>>(R.layout.row_flow_search),
    LoadMoreModule {

    override fun convert(holder: BaseBindingViewHolder<FlowSearchRowBinding>, item: CardLift) {
        val binding = holder.binding
        binding.packTitle.text = item.mealName
        // Shows "start-expire", or only the expiry date when there is no start date
        binding.packTime.text =
            (if (item.startDate.isNullOrEmpty()) "" else item.startDate + "-") + item.expireDate
    }

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseBindingViewHolder<FlowSearchRowBinding> {
        // Inflating with attachToParent false leaves it to the RecyclerView to add the row to the
        // parent.
        val view = FlowSearchRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseBindingViewHolder(view)
    }
}
