/*
 * Wraps two server calls in cold flows that each emit a single Resource; a request runs only when
 * its flow is collected, and runs again on every new collection.
 */
package com.cylenor.ui.consult.viewmodel

import androidx.lifecycle.ViewModel
import com.cylenor.data.Resource
import com.cylenor.data.ServerApi
import com.cylenor.data.model.NewsBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ConsultViewModel : ViewModel() {

    // 添加意见反馈
    fun addSave(userPhone: String?, content: String): Flow<Resource<Any>> = flow<Resource<Any>> {
        emit(ServerApi.obtain().addSave(userPhone, content))
    }

    // 获取应用公告
    fun getAppNotice(): Flow<Resource<List<NewsBean>>> = flow<Resource<List<NewsBean>>> {
        emit(ServerApi.obtain().getAppNotice())
    }
}
