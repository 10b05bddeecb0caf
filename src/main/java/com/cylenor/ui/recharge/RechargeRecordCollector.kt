/*
 * Collects the recharge records for RechargeRecordListActivity. On Success it builds one
 * OrderListFragment per record list, appends them to the activity's fragments, and then asks the
 * activity to set up its pager. Other states change nothing, so the pager is configured only after
 * data arrives.
 */
package com.cylenor.ui.recharge

import com.cylenor.data.RechargeBean
import com.cylenor.data.Resource
import kotlinx.coroutines.flow.FlowCollector

internal class RechargeRecordCollector(val activity: RechargeRecordListActivity) : FlowCollector<Resource<RechargeBean>> {
    override suspend fun emit(value: Resource<RechargeBean>) {
        handleResource(value)
    }

    private fun handleResource(resource: Resource<RechargeBean>) {
        when (resource) {
            is Resource.Success -> {
                // 为两类记录各创建一个列表页
                activity.fragments.add(OrderListFragment.newInstance(resource.data.awoList))
                // The order matters here: awoList goes in first and cwList second, matching the
                // order of the two tab titles.
                activity.fragments.add(OrderListFragment.newInstance(resource.data.cwList))

                // Called after both adds, so the adapter built next counts both new pages.
                RechargeRecordListActivity.onFragmentsReady(activity)
            }
            else -> {}
        }
    }
}
