package app.payment.viewmodel

import androidx.lifecycle.ViewModel
import com.cylenor.data.Resource
import com.cylenor.data.ServerApi
import com.cylenor.data.model.PayListBean
import com.cylenor.data.model.WalletBean

class PaymentViewModel : ViewModel() {

    suspend fun fetchPayList(userId: String, type: String): Resource<List<PayListBean>> =
        ServerApi.obtain().getPayList(userId, type)

    suspend fun fetchWalletInfo(userId: String): Resource<WalletBean> =
        ServerApi.obtain().getWalletInfo(userId)

    /** The address of the page that pays for the coupon with the chosen method. */
    suspend fun fetchPayLink(userId: String, type: String, pay: PayListBean?, money: String?, couponId: String?): Resource<String> =
        ServerApi.obtain().getPayLink(userId, type, pay?.payMethod, pay?.merchantId, money, null, null, null, couponId)
}
