/*
 * Requests the wallet balance for AccountManager.userCardNo, read on each call; a null card number
 * is sent as an empty string.
 */
package com.cylenor.data.remote

import com.cylenor.data.AccountManager
import com.cylenor.data.ApiResponse
import com.cylenor.data.WalletBallaceBean

suspend fun ServiceMediator.getCardWallet(): ApiResponse<WalletBallaceBean> {
    return delegate.getCardWallet(AccountManager.userCardNo ?: "")
}
