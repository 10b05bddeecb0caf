/*
 * Logs in by calling delegate.register with the phone and a null second argument.
 */
package com.cylenor.data.remote

import com.cylenor.data.ApiResponse
import com.cylenor.data.model.UserBean

suspend fun ServiceMediator.autoLogin(userPhone: String): ApiResponse<UserBean> {
    return delegate.register(userPhone, null)
}
