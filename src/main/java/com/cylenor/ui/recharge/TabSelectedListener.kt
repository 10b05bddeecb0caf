/*
 * Keeps the pager in step with the TabLayout: selecting a tab moves the ViewPager2 to that tab's
 * position and then notifies the activity. Unselecting or reselecting a tab does nothing.
 */
package com.cylenor.ui.recharge

import app.databinding.RechargeBinding
import com.google.android.material.tabs.TabLayout

class TabSelectedListener(val binding: RechargeBinding, val activity: RechargeRecordListActivity): TabLayout.OnTabSelectedListener {
    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }
    override fun onTabReselected(tab: TabLayout.Tab?) {

    }
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab falls back to page 0.
        binding.viewPager.currentItem = tab?.position ?: 0
        activity.onTabSelected(tab)
    }
}
