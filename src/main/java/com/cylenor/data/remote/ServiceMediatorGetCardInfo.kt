/*
 * Requests card info for AccountManager.userCardNo as read at call time, sending an empty string
 * when no card number is set.
 */
package com.cylenor.data.remote

import com.cylenor.data.AccountManager
import com.cylenor.data.ApiResponse
import com.cylenor.data.HomeCardInfoBean

suspend fun ServiceMediator.getCardInfo(): ApiResponse<HomeCardInfoBean> {
    return delegate.getCardInfo(AccountManager.userCardNo ?: "")
}
