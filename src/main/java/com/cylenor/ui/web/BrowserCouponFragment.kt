/*
 * Shows a coupon or activity page in an embedded WebView and lets the user pay for the coupon from
 * a native dialog. initView wires the web clients, reads the fragment arguments, and loads either
 * a URL (with the user's phone added as a mchid query parameter and cookie) or raw HTML. Page
 * progress, load completion and file-chooser requests come back from the nested client classes
 * into this fragment, and page scripts reach it through JsBridge. Tapping the click view either
 * opens a second page from the coupon or fetches wallet and pay-list data, shows PayListDialog,
 * and loads the returned payment link in the same WebView.
 */
package com.cylenor.ui.web

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import config.ServiceUrls
import app.databinding.FragmentCouponBrowserBinding
import app.media.ScreenUtils
import app.payment.viewmodel.PaymentViewModel
import com.google.gson.Gson
import com.cylenor.base.BaseBindingFragment
import com.cylenor.data.AccountManager
import com.cylenor.data.Resource
import com.cylenor.data.model.CouponBean
import com.cylenor.data.model.PayListBean
import com.cylenor.data.model.WalletBean
import com.cylenor.data.model.jsBean
import com.cylenor.ktx.showPayResDialog
import com.cylenor.ktx.visible
import com.cylenor.ui.recharge.viewmodel.RechargeViewModel
import com.cylenor.weight.dialog.PayListDialog
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.CookieSyncManager
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import kotlinx.coroutines.delay

class BrowserCouponFragment :
    BaseBindingFragment<FragmentCouponBrowserBinding>(FragmentCouponBrowserBinding::inflate) {

    /**
     * Set from the "url" argument in initViews. Compared with the coupon's picUrl2 to choose
     * between opening that page and starting payment.
     */
    var url: String? = null
        private set
    /**
     * Read from the "bean" argument; when null, the dialog shows empty name and money and the
     * pay-link request gets null amount and id.
     */
    private var couponBean: CouponBean? = null
    /**
     * Holds the WebView's pending file-chooser callback until the picker returns. Each new chooser
     * request replaces it.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Registered in initViews, so it stays null until initView has run; onShowFileChooser then
     * simply launches nothing.
     */
    var filePickerLauncher: ActivityResultLauncher<String>? = null
        private set
    val couponViewModel: PaymentViewModel by viewModels()
    private val rechargeViewModel: RechargeViewModel by viewModels()
    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding.toolbarLayout.backIcon.setOnClickListener { requireActivity().finish() }
        // Both clients must exist before setupWebView, which hands these fields to the WebView.
        webViewClient = WebViewClientImpl(this)
        webChromeClient = WebChromeClientImpl(this)
        setupWebView()
        initViews()
        loadContent()
        binding.webView.addJavascriptInterface(JsBridge(this), "qcwl")
        // The click runs one of two flows. If the coupon has a picUrl2 that is not the page
        // already shown, it opens that page in a new BrowserActivity. Otherwise it fetches wallet
        // and pay-list data for the current card number with type "3".
        binding.clickView.setOnClickListener {
            lifecycleScope.launchWhenResumed {
                if (!couponBean?.picUrl2.isNullOrEmpty() && url != couponBean?.picUrl2) {
                    BrowserActivity.start(requireActivity(), couponBean?.picUrl2 ?: "", couponBean)
                } else {
                    val walletResource =
                        couponViewModel.fetchWalletInfo(AccountManager.userCardNo ?: "")
                    val payListResource =
                        couponViewModel.fetchPayList(AccountManager.userCardNo ?: "", "3")
                    // The dialog appears only when both requests succeed; any other result ends
                    // the click with no message.
                    if (walletResource is Resource.Success && payListResource is Resource.Success) {
                        showPayList(payListResource.data, walletResource.data)
                    }
                }
            }
        }
    }

    /**
     * The dialog's selection callback asks for a pay link using the chosen pay option, the coupon
     * money and the coupon id. On success it closes the dialog and loads the link through loadUrl,
     * so the mchid parameter and cookies are added. On error it shows a toast and keeps the dialog
     * open. Any other resource state does nothing.
     */
    private fun showPayList(payList: List<PayListBean>, wallet: WalletBean) {
        val coupon = couponBean
        PayListDialog(requireActivity(), payList, coupon?.couponName ?: "", coupon?.money ?: "", wallet) { _, pay, dialog ->
            lifecycleScope.launchWhenResumed {
                val link = couponViewModel.fetchPayLink(AccountManager.userCardNo ?: "", "3", pay, coupon?.money, coupon?.couponId)
                if (link is Resource.Success) {
                    dialog.dismiss()
                    loadUrl(link.data)
                } else if (link is Resource.Error) {
                    Toast.makeText(requireActivity(), link.message ?: "", Toast.LENGTH_SHORT).show()
                }
            }
        }.show()
    }

    private var webChromeClient: WebChromeClientImpl? = null
    private var webViewClient: WebViewClientImpl? = null
    private fun setupWebView() {
        binding.webView.apply {
            requestFocus()
            requestFocusFromTouch()
            isFocusable = true
            isFocusableInTouchMode = true
            scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            getX5WebViewExtension()?.setVerticalTrackDrawable(null)
            getX5WebViewExtension()?.setHorizontalTrackDrawable(null)
            // Downloads are handed to whatever app handles ACTION_VIEW for the URL. If no app can
            // take it, the exception is swallowed and nothing happens.
            setDownloadListener { downloadUrl, _, _, _, _ ->
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = downloadUrl.toUri()
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                try {
                    startActivity(intent)
                } catch (_: Exception) {

                }
            }
            // Transparent background together with zero alpha lets the fragment layout show
            // through until the page paints.
            setBackgroundColor(Color.TRANSPARENT)
            background.alpha = 0
            settings.apply {
                // Every load bypasses the HTTP cache, so coupon and payment pages are always
                // fetched fresh.
                cacheMode = WebSettings.LOAD_NO_CACHE
                javaScriptEnabled = true
                domStorageEnabled = true
                builtInZoomControls = false
                setSupportZoom(false)
                displayZoomControls = false
                useWideViewPort = true
                loadWithOverviewMode = true

                savePassword = false
                saveFormData = false
                //启用地理定位
                setGeolocationEnabled(true)
                javaScriptCanOpenWindowsAutomatically = true
                allowFileAccess = true
                loadsImagesAutomatically = true
                defaultTextEncodingName = "UTF-8"
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                databaseEnabled = true
                setAppCacheEnabled(true)
                blockNetworkImage = false
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }
            // Routes the WebView callbacks into WebViewClientImpl and WebChromeClientImpl, which
            // forward them to this fragment.
            setWebViewClient(this@BrowserCouponFragment.webViewClient)
            setWebChromeClient(this@BrowserCouponFragment.webChromeClient)
        }
    }

    private fun initViews() {
        // Keys must match those written in newInstance.
        url = arguments?.getString("url")
        val showToolbar = arguments?.getBoolean("showToolbar") ?: true
        couponBean = arguments?.getParcelable<CouponBean?>("bean")

        // Fixes text scaling at 100 percent so the page layout ignores the system font size.
        binding.webView.settings.textZoom = 100


        binding.toolbarLayout.root.visible()
        binding.toolbarLayout.toolbar.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0)
        binding.toolbarLayout.toolbarTitle.text = "活动"
        binding.toolbarLayout.backIcon.visibility = View.VISIBLE

        // 创建文件选择回调
        filePickerLauncher = registerForActivityResult(
            ActivityResultContracts.GetContent()
        ) { uri ->
            filePathCallback?.onReceiveValue(uri?.let { arrayOf(it) })
        }
    }


    /**
     * Does nothing when url is null or fails isLoadableUrl. Content starting with "<html>" is
     * loaded as an HTML string with no base URL. Anything else goes through loadUrl.
     */
    private fun loadContent() {

        val currentUrl = url ?: return
        if (!isLoadableUrl(currentUrl)) return

        if (currentUrl.startsWith("<html>")) {
            // 如果是HTML内容，直接加载
            binding.webView.loadDataWithBaseURL(
                null,
                currentUrl,
                "text/html",
                "UTF-8",
                null
            )
        } else {
            // 如果是URL，添加参数后加载
            loadUrl(currentUrl)
        }
    }

    private fun isLoadableUrl(url: String?): Boolean {
        return if (url != null) {
            val uri = Uri.parse(url.trim())
            val scheme = uri.scheme
            scheme == "http" || scheme == "https" || scheme == "file" || url.startsWith("<html>")
        } else false
    }

    /**
     * Every network load made by this fragment goes through here, so each one carries the mchid
     * parameter and cookies.
     */
    private fun loadUrl(targetUrl: String) {
        binding.webView.loadUrl(appendMchidAndSetCookies(targetUrl))
    }

    private fun appendMchidAndSetCookies(baseUrl: String): String {
        // 初始化Cookie管理器
        CookieSyncManager.createInstance(requireActivity()).apply {
            CookieSyncManager.getInstance().startSync()
            CookieManager.getInstance().apply {
                setAcceptCookie(true)
                removeSessionCookie()
            }
        }

        // 构建最终URL
        val finalUrl = buildString {
            append(baseUrl)
            if (baseUrl.contains("?")) {
                append("&mchid=")
            } else {
                append("?mchid=")
            }
            append(AccountManager.userPhone)
        }

        // 设置Cookie
        val cookieManager = CookieManager.getInstance()
        // The cookies are set for the base URL, not the returned URL with the parameter added, and
        // are synced before the load starts.
        cookieManager.setCookie(baseUrl, "mchid=${AccountManager.userPhone}")
        cookieManager.setCookie(
            baseUrl,
            "userPhone=${AccountManager.userPhone}"
        )
        CookieSyncManager.getInstance().sync()

        return finalUrl
    }

    /**
     * Keeps the WebView's pause and resume in step with the fragment lifecycle.
     */
    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    /**
     * Called after each page finishes. On the home or root URL the back button is left as it is.
     * Elsewhere it steps back through WebView history while history exists, and otherwise finishes
     * the activity. This replaces the listener set in initView after the first load.
     */
    fun onPageLoaded(view: WebView?, url: String?) {
        // 页面加载完成处理
        binding.webView.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
        val showClose = (view?.url == ServiceUrls.getHomeUrl()
                || view?.url == ServiceUrls.getRootUrl())
        if (!showClose) {
            if (view?.canGoBack() == true) {
                binding.toolbarLayout.backIcon.visibility = View.VISIBLE
                binding.toolbarLayout.backIcon.setOnClickListener { view.goBack() }
            } else {
                if (ServiceUrls.getCloseUrl().isNotEmpty() && view?.url?.startsWith(
                        ServiceUrls.getCloseUrl()
                    ) == true
                ) binding.toolbarLayout.backIcon.visibility =
                    View.VISIBLE
                binding.toolbarLayout.backIcon.setOnClickListener { requireActivity().finish() }
            }
        }
    }


    class WebViewClientImpl(
        val fragment: BrowserCouponFragment
    ) : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Deferred until the fragment is resumed, so toolbar and visibility changes touch the
            // binding only while the view is active.
            fragment.lifecycleScope.launchWhenResumed {
                fragment.onPageLoaded(view, url)
            }
        }

        /**
         * Web links, null, and ftp links are left to the default handling. Pay-scheme links are
         * sent to an external app and always reported as handled, even if launching fails. Any
         * other scheme is parsed as an intent URI.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {

            if (url == null || url.startsWith("http") || url.startsWith("https") || url.startsWith("ftp")) {
                return super.shouldOverrideUrlLoading(view, url)
            } else if (url.startsWith("weixin://wap/pay?") || url.startsWith("weixin://dl/business")) {
                try {
                    fragment.startActivity(
                        Intent().setAction(Intent.ACTION_VIEW).setData(
                            url.toUri()
                        )
                    )
                } catch (_: Exception) {
                }
                return true
            } else if (url.startsWith("alipays://platformapi/startApp")) {
                val intent = Intent(Intent.ACTION_VIEW, url.toUri())
                if (intent.resolveActivity(fragment.requireActivity().packageManager) != null) {
                    try {
                        fragment.startActivity(Intent().setAction(Intent.ACTION_VIEW).setData(url.toUri()))
                    } catch (_: Exception) {
                    }
                } else {
                    Toast.makeText(fragment.requireActivity(), "请先下载支付宝", Toast.LENGTH_SHORT)
                        .show()
                }
                return true
            } else {
                return try {
                    val intent = Intent.parseUri(
                        url, Intent.URI_INTENT_SCHEME
                    ).apply {
                        // web content may only reach activities that accept browsable links
                        addCategory(Intent.CATEGORY_BROWSABLE)
                        // Clearing component and selector stops the parsed intent from naming a
                        // specific target, so only intent-filter matching with the browsable
                        // category picks the activity.
                        component = null
                        selector = null
                    }
                    fragment.startActivity(intent)
                    true
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    super.shouldOverrideUrlLoading(view, url)
                }
            }
        }

    }


    class WebChromeClientImpl(
        val fragment: BrowserCouponFragment
    ) : WebChromeClient() {

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            fragment.updateFilePathCallback(filePathCallback)
            fragment.filePickerLauncher?.launch("image/*")
            return true
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            fragment.lifecycleScope.launchWhenResumed {
                fragment.onPageTitleReceived(view, title)
            }
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            fragment.lifecycleScope.launchWhenResumed {
                fragment.updateProgress(newProgress)
            }
        }

        override fun onCloseWindow(view: WebView?) {
            super.onCloseWindow(view)
        }

        /**
         * Alerts are confirmed at once and no dialog is shown, so page scripts waiting on alert
         * continue immediately.
         */
        override fun onJsAlert(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            result?.confirm()
            return true
        }
    }

    /**
     * A progress value of 100 hides the bar and reveals the WebView, the same end state that
     * onPageLoaded sets.
     */
    fun updateProgress(progress: Int) {
        if (progress < 100) {
            binding.progressBar.progress = progress
            binding.progressBar.visibility = View.VISIBLE
        } else {
            binding.progressBar.visibility = View.GONE
            binding.webView.visibility = View.VISIBLE
        }
    }

    fun onPageTitleReceived(view: WebView?, title: String?) {
    }

    fun updateFilePathCallback(callback: ValueCallback<Array<Uri>>?) {
        filePathCallback = callback
    }

    /**
     * The WebView is destroyed before the superclass teardown runs, and client references are
     * cleared so they no longer reach this fragment.
     */
    override fun onDestroyView() {
        binding.webView.destroy()
        super.onDestroyView()
        webChromeClient = null
        webViewClient = null
    }

    class JsBridge(val fragment: BrowserCouponFragment) {

        /**
         * Called by page scripts with a JSON string. It is parsed into jsBean, and null input is
         * ignored. The work is posted to lifecycleScope so the dialog is shown from the fragment's
         * lifecycle, one second later. Pressing the positive button finishes the activity; any
         * button dismisses the dialog.
         */
        @JavascriptInterface
        fun queryParameter(param: String?) {
            if (param == null) return
            val orderId = Gson().fromJson(param, jsBean::class.java).orderId
            fragment.lifecycleScope.launchWhenResumed {
                delay(1000)
                fragment.requireActivity()
                    .showPayResDialog { which, dialog ->
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            fragment.requireActivity().finish()
                        }
                        dialog.dismiss()

                    }
            }
        }

        /**
         * Opens the given URL in an external app. Launch failures, such as no matching activity,
         * are swallowed.
         */
        @JavascriptInterface
        fun toWebBrowser(url: String) {
            // web content may only reach activities that accept browsable links
            try {
                fragment.startActivity(
                    Intent().setAction(Intent.ACTION_VIEW).setData(url.toUri())
                        .addCategory(Intent.CATEGORY_BROWSABLE)
                )
            } catch (_: Exception) {
            }
        }
    }

    companion object {
        /**
         * Stores url, showToolbar and bean under the keys that initViews reads back. Passing bean
         * as null leaves the coupon unset.
         */
        fun newInstance(
            url: String,
            showToolbar: Boolean = true,
            bean: CouponBean? = null
        ): BrowserCouponFragment {
            val fragment = BrowserCouponFragment()
            val args = Bundle().apply {
                putString("url", url)
                putBoolean("showToolbar", showToolbar)
                putParcelable("bean", bean)
            }
            fragment.arguments = args
            return fragment
        }
    }

}
