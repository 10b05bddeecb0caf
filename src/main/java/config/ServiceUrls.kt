package config

import com.cylenor.data.ServerApi

/**
 * Addresses of the web pages the app opens. They live on the backend's host (the "cylenor.server"
 * setting): the operator's pages under kyhl-weixin-1.0/, the agreements under h5/. The service and
 * coupon pages come from the backend at run time.
 */
object ServiceUrls {
    private val h5 get() = "${ServerApi.RETROFIT}kyhl-weixin-1.0/"
    private val pages get() = "${ServerApi.RETROFIT}h5/"
    private var kefuUrl = ""
    private var couponUrl = ""

    fun setKefuUrl(url: String) {
        kefuUrl = url
    }

    fun getKefuUrl() = kefuUrl

    fun setCouponUrl(url: String) {
        couponUrl = url
    }

    fun builtInWebUrl() = h5
    fun builtInWebPageUrl() = pages

    fun userAgreement() = "${pages}user_agreement.html"
    fun userAgreementUrl() = userAgreement()
    fun privacyPolicy() = "${pages}privacy_policy.html"
    fun privacyPolicyUrl() = privacyPolicy()
    fun privacyUrl() = privacyPolicy()

    fun customerService() = kefuUrl
    fun onlineServiceUrl() = kefuUrl
    fun queryPage() = "${h5}pages/weixin/query.html"
    fun queryUrl() = queryPage()

    fun rechargeFlowPrefix() = "${h5}pages/weixin/setMeal/recharge.html"
    fun rechargeKey() = rechargeFlowPrefix()
    fun rechargeUrl() = "${rechargeFlowPrefix()}?newIccid="
    fun walletPrefix() = "${h5}pages/weixin/setMeal/my_wallet.html"
    fun walletKey() = walletPrefix()
    fun walletUrl() = "${walletPrefix()}?newIccid="
    fun trafficQueryKey() = "${h5}pages/weixin/setMeal/flow_query.html"
    fun flowQueryUrl() = "${trafficQueryKey()}?newIccid="
    fun getShopUrl() = "${h5}pages/weixin/shop/index.html"
    fun mallKey() = getShopUrl()
    fun activityKey() = couponUrl

    fun pageOneUrl() = "${pages}page_one.html"
    fun pageTwoUrl() = "${pages}page_two.html"
    fun pageThreeUrl() = "${pages}page_three.html"

    /** The coupon page's own address and the site root both show the page without a back arrow. */
    fun getHomeUrl() = couponUrl
    fun getRootUrl() = ServerApi.RETROFIT
    fun getCloseUrl() = couponUrl

    fun htmlHeader() = "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" " +
        "content=\"width=device-width,initial-scale=1\"></head><body>"
}
