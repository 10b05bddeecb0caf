/*
 * Requests a diagnosis for AccountManager.userCardNo, substituting an empty string when it is
 * null.
 */
package com.cylenor.data.remote

import com.cylenor.data.AccountManager
import com.cylenor.data.ApiResponse

suspend fun ServiceMediator.getDiagnose(): ApiResponse<String> {
    return delegate.getDiagnose(AccountManager.userCardNo ?: "")
}
