/*
 * Shows a list of strings through RenewalAdapter inside a BaseListFragment, as one page of
 * RenewalListActivity. It reads nothing from its arguments, and loadData supplies a fixed list
 * instead of fetching data, so every instance shows the same rows. Row spacing matches the order
 * list: 4dp above the first row and 1dp below each row.
 */
package com.cylenor.ui.recharge

import app.adapter.RenewalAdapter
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cylenor.base.BaseListFragment
import com.cylenor.ui.recharge.viewmodel.RechargeViewModel
import org.jetbrains.anko.dip

class RenewalTabFragment : BaseListFragment<String>() {

    companion object {
        fun newInstance(): RenewalTabFragment =
            RenewalTabFragment().apply {
                // An empty bundle, so arguments is non-null but carries no values.
                arguments = Bundle()
            }
    }
    private val viewModel: RechargeViewModel by viewModels()

    override fun initView(view: View, savedInstanceState: Bundle?) {

        binding.apply {
        }

    }

    override fun initRecyclerView(recyclerView: RecyclerView) {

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

    override fun createAdapter(): BaseQuickAdapter<String, out BaseViewHolder> {
        return RenewalAdapter().apply {

            // Taps go to onItemClick below, whose body is empty.
            setOnItemClickListener(::onItemClick)
        }
    }

    override fun loadData()
    {
        // Two empty strings, so the adapter renders exactly two rows.
        onSuccess(mutableListOf<String>("",""))

    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {


    }
}
