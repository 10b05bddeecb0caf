package com.cylenor.data.remote;

import com.cylenor.data.ApiResponse;
import com.cylenor.data.HomeCardInfoBean;
import com.cylenor.data.OrderResourseBean;
import com.cylenor.data.RechargeBean;
import com.cylenor.data.WalletBallaceBean;
import com.cylenor.data.model.CardBean;
import com.cylenor.data.model.CompanyBean;
import com.cylenor.data.model.CouponBean;
import com.cylenor.data.model.KefuBean;
import com.cylenor.data.model.NewsBean;
import com.cylenor.data.model.PayListBean;
import com.cylenor.data.model.UserBean;
import com.cylenor.data.model.VersionBean;
import com.cylenor.data.model.WalletBean;
import com.cylenor.data.model.WorkOrderBean;

import h6.GET;
import h6.Multipart;
import h6.POST;
import h6.Part;
import h6.Query;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;

/**
 * Endpoint paths for this service, relative and without a leading slash. Each method takes a
 * Continuation as its last parameter, so Kotlin sees it as a suspend function. The Object return
 * is either the result or the coroutine suspension marker.
 */
public interface CyleNorService {

    /**
     * These paths are repeated in Companion. Change both copies together, or callers that use
     * Companion will reach a different endpoint.
     */
    String USER_LOGIN = "api/app/login.do";
    String REMOVE_CARD = "api/app/deleteCard.do";

    String USER_REGISTER = "api/appnew/addAppUser.do";
    String GET_PAY_LIST = "api/appnew/getPayMethod.do";
    String GET_DIAGNOSE = "api/appnew/diagnose.do";
    String QUERY_KEFU = "api/appnew/getAppKefuLink.do";
    String GET_PAY_LINK = "api/appnew/getPayInfo.do";
    String GET_COUPON_H5 = "api/appnew/getCoupon.do";
    String GET_ORDER_ID = "api/appnew/getOrderById.do";
    String GET_WALLET_INFO = "api/appnew/getWalletPage.do";
    String GET_ORDER_LIST = "api/appnew/getOrderList.do";
    String GET_CARD_WALLET = "api/appnew/getCardWallet.do";
    String GET_CARD_INFO = "api/appnew/getCardInfo.do";
    String SEND_SMS = "api/appnew/sendSms.do";
    String GET_USER_CARD = "api/app/findCardByPhone.do";
    String GET_UPDATE_VERSION = "api/appnew/getUpVer.do";

    String WORKER_ORDER = "api/appnew/getWorkerOrder.do";
    String WORKER_ADD = "api/appnew/appWorkerOrder.do";
    /**
     * These two paths have no "api/" prefix, unlike every other path here.
     */
    String SYSTEM_NOTICE = "appnotice/getAppNotice.do";
    String SYSTEM_APP_COMPANY = "appcompany/getAppCompany.do";

    /**
     * Interface fields are implicitly static and final, so this is one shared Companion instance.
     */
    Companion COMPANION = Companion.INSTANCE;

    /**
     * Saving a card goes through the login path. Note the query key casing: "userPhone" here, but
     * "userphone" for register and sendSms. Keys go out exactly as spelled.
     */
    @GET(USER_LOGIN)
    Object saveCard(@Query("userPhone") String user_phone,
                    @Query("iccidMark") String iccidmark,
                    Continuation<? super ApiResponse<Object>> response);

    @GET(REMOVE_CARD)
    Object removeCard(@Query("iccidMark") String iccidmark,
                      Continuation<? super ApiResponse<Object>> response);
    /**
     * Shares its path with updateUser. This is the plain GET form, with no name and no file.
     */
    @GET(USER_REGISTER)
    Object register(@Query("userphone") String user_phone,
                    @Query("ucode") Integer ucode,
                    Continuation<? super ApiResponse<UserBean>> response);

    @GET(GET_USER_CARD)
    Object getUserCard(@Query("userPhone") String user_phone,
                       Continuation<? super ApiResponse<List<CardBean>>> response);

    /**
     * Same path as register, sent as a multipart POST carrying the username and a single file
     * part.
     */
    @Multipart
    @POST(USER_REGISTER)
    Object updateUser(@Query("userphone") String user_phone,
                      @Query("ucode") Integer ucode,
                      @Query("username") String username,
                      @Part MultipartBody.Part files,
                      Continuation<? super ApiResponse<UserBean>> response);

    @GET(SEND_SMS)
    Object sendSms(@Query("userphone") String user_phone,
                   Continuation<? super ApiResponse<Object>> response);


    @GET(GET_CARD_INFO)
    Object getCardInfo(@Query("iccidMark") String iccidmark,
                       Continuation<? super ApiResponse<HomeCardInfoBean>> response);


    @GET(GET_CARD_WALLET)
    Object getCardWallet(@Query("iccidMark") String iccidmark,
                         Continuation<? super ApiResponse<WalletBallaceBean>> response);

    @GET(GET_ORDER_LIST)
    Object getOrderList(@Query("iccidMark") String iccidmark,
                        Continuation<? super ApiResponse<RechargeBean>> response);


    @GET(GET_ORDER_ID)
    Object getOrderState(@Query("orderNumber") String orderNumber,
                         Continuation<? super ApiResponse<OrderResourseBean>> response);

    @GET(GET_WALLET_INFO)
    Object getWalletInfo(@Query("iccidMark") String iccidmark,
                         Continuation<? super ApiResponse<WalletBean>> response);

    @GET(GET_COUPON_H5)
    Object getCouponLink(@Query("iccidMark") String iccidmark,
                         Continuation<? super ApiResponse<CouponBean>> response);

    /**
     * Every value goes as a string, including money, so callers must format amounts themselves.
     * The Java parameter is coponId, but the wire key is "couponId". The result type is
     * WalletBean, the same as getWalletInfo.
     */
    @GET(GET_PAY_LINK)
    Object getPayLink(@Query("iccidMark") String iccidmark,
                      @Query("paySource") String paySource,
                      @Query("payMethod") String payMethod,
                      @Query("merchantId") String merchantId,
                      @Query("money") String money,
                      @Query("mealId") String mealId,
                      @Query("strEffectType") String strEffectType,
                      @Query("mealType") String mealType,
                      @Query("couponId") String coponId,
                      Continuation<? super ApiResponse<WalletBean>> response);

    @GET(QUERY_KEFU)
    Object getAppKeFuQueryLink(@Query("iccidMark") String iccidmark,
                               Continuation<? super ApiResponse<KefuBean>> response);

    @GET(GET_DIAGNOSE)
    Object getDiagnose(@Query("iccidMark") String iccidmark,
                       Continuation<? super ApiResponse<String>> response);

    /**
     * paySource is also a parameter of getPayLink; the list fetched here is for the same source.
     */
    @GET(GET_PAY_LIST)
    Object getPayList(@Query("iccidMark") String iccidmark,
                      @Query("paySource") String paySource,
                      Continuation<? super ApiResponse<List<PayListBean>>> response);

    @GET(GET_UPDATE_VERSION)
    Object getUpdateVersion(@Query("ltype") String ltype,
                            Continuation<? super ApiResponse<VersionBean>> response);

    /**
     * Four filters, with wstatus as the only numeric one.
     */
    @GET(WORKER_ORDER)
    Object getAppWorkerOrder(@Query("id") String id,
                             @Query("workerNo") String workerNo,
                             @Query("userPhone") String userPhone,
                             @Query("wstatus") Integer wstatus,
                             Continuation<? super ApiResponse<List<WorkOrderBean>>> response);

    @GET(WORKER_ADD)
    Object addSave(@Query("userPhone") String userPhone,
                   @Query("content") String content,
                   Continuation<? super ApiResponse<Object>> response);

    /**
     * Takes no parameters, so the request carries no card or phone.
     */
    @GET(SYSTEM_NOTICE)
    Object getAppNotice(Continuation<? super ApiResponse<List<NewsBean>>> response);

    @GET(SYSTEM_APP_COMPANY)
    Object getAppCompany(Continuation<? super ApiResponse<CompanyBean>> response);


    /**
     * Mirror of the interface path constants. Each value must stay identical to the interface
     * field of the same name.
     */
    final class Companion {

        public static final String GET_CARD_INFO = "api/appnew/getCardInfo.do";
        public static final String GET_CARD_WALLET = "api/appnew/getCardWallet.do";
        public static final String GET_COUPON_H5 = "api/appnew/getCoupon.do";
        public static final String GET_DIAGNOSE = "api/appnew/diagnose.do";
        public static final String GET_ORDER_ID = "api/appnew/getOrderById.do";
        public static final String GET_ORDER_LIST = "api/appnew/getOrderList.do";
        public static final String GET_PAY_LINK = "api/appnew/getPayInfo.do";
        public static final String GET_PAY_LIST = "api/appnew/getPayMethod.do";
        public static final String GET_UPDATE_VERSION = "api/appnew/getUpVer.do";
        public static final String GET_USER_CARD = "api/app/findCardByPhone.do";
        public static final String GET_WALLET_INFO = "api/appnew/getWalletPage.do";
        public static final String QUERY_KEFU = "api/appnew/getAppKefuLink.do";
        public static final String REMOVE_CARD = "api/app/deleteCard.do";
        public static final String SEND_SMS = "api/appnew/sendSms.do";
        public static final String SYSTEM_APP_COMPANY = "appcompany/getAppCompany.do";
        public static final String SYSTEM_NOTICE = "appnotice/getAppNotice.do";
        public static final String USER_LOGIN = "api/app/login.do";
        public static final String USER_REGISTER = "api/appnew/addAppUser.do";
        public static final String WORKER_ADD = "api/appnew/appWorkerOrder.do";
        public static final String WORKER_ORDER = "api/appnew/getWorkerOrder.do";

        static final Companion INSTANCE = new Companion();

        /**
         * Private, so INSTANCE is the only Companion.
         */
        private Companion() {
        }

    }


}
