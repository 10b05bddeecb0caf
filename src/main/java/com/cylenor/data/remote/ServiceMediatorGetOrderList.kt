/*
 * Fetches recharge orders for AccountManager.userCardNo, read on each call, with an empty string
 * sent when it is null.
 */
package com.cylenor.data.remote

import com.cylenor.data.AccountManager
import com.cylenor.data.ApiResponse
import com.cylenor.data.RechargeBean

suspend fun ServiceMediator.getOrderList(): ApiResponse<RechargeBean> {
    return delegate.getOrderList(AccountManager.userCardNo ?: "")
}
