/*
 * Wraps each server request in a cold flow that, when collected, calls ServerApi.obtain() and
 * emits that request's single result. Nothing is sent until a caller collects, so collecting the
 * same flow again repeats the request; the view model keeps no state of its own.
 */
package com.cylenor.ui.login.viewmodel

import androidx.lifecycle.ViewModel
import com.cylenor.data.ServerApi
import kotlinx.coroutines.flow.flow
import okhttp3.MultipartBody

class LoginViewModel: ViewModel() {

    /**
     * The flow completes after one emission, and any exception thrown by the request reaches the
     * collector.
     */
    suspend fun sendSms(userPhone: String) = flow {
        emit(ServerApi.obtain().sendSms(userPhone))
    }

    suspend fun register(userPhone: String, ucode: Int) = flow {
        emit(ServerApi.obtain().register(userPhone, ucode))
    }

    suspend fun autoLogin(userPhone: String) = flow {
        emit(ServerApi.obtain().autoLogin(userPhone))
    }

    suspend fun getCardList() = flow {
        emit(ServerApi.obtain().getUserCard())
    }

    suspend fun saveCard(iccidMark: String) = flow {
        emit(ServerApi.obtain().saveCard(iccidMark))
    }

    suspend fun removeCard(iccidMark: String) = flow {
        emit(ServerApi.obtain().removeCard(iccidMark))
    }

    suspend fun getUpdateVersion() = flow {
        emit(ServerApi.obtain().getUpdateVersion())
    }

    /**
     * Only upfile gets a default; a null ucode is passed on to updateUser as it is.
     */
    suspend fun updateUser(
        userPhone: String,
        ucode: Int?,
        userName: String,
        upfile: MultipartBody.Part?,
    ) = flow {
        // An empty form part stands in when no file is uploaded
        emit(
            ServerApi.obtain().updateUser(
                userPhone,
                ucode,
                userName,
                upfile ?: MultipartBody.Part.createFormData("", "")
            )
        )
    }
}
