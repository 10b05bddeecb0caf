/*
 * Hosts two record pages under a TabLayout. initView wires the toolbar and calls loadData, which
 * collects getOrderList through RechargeRecordCollector. The collector fills fragments and then
 * calls onFragmentsReady, and only then does setupViewPager build the adapter, tabs and listener.
 * fragments is state shared between the collector, which writes it, and the pager adapter, which
 * reads it by position.
 */
package com.cylenor.ui.recharge

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.databinding.RechargeBinding
import com.google.android.material.tabs.TabLayout
import com.cylenor.base.BaseBindingActivity
import com.cylenor.ui.recharge.viewmodel.RechargeViewModel

class RechargeRecordListActivity: BaseBindingActivity<RechargeBinding>(RechargeBinding::inflate) {
    val viewModel: RechargeViewModel by viewModels()
    /**
     * Public so RechargeRecordCollector can append to it. Fragment i is shown under tab i.
     */
    val fragments = mutableListOf<Fragment>()

    /**
     * Index 0 titles the awoList page and index 1 titles the cwList page.
     */
    private val tabTitles = arrayListOf("订购套餐记录", "钱包充值记录")

    override fun initView(savedInstanceState: Bundle?) {

        binding.toolbar.backIcon.setOnClickListener {
            finish()
        }
        binding.toolbar.toolbarTitle.text = "充值续费"
        loadData()
    }

    fun loadData() {
        lifecycleScope.launchWhenCreated {
            viewModel.getOrderList()
                .collect(
                    RechargeRecordCollector(this@RechargeRecordListActivity)
                )
        }
    }

    companion object {
        /**
         * Routes the collector's callback to the private setupViewPager, which the collector
         * cannot call directly.
         */
        fun onFragmentsReady(activity: RechargeRecordListActivity) {
            activity.setupViewPager()
        }
    }

    private fun setupViewPager() {
        // 配置 ViewPager2
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int) = fragments[position]
                ?: throw IllegalStateException("vp2与fragment数量不匹配")
            override fun getItemCount() = fragments.size
        }

        // Keeps every page (two here) alive offscreen, so switching tabs does not recreate them.
        binding.viewPager.offscreenPageLimit = fragments.size
        // With swiping off, pages change only through TabSelectedListener, so tabs and pager stay
        // in step without a mediator.
        binding.viewPager.isUserInputEnabled = false
        // 手动绑定 TabLayout 和 ViewPager2
        tabTitles.forEachIndexed { index, title ->
            binding.tabLayout.addTab(
                binding.tabLayout.newTab().setText(title)
            )
        }

        // Added after the tabs, so it does not hear the automatic selection of the first tab on
        // addTab. The pager starts at item 0 anyway, which matches that tab.
        binding.tabLayout.addOnTabSelectedListener(TabSelectedListener(binding, this))
    }

    /**
     * Called by TabSelectedListener after the pager has already moved.
     */
    fun onTabSelected(tab: TabLayout.Tab?) {

    }
}
