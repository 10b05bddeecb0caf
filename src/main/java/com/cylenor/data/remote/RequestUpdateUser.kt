/*
 * Updates a user's profile, forwarding a nullable code, the name and a multipart file part to the
 * delegate.
 */
package com.cylenor.data.remote

import okhttp3.MultipartBody

suspend fun ServiceMediator.requestUpdateUser(userPhone: String, ucode: Int?, userName: String, upfile: MultipartBody.Part) =
        delegate.updateUser(userPhone, ucode, userName, upfile)
