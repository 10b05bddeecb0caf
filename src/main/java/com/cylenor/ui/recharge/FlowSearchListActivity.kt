/*
 * Shows the card-lift entries carried by a HomeCardInfoBean passed under the "bean" extra as a
 * list below a search row and a toolbar, both added as list headers. initView copies the entries
 * into cardLifts, and loadData hands that same list to the base class's onSuccess without making
 * any request of its own. This means cardLifts must be filled by initView before loadData reports
 * it. createAdapter registers both headers before it returns the FlowSearchAdapter.
 */
package com.cylenor.ui.recharge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.FlowSearchAdapter
import app.databinding.FixedSearchRowBinding
import app.databinding.ToolbarBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cylenor.base.BaseListActivity
import com.cylenor.data.CardLift
import com.cylenor.data.HomeCardInfoBean
import com.cylenor.pianyichong.R

class FlowSearchListActivity : BaseListActivity<CardLift>() {
    /**
     * Filled once in initView. It stays empty when the extra is missing, is not a
     * HomeCardInfoBean, or has a null cardLiftList, and loadData then reports an empty list.
     */
    private val cardLifts = mutableListOf<CardLift>()

    override fun loadData() {
        onSuccess(cardLifts)
    }

    private fun createToolbar(): View {
        // The toolbar is inflated against the RecyclerView with attachToParent false, so it gets
        // list layout params but is only added through addHeaderView.
        val toolbar = ToolbarBinding.bind(
            layoutInflater.inflate(
                R.layout.layout_toolbar,
                binding.rvContent, false
            )
        )
        toolbar.toolbarTitle.text = "流量查询"
        toolbar.backIcon.setOnClickListener {
            finish()
        }
        return toolbar.root
    }

    private fun createHeaderView(): View {
        return FixedSearchRowBinding.inflate(
            LayoutInflater.from(this),
            binding.rvContent, false
        ).root
    }

    override fun initView(savedInstanceState: Bundle?) {
        val cardInfo = intent?.getSerializableExtra("bean") as? HomeCardInfoBean
        cardInfo?.cardLiftList?.let {
            cardLifts.addAll(it)
        }
    }

    override fun initRecyclerView(recyclerView: RecyclerView) {
    }

    override fun createAdapter(): BaseQuickAdapter<CardLift, out BaseViewHolder> {
        // Both headers are inflated against binding.rvContent, so the binding must already exist
        // when the base class calls createAdapter.
        addHeaderView(createHeaderView())
        addHeaderView(createToolbar())
        return FlowSearchAdapter()
    }

    companion object
}
