/*
 * Binds OrderBean records to rows of a recharge list that can load more pages.
 * onCreateDefViewHolder inflates a view-binding row, and convert then fills the row's single label
 * view with the package name, creation time and amount for each order.
 */
package app.adapter

import app.databinding.RechargeRowBinding
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cylenor.base.BaseBindingViewHolder
import com.cylenor.data.OrderBean
import com.cylenor.pianyichong.R
import android.view.LayoutInflater
import android.view.ViewGroup

class RechargeAdapter :
    BaseQuickAdapter<OrderBean, BaseBindingViewHolder<RechargeRowBinding>>(R.layout.row_recharge),
    LoadMoreModule {

    override fun convert(holder: BaseBindingViewHolder<RechargeRowBinding>, item: OrderBean) {
        val binding = holder.binding
        binding.rechargeLabel.setTitleStr(item.mealName)
        binding.rechargeLabel.setContentStr(item.createTime)
        // The amount is shown as it is stored, followed by the 元 unit.
        binding.rechargeLabel.setSubtitle(item.orderMoney + "元")
    }

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseBindingViewHolder<RechargeRowBinding> {
        val view = RechargeRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseBindingViewHolder(view)
    }
}
