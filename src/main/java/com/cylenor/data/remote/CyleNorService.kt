/*
 * Declares the Retrofit interface for the backend. Each method sends its arguments as query
 * parameters to one of the path constants in the companion, and Retrofit's suspend support parses
 * the JSON reply into ApiResponse with the typed data. Callers can pass any of these calls to
 * parseResponse, which turns the envelope into a Resource. Most calls are keyed by the card number
 * (iccidMark), while sign-in, the card list, SMS and feedback are keyed by the phone number. The
 * query names are sent exactly as written, so "userPhone" and "userphone" stay two different
 * parameters.
 */
package com.cylenor.data.remote

import com.cylenor.data.ApiResponse
import com.cylenor.data.HomeCardInfoBean
import com.cylenor.data.OrderResourseBean
import com.cylenor.data.RechargeBean
import com.cylenor.data.WalletBallaceBean
import com.cylenor.data.model.CardBean
import com.cylenor.data.model.CompanyBean
import com.cylenor.data.model.CouponBean
import com.cylenor.data.model.KefuBean
import com.cylenor.data.model.NewsBean
import com.cylenor.data.model.PayListBean
import com.cylenor.data.model.UserBean
import com.cylenor.data.model.VersionBean
import com.cylenor.data.model.WalletBean
import com.cylenor.data.model.WorkOrderBean
import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Endpoint paths for this service, relative and without a leading slash. Every method suspends and
 * returns the backend's envelope; a null query value leaves that parameter out.
 */
interface CyleNorService {

    /**
     * Annotation arguments must be compile-time constants, so the paths are const vals here rather
     * than built from a shared prefix.
     */
    companion object {
        const val USER_LOGIN = "api/app/login.do"
        const val REMOVE_CARD = "api/app/deleteCard.do"

        /**
         * Both register (GET) and updateUser (multipart POST) use this path, and only the HTTP
         * method tells them apart.
         */
        const val USER_REGISTER = "api/appnew/addAppUser.do"
        const val GET_PAY_LIST = "api/appnew/getPayMethod.do"
        const val GET_DIAGNOSE = "api/appnew/diagnose.do"
        const val QUERY_KEFU = "api/appnew/getAppKefuLink.do"
        const val GET_PAY_LINK = "api/appnew/getPayInfo.do"
        const val GET_COUPON_H5 = "api/appnew/getCoupon.do"
        const val GET_ORDER_ID = "api/appnew/getOrderById.do"
        const val GET_WALLET_INFO = "api/appnew/getWalletPage.do"
        const val GET_ORDER_LIST = "api/appnew/getOrderList.do"
        const val GET_CARD_WALLET = "api/appnew/getCardWallet.do"
        const val GET_CARD_INFO = "api/appnew/getCardInfo.do"
        const val SEND_SMS = "api/appnew/sendSms.do"
        /**
         * This path is under api/app/ like the two above, not api/appnew/, even though it is
         * listed with the newer paths.
         */
        const val GET_USER_CARD = "api/app/findCardByPhone.do"
        const val GET_UPDATE_VERSION = "api/appnew/getUpVer.do"

        const val WORKER_ORDER = "api/appnew/getWorkerOrder.do"
        const val WORKER_ADD = "api/appnew/appWorkerOrder.do"
        const val SYSTEM_NOTICE = "appnotice/getAppNotice.do"
        const val SYSTEM_APP_COMPANY = "appcompany/getAppCompany.do"
    }

    /**
     * This call goes to the login path with a phone and a card number. Its data is typed Any, so
     * callers can only act on the code and the message.
     */
    @GET(USER_LOGIN)
    suspend fun saveCard(@Query("userPhone") user_phone: String?,
                         @Query("iccidMark") iccidmark: String?): ApiResponse<Any>

    @GET(REMOVE_CARD)
    suspend fun removeCard(@Query("iccidMark") iccidmark: String?): ApiResponse<Any>

    /**
     * A null ucode is left out of the query, so this call can be sent with the phone number alone.
     */
    @GET(USER_REGISTER)
    suspend fun register(@Query("userphone") user_phone: String?,
                         @Query("ucode") ucode: Int?): ApiResponse<UserBean>

    @GET(GET_USER_CARD)
    suspend fun getUserCard(@Query("userPhone") user_phone: String?): ApiResponse<List<CardBean>>

    @Multipart
    @POST(USER_REGISTER)
    suspend fun updateUser(@Query("userphone") user_phone: String?,
                           @Query("ucode") ucode: Int?,
                           @Query("username") username: String?,
                           @Part files: MultipartBody.Part?): ApiResponse<UserBean>

    /**
     * Only the phone number is sent. The code that is sent out never comes back to the app.
     */
    @GET(SEND_SMS)
    suspend fun sendSms(@Query("userphone") user_phone: String?): ApiResponse<Any>


    @GET(GET_CARD_INFO)
    suspend fun getCardInfo(@Query("iccidMark") iccidmark: String?): ApiResponse<HomeCardInfoBean>


    @GET(GET_CARD_WALLET)
    suspend fun getCardWallet(@Query("iccidMark") iccidmark: String?): ApiResponse<WalletBallaceBean>

    @GET(GET_ORDER_LIST)
    suspend fun getOrderList(@Query("iccidMark") iccidmark: String?): ApiResponse<RechargeBean>


    @GET(GET_ORDER_ID)
    suspend fun getOrderState(@Query("orderNumber") orderNumber: String?): ApiResponse<OrderResourseBean>

    @GET(GET_WALLET_INFO)
    suspend fun getWalletInfo(@Query("iccidMark") iccidmark: String?): ApiResponse<WalletBean>

    @GET(GET_COUPON_H5)
    suspend fun getCouponLink(@Query("iccidMark") iccidmark: String?): ApiResponse<CouponBean>

    /**
     * Every value goes as a string, including money, so callers must format amounts themselves.
     * The result is the pay page's address.
     */
    @GET(GET_PAY_LINK)
    suspend fun getPayLink(@Query("iccidMark") iccidmark: String?,
                           @Query("paySource") paySource: String?,
                           @Query("payMethod") payMethod: String?,
                           @Query("merchantId") merchantId: String?,
                           @Query("money") money: String?,
                           @Query("mealId") mealId: String?,
                           @Query("strEffectType") strEffectType: String?,
                           @Query("mealType") mealType: String?,
                           @Query("couponId") couponId: String?): ApiResponse<String>

    @GET(QUERY_KEFU)
    suspend fun getAppKeFuQueryLink(@Query("iccidMark") iccidmark: String?): ApiResponse<KefuBean>

    @GET(GET_DIAGNOSE)
    suspend fun getDiagnose(@Query("iccidMark") iccidmark: String?): ApiResponse<String>

    @GET(GET_PAY_LIST)
    suspend fun getPayList(@Query("iccidMark") iccidmark: String?,
                           @Query("paySource") paySource: String?): ApiResponse<List<PayListBean>>

    /**
     * ltype goes as a string and picks which kind of version record is asked for.
     */
    @GET(GET_UPDATE_VERSION)
    suspend fun getUpdateVersion(@Query("ltype") ltype: String?): ApiResponse<VersionBean>

    /**
     * All four filters are nullable, and only the non-null ones are sent. Passing all nulls sends
     * no filter at all.
     */
    @GET(WORKER_ORDER)
    suspend fun getAppWorkerOrder(@Query("id") id: String?,
                                  @Query("workerNo") workerNo: String?,
                                  @Query("userPhone") userPhone: String?,
                                  @Query("wstatus") wstatus: Int?): ApiResponse<List<WorkOrderBean>>

    /**
     * The feedback text is sent as a query parameter of a GET, so it is URL-encoded into the
     * address.
     */
    @GET(WORKER_ADD)
    suspend fun addSave(@Query("userPhone") userPhone: String?,
                        @Query("content") content: String?): ApiResponse<Any>

    /**
     * This call and getAppCompany take no parameters, and their paths sit outside the api/ prefix.
     */
    @GET(SYSTEM_NOTICE)
    suspend fun getAppNotice(): ApiResponse<List<NewsBean>>

    @GET(SYSTEM_APP_COMPANY)
    suspend fun getAppCompany(): ApiResponse<CompanyBean>

}
