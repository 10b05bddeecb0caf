/*
 * Wraps ServerApi requests as cold flows, each emitting one Resource result. A request therefore
 * runs each time its flow is collected, not when the function is called. selectedIndex is separate
 * state that starts at 0.
 */
package com.cylenor.ui.home.viewmodel

import androidx.lifecycle.ViewModel
import com.cylenor.data.Resource
import com.cylenor.data.ServerApi
import com.cylenor.data.WalletBallaceBean
import com.cylenor.data.model.CouponBean
import com.cylenor.data.model.KefuBean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow

class HomeViewModel : ViewModel() {
    /**
     * Description 获取卡信息
     */
    suspend fun getCardInfo() = flow {
        emit(ServerApi.obtain().getCardInfo())
    }

    private val selectedIndex = MutableStateFlow(0)
    /**
     * Returns the MutableStateFlow itself, so callers can both observe and change the index.
     */
    fun getSelectedIndex() = selectedIndex

    /**
     * Description 号码诊断
     */
    suspend fun getDiagnose() = flow {
        emit(ServerApi.obtain().getDiagnose())
    }

    /**
     * Description  获取KeFuLink
     */
    suspend fun getAppKeFuQueryLink(iccidMark: String) = flow<Resource<KefuBean>> {
        emit(ServerApi.obtain().getAppKeFuQueryLink(iccidMark))
    }

    /**优惠券链接 */
    suspend fun getCouponLink(iccidMark: String) = flow<Resource<CouponBean>> {
        emit(ServerApi.obtain().getCouponLink(iccidMark))
    }
    /**卡钱包 */
    suspend fun getCardWallet() = flow<Resource<WalletBallaceBean>> {
        emit(ServerApi.obtain().getCardWallet())
    }


}
