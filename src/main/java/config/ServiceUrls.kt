package config

import com.cylenor.data.ServerApi

/**
 * Addresses of the web pages the app opens. They live on the backend's host (the "cylenor.server"
 * setting): the operator's pages under kyhl-weixin-1.0/, the agreements under h5/. The service and
 * coupon pages come from the backend at run time.
 */
object ServiceUrls {
    private val weixinPages get() = "${ServerApi.RETROFIT}kyhl-weixin-1.0/"
    private val h5Pages get() = "${ServerApi.RETROFIT}h5/"
    private var kefuUrl = ""
    private var couponUrl = ""

    fun setKefuUrl(url: String) {
        kefuUrl = url
    }

    fun getKefuUrl() = kefuUrl

    fun setCouponUrl(url: String) {
        couponUrl = url
    }

    fun builtInWebUrl() = weixinPages
    fun builtInWebPageUrl() = h5Pages

    fun userAgreement() = "${h5Pages}user_agreement.html"
    fun userAgreementUrl() = userAgreement()
    fun privacyPolicy() = "${h5Pages}privacy_policy.html"
    fun privacyPolicyUrl() = privacyPolicy()
    fun privacyUrl() = privacyPolicy()

    fun customerService() = kefuUrl
    fun onlineServiceUrl() = kefuUrl
    fun queryPage() = "${weixinPages}pages/weixin/query.html"
    fun queryUrl() = queryPage()

    fun rechargeFlowPrefix() = "${weixinPages}pages/weixin/setMeal/recharge.html"
    fun rechargeKey() = rechargeFlowPrefix()
    fun rechargeUrl() = "${rechargeFlowPrefix()}?newIccid="
    fun walletPrefix() = "${weixinPages}pages/weixin/setMeal/my_wallet.html"
    fun walletKey() = walletPrefix()
    fun walletUrl() = "${walletPrefix()}?newIccid="
    fun trafficQueryKey() = "${weixinPages}pages/weixin/setMeal/flow_query.html"
    fun flowQueryUrl() = "${trafficQueryKey()}?newIccid="
    fun getShopUrl() = "${weixinPages}pages/weixin/shop/index.html"
    fun mallKey() = getShopUrl()
    fun activityKey() = couponUrl

    fun pageOneUrl() = "${h5Pages}page_one.html"
    fun pageTwoUrl() = "${h5Pages}page_two.html"
    fun pageThreeUrl() = "${h5Pages}page_three.html"

    /** The coupon page's own address and the site root both show the page without a back arrow. */
    fun getHomeUrl() = couponUrl
    fun getRootUrl() = ServerApi.RETROFIT
    fun getCloseUrl() = couponUrl

    fun htmlHeader() = "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" " +
        "content=\"width=device-width,initial-scale=1\"></head><body>"
}
