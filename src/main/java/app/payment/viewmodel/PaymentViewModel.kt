/*
 * Forwards payment requests to the client from ServerApi.obtain() and returns each Resource
 * unchanged; it keeps no state, and its suspend calls must run in a coroutine.
 */
package app.payment.viewmodel

import androidx.lifecycle.ViewModel
import com.cylenor.data.Resource
import com.cylenor.data.ServerApi
import com.cylenor.data.model.PayListBean
import com.cylenor.data.model.WalletBean

class PaymentViewModel : ViewModel() {

    /**
     * Each call goes to the server again, since nothing is cached here.
     */
    suspend fun fetchPayList(cardNo: String, paySource: String): Resource<List<PayListBean>> =
        ServerApi.obtain().getPayList(cardNo, paySource)

    suspend fun fetchWalletInfo(cardNo: String): Resource<WalletBean> =
        ServerApi.obtain().getWalletInfo(cardNo)

    /** The address of the page that pays for the coupon with the chosen method. */
    suspend fun fetchPayLink(cardNo: String, paySource: String, pay: PayListBean?, money: String?, couponId: String?): Resource<String> =
        ServerApi.obtain().getPayLink(cardNo, paySource, pay?.payMethod, pay?.merchantId, money, null, null, null, couponId)
}
