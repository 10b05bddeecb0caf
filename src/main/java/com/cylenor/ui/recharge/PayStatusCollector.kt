/*
 * Turns each order-state Resource from PayResourseActivity's flow into UI. A Success shows the
 * paid or failed result, an Error shows a short toast, and any other state is ignored.
 */
package com.cylenor.ui.recharge

import android.widget.Toast
import com.cylenor.data.OrderResourseBean
import com.cylenor.data.Resource
import kotlinx.coroutines.flow.FlowCollector

internal class PayStatusCollector(val activity: PayResourseActivity) : FlowCollector<Resource<OrderResourseBean>> {
    override suspend fun emit(value: Resource<OrderResourseBean>) {
        handleStatus(value)
    }

    private fun handleStatus(status: Resource<OrderResourseBean>) {
        when (status) {
            is Resource.Success -> {
                // Only payStatus 1 counts as paid. Any other value, for example 0 or 2, shows the
                // failure screen.
                activity.showPayResult(status.data.payStatus == 1)
            }

            is Resource.Error -> {
                // A null message falls back to an empty string, so a blank toast is still shown.
                Toast.makeText(activity, status.message ?: "", Toast.LENGTH_SHORT).show()
            }

            else -> {}
        }
    }
}
