/*
 * Exposes each backend call as a suspend function returning a Resource, running it inside
 * withContext(Dispatchers.IO) and passing it to parseResponse. Most methods forward their
 * arguments unchanged. Several instead read the current card number or phone from AccountManager
 * at call time, so the request they send depends on what AccountManager holds when they run.
 * autoLogin and register share one endpoint.
 */
package com.cylenor.data.remote

import com.cylenor.data.AccountManager
import com.cylenor.data.HomeCardInfoBean
import com.cylenor.data.OrderResourseBean
import com.cylenor.data.RechargeBean
import com.cylenor.data.Resource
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
import com.cylenor.data.parseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

/**
 * Wraps each CyleNorService call in withContext(Dispatchers.IO) and hands it to parseResponse, so
 * callers on any dispatcher get a Resource back instead of running the call themselves.
 */
class ServiceMediator(internal val delegate: CyleNorService) {

	suspend fun addSave(userPhone: String?, content: String?): Resource<Any> = withContext(Dispatchers.IO) {
		parseResponse { delegate.addSave(userPhone, content) }
	}

	/**
	 * Uses the register endpoint with a null code, so it differs from register only in sending no
	 * ucode.
	 */
	suspend fun autoLogin(userPhone: String?): Resource<UserBean> = withContext(Dispatchers.IO) {
		parseResponse { delegate.register(userPhone, null) }
	}

	suspend fun getAppCompany(): Resource<CompanyBean> = withContext(Dispatchers.IO) {
		parseResponse { delegate.getAppCompany() }
	}

	suspend fun getAppKeFuQueryLink(iccidMark: String?): Resource<KefuBean> = withContext(Dispatchers.IO) {
		parseResponse { delegate.getAppKeFuQueryLink(iccidMark) }
	}

	suspend fun getAppNotice(): Resource<List<NewsBean>> = withContext(Dispatchers.IO) {
		parseResponse { delegate.getAppNotice() }
	}

	suspend fun getAppWorkerOrder(
		id: String?,
		workerNo: String?,
		userPhone: String?,
		wstatus: Int?,
	): Resource<List<WorkOrderBean>> = withContext(Dispatchers.IO) {
		parseResponse { delegate.getAppWorkerOrder(id, workerNo, userPhone, wstatus) }
	}

	suspend fun getCardInfo(): Resource<HomeCardInfoBean> = withContext(Dispatchers.IO) {
		// The card number comes from AccountManager, not the caller. If none is stored, an empty
		// string is sent instead of null, so the request still goes out. getCardWallet,
		// getDiagnose and getOrderList use the same fallback.
		parseResponse { delegate.getCardInfo(AccountManager.userCardNo ?: "") }
	}

	suspend fun getCardWallet(): Resource<WalletBallaceBean> = withContext(Dispatchers.IO) {
		parseResponse { delegate.getCardWallet(AccountManager.userCardNo ?: "") }
	}

	suspend fun getCouponLink(iccidMark: String?): Resource<CouponBean> = withContext(Dispatchers.IO) {
		parseResponse { delegate.getCouponLink(iccidMark) }
	}

	suspend fun getDiagnose(): Resource<String> = withContext(Dispatchers.IO) {
		parseResponse { delegate.getDiagnose(AccountManager.userCardNo ?: "") }
	}

	suspend fun getOrderList(): Resource<RechargeBean> = withContext(Dispatchers.IO) {
		parseResponse { delegate.getOrderList(AccountManager.userCardNo ?: "") }
	}

	suspend fun getOrderState(orderNumber: String?): Resource<OrderResourseBean> = withContext(Dispatchers.IO) {
		parseResponse { delegate.getOrderState(orderNumber) }
	}

	suspend fun getPayLink(
		iccidMark: String?,
		paySource: String?,
		payMethod: String?,
		merchantId: String?,
		money: String?,
		mealId: String?,
		strEffectType: String?,
		mealType: String?,
		couponId: String?,
	): Resource<String> = withContext(Dispatchers.IO) {
		// Arguments are passed by position, so this order must match the parameter order of
		// CyleNorService.getPayLink. Swapping two String arguments, such as money and mealId,
		// would still compile.
		parseResponse {
			delegate.getPayLink(
				iccidMark,
				paySource,
				payMethod,
				merchantId,
				money,
				mealId,
				strEffectType,
				mealType,
				couponId
			)
		}
	}

	/**
	 * Unlike getCardInfo, this takes the card number from the caller, and it may be null.
	 */
	suspend fun getPayList(cardNo: String?, paySource: String?): Resource<List<PayListBean>> = withContext(Dispatchers.IO) {
		parseResponse { delegate.getPayList(cardNo, paySource) }
	}

	suspend fun getUpdateVersion(): Resource<VersionBean> = withContext(Dispatchers.IO) {
		// Always sends the fixed argument "3", which callers cannot change.
		parseResponse { delegate.getUpdateVersion("3") }
	}

	suspend fun getUserCard(): Resource<List<CardBean>> = withContext(Dispatchers.IO) {
		// Uses the stored phone and falls back to an empty string when AccountManager has none.
		parseResponse { delegate.getUserCard(AccountManager.userPhone ?: "") }
	}

	suspend fun getWalletInfo(cardNo: String?): Resource<WalletBean> = withContext(Dispatchers.IO) {
		parseResponse { delegate.getWalletInfo(cardNo) }
	}

	/**
	 * ucode is a non-null Int here, while autoLogin sends null through the same call.
	 */
	suspend fun register(userPhone: String?, ucode: Int): Resource<UserBean> = withContext(Dispatchers.IO) {
		parseResponse { delegate.register(userPhone, ucode) }
	}

	suspend fun removeCard(iccidMark: String?): Resource<Any> = withContext(Dispatchers.IO) {
		parseResponse { delegate.removeCard(iccidMark) }
	}

	suspend fun saveCard(iccidMark: String?): Resource<Any> = withContext(Dispatchers.IO) {
		// The card is saved against the stored phone rather than one the caller supplies.
		parseResponse { delegate.saveCard(AccountManager.userPhone ?: "", iccidMark) }
	}

	suspend fun sendSms(userPhone: String?): Resource<Any> = withContext(Dispatchers.IO) {
		parseResponse { delegate.sendSms(userPhone) }
	}

	/**
	 * Every parameter, including upfile, is nullable and forwarded as given. The multipart part is
	 * neither built nor checked here.
	 */
	suspend fun updateUser(userPhone: String?, ucode: Int?, userName: String?, upfile: MultipartBody.Part?): Resource<UserBean> =
		withContext(Dispatchers.IO) {
			parseResponse { delegate.updateUser(userPhone, ucode, userName, upfile) }
		}

}
