/*
 * Exposes the app company lookup as a cold Flow: each collection calls ServerApi once and emits
 * its single Resource result.
 */
package com.cylenor.ui.system.viewmodel

import androidx.lifecycle.ViewModel
import com.cylenor.data.Resource
import com.cylenor.data.ServerApi
import com.cylenor.data.model.CompanyBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SystemViewModel : ViewModel() {

  fun getAppCompany(): Flow<Resource<CompanyBean>> = flow{
    emit(ServerApi.obtain().getAppCompany())
  }
}
