/*
 * Shows a list of orders that the caller passes in the fragment arguments, without fetching
 * anything itself. initView copies the list out of the arguments into orders, and loadData later
 * passes that field to onSuccess of BaseListFragment, so loadData only sees the list after
 * initView has run. RechargeAdapter draws the rows, and tapping a row opens OrderRecordActivity
 * for that order.
 */
package com.cylenor.ui.recharge

import app.adapter.RechargeAdapter
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cylenor.base.BaseListFragment
import com.cylenor.data.OrderBean
import com.cylenor.ui.recharge.viewmodel.RechargeViewModel
import org.jetbrains.anko.dip

class OrderListFragment : BaseListFragment<OrderBean>() {

    companion object {
        /**
         * The list goes into the arguments bundle under "lists", so it survives fragment
         * recreation. OrderBean must be Parcelable for this.
         */
        fun newInstance(lists: ArrayList<OrderBean>): OrderListFragment =
            OrderListFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("lists", lists)
                }
            }
    }

    /**
     * Null until initView runs, and still null afterwards if the arguments hold no "lists" entry.
     */
    private var orders : ArrayList<OrderBean> ?= null

    private val viewModel: RechargeViewModel by viewModels()

    override fun initView(view: View, savedInstanceState: Bundle?) {

        binding.apply {
            orders = arguments?.getParcelableArrayList("lists")
        }

    }

    override fun initRecyclerView(recyclerView: RecyclerView) {

        // Spacing rule: the first row gets 4dp above it and every row gets 1dp below it, so three
        // rows give a 4dp top margin and a 1dp gap under each row.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = parent.dip(4)
                }

                outRect.bottom = parent.dip(1)

            }

        })

    }

    override fun createAdapter(): BaseQuickAdapter<OrderBean, out BaseViewHolder> {
        return RechargeAdapter().apply {

            setOnItemClickListener(::onItemClick)
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        // The cast assumes the adapter only holds OrderBean, as createAdapter sets up.
        val data = adapter.data[position] as OrderBean

        OrderRecordActivity.start(requireActivity(), data)
    }


    override fun loadData()
    {
        // Hands over the list that initView read; this method does not read the arguments again.
        onSuccess(orders)

    }


}
