/*
 * Wraps two server requests, the recharge record list and one order's state, each in a cold Flow
 * that emits a single Resource result.
 */
package com.cylenor.ui.recharge.viewmodel

import androidx.lifecycle.ViewModel
import com.cylenor.data.OrderResourseBean
import com.cylenor.data.RechargeBean
import com.cylenor.data.Resource
import com.cylenor.data.ServerApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RechargeViewModel : ViewModel() {
  //获取充值记录
  suspend fun getOrderList(): Flow<Resource<RechargeBean>> = flow {
    // The request runs only when the flow is collected, again on each collection.
    emit(
        ServerApi.obtain().getOrderList()
    )
  }
  //获取订单状态
  suspend fun getOrderState(orderNumber: String): Flow<Resource<OrderResourseBean>> = flow {
    emit(
      ServerApi.obtain().getOrderState(orderNumber)
    )
  }
}
