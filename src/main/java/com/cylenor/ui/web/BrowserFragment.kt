/*
 * Hosts a WebView that loads either a URL or an inline HTML string from the fragment arguments. It
 * shows a toolbar or top margins depending on which service URL is shown, and routes custom
 * schemes and downloads to other apps. initView sets the order: it builds the two client objects,
 * configureWebView installs them, setupArguments reads the arguments and registers the image
 * picker, and loadContent starts loading. The JavaScript bridge is attached last. Client callbacks
 * reach the fragment through launchWhenResumed, so progress, title and back-icon updates wait
 * until the fragment is resumed. filePathCallback is shared: WebChromeClientImpl stores it and the
 * picker result answers it.
 */
package com.cylenor.ui.web

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.databinding.FragmentBrowserBinding
import app.media.ScreenUtils
import config.ServiceUrls
import com.google.gson.Gson
import com.cylenor.base.BaseBindingFragment
import com.cylenor.data.AccountManager
import com.cylenor.data.model.jsBean
import com.cylenor.ktx.gone
import com.cylenor.ktx.showPayResDialog
import com.cylenor.ktx.visible
import com.cylenor.ui.recharge.PayResourseActivity
import com.cylenor.ui.recharge.viewmodel.RechargeViewModel
import kotlinx.coroutines.delay

class BrowserFragment :
    BaseBindingFragment<FragmentBrowserBinding>(FragmentBrowserBinding::inflate) {

    /**
     * Created in initView and cleared in onDestroyView; configureWebView dereferences it with !!,
     * so it must be assigned before that call.
     */
    private var webViewClient: WebViewClientImpl? = null
    private var webChromeClient: WebChromeClientImpl? = null
    /**
     * Null until setupArguments reads it, which happens after configureWebView and before
     * loadContent.
     */
    private var url: String? = null
    /**
     * Registered in setupArguments; onShowFileChooser reaches it with a safe call, so while it is
     * null no picker opens.
     */
    private var fileChooserLauncher: ActivityResultLauncher<String>? = null
    /**
     * Holds the callback from the latest onShowFileChooser until the GetContent result arrives; a
     * newer chooser request replaces it.
     */
    private var filePathCallback: ValueCallback<Array<android.net.Uri>>? = null
    /**
     * When false, even a recognised service URL gets the margin layout instead of the toolbar.
     */
    private var showToolbar: Boolean = true
    private val viewModel: RechargeViewModel by viewModels()

    companion object {
        // Stores the URL and flag under the keys "url" and "showToolbar", which setupArguments
        // reads back, so the key strings must match on both sides.
        fun newInstance(url: String, showToolbar: Boolean = true): BrowserFragment {
            val fragment = BrowserFragment()
            val args = Bundle()
            args.putString("url", url)
            args.putBoolean("showToolbar", showToolbar)
            fragment.arguments = args
            return fragment
        }
    }

    class WebViewClientImpl(val fragment: BrowserFragment) :
        WebViewClient() {
        /**
         * Hands off to the fragment through launchWhenResumed, so the binding is only touched once
         * the fragment is resumed.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            fragment.lifecycleScope.launchWhenResumed {
                fragment.onPageLoaded(view, url)
            }
        }

        /**
         * Any URL starting with "http" (which also covers "https") or "ftp" falls through to the
         * default handling. Every other scheme is sent to an external app.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url != null && !url.startsWith("http") && !url.startsWith("https") && !url.startsWith(
                    "ftp"
                )
            ) {
                // Links with the weixin wap pay prefix go straight to ACTION_VIEW. A failure to
                // start is swallowed, and true still keeps the WebView from navigating.
                if (url.startsWith("weixin://wap/pay?")) {
                    try {
                        fragment.startActivity(
                            Intent().setAction(Intent.ACTION_VIEW).setData(url.toUri())
                        )
                    } catch (ignored: Exception) {
                    }
                    return true
                } else if (url.startsWith("alipays://platformapi/startApp")) {
                    // For the alipays startApp scheme the intent is resolved first, so when no app
                    // handles it the user sees a short toast instead of nothing.
                    if (Intent(Intent.ACTION_VIEW, url.toUri()).resolveActivity(
                            fragment.requireActivity().packageManager
                        ) != null
                    ) {
                        try {
                            fragment.startActivity(
                                Intent().setAction(Intent.ACTION_VIEW).setData(url.toUri())
                            )
                        } catch (ignored: Exception) {
                        }
                    } else {
                        Toast.makeText(fragment.requireActivity(), "请先下载支付宝", Toast.LENGTH_SHORT)
                            .show()
                    }
                    return true
                }

                // Other custom schemes, such as intent: URIs, are parsed with URI_INTENT_SCHEME.
                // Clearing component and selector and adding CATEGORY_BROWSABLE stops the page
                // from naming a specific activity.
                try {
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    fragment.startActivity(intent)
                    return true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Reached when parsing or starting the activity throws; the stack trace is printed
                // and the default handling decides.
                return super.shouldOverrideUrlLoading(view, url)
            }
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    class WebChromeClientImpl(val fragment: BrowserFragment) :
        WebChromeClient() {
        override fun onCloseWindow(window: WebView?) {
            super.onCloseWindow(window)
        }

        /**
         * Confirms each alert at once and returns true, so no dialog appears and the page script
         * continues as if OK was pressed.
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

        /**
         * Forwards the 0 to 100 value; updateProgress treats 100 as the end of loading.
         */
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            fragment.lifecycleScope.launchWhenResumed {
                fragment.updateProgress(newProgress)
            }
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            fragment.lifecycleScope.launchWhenResumed {
                fragment.setPageTitle(view, title)
            }
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<android.net.Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            fragment.setFilePathCallback(filePathCallback)
            fragment.getFileChooserLauncher()?.launch("image/*")
            return true
        }
    }

    /**
     * A value starting with <html> is rendered as inline markup with no base URL; anything else
     * goes through loadUrlWithCookies. Example: "<html><body>hi</body></html>" has no http scheme
     * and passes isWebLoadable only because of that prefix.
     */
    private fun loadContent() {
        val checkedUrl = url
        if (!isWebLoadable(checkedUrl)) return

        checkedUrl?.let {
            when {
                it.startsWith("<html>") -> {
                    binding.webView.loadDataWithBaseURL(null, it, "text/html", "UTF-8", null)
                }

                else -> {
                    loadUrlWithCookies(it)
                }
            }
        }
    }

    private fun configureWebView() {
        val webView = binding.webView

        webView.requestFocus()
        webView.requestFocusFromTouch()
        webView.isFocusable = true
        webView.isFocusableInTouchMode = true
        webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        // Downloads are not handled in the WebView: the URL is handed to ACTION_VIEW, and a
        // missing handler is ignored.
        webView.setDownloadListener { downloadUrl, userAgent, contentDisposition, mimeType, contentLength ->
            // Use Intent to open the link in external browser
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(downloadUrl.toUri())
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                startActivity(intent)
            } catch (e: Exception) {
            }
        }
        webView.setBackgroundColor(Color.TRANSPARENT)

        val webSettings = webView.settings
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.builtInZoomControls = false
        webSettings.setSupportZoom(false)
        webSettings.displayZoomControls = false
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.savePassword = false
        webSettings.saveFormData = false
        webSettings.setGeolocationEnabled(true)
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.allowFileAccess = true
        webSettings.loadsImagesAutomatically = true
        webSettings.defaultTextEncodingName = "UTF-8"
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.databaseEnabled = true

        // Both client objects must already exist here, which is why initView creates them before
        // calling this.
        webView.webViewClient = webViewClient!!
        webView.webChromeClient = webChromeClient

    }


    /**
     * Only the listed service URLs can show the toolbar. Any other URL, a null URL, or showToolbar
     * false hides it and pushes the WebView and progress bar below the status bar instead.
     */
    private fun setupArguments() {
        url = arguments?.getString("url")
        // getBoolean returns false for a missing key, so the elvis default of true applies only
        // when the arguments bundle itself is null.
        showToolbar = arguments?.getBoolean("showToolbar") ?: true

        binding.webView.settings.textZoom = 100

        url?.let {
            if (it.startsWith(ServiceUrls.rechargeFlowPrefix()) ||
                it.startsWith(ServiceUrls.walletPrefix()) ||
                it == ServiceUrls.userAgreement() ||
                it == ServiceUrls.customerService() ||
                it == ServiceUrls.privacyPolicy() ||
                it == ServiceUrls.queryPage()
            ) {
                if (showToolbar) {
                    setupToolbarBinding(it)
                } else {
                    adjustWebViewPadding()
                }
            } else {
                adjustWebViewPadding()
            }
        } ?: run {
            adjustWebViewPadding()
        }

        // A picked image reaches the page as a one-element array and a cancelled pick as null, so
        // a pending chooser gets an answer either way.
        fileChooserLauncher = registerForActivityResult(
            ActivityResultContracts.GetContent()
        ) { uri ->
            uri?.let {
                filePathCallback?.onReceiveValue(arrayOf(uri))
            } ?: run {
                filePathCallback?.onReceiveValue(null)
            }
        }
    }

    /**
     * Exact URL matches are checked before the two prefix matches. The customer service and query
     * branches leave the back icon hidden, as initView set it.
     */
    private fun setupToolbarBinding(url: String) {
        val toolbarBinding = binding.toolbarLayout
        val rootView = toolbarBinding.root
        rootView.visible()

        // Top padding of the status-bar height keeps the toolbar content below the status bar.
        toolbarBinding.toolbar.setPadding(0, getStatusBarHeight(), 0, 0)

        when {
            url == ServiceUrls.customerService() -> {
                toolbarBinding.toolbarTitle.text = "在线客服"
            }

            url == ServiceUrls.queryPage() -> {
                toolbarBinding.toolbarTitle.text = "查询"
            }

            url == ServiceUrls.privacyPolicy() -> {
                toolbarBinding.toolbarTitle.text = "隐私协议"
                toolbarBinding.backIcon.visible()
            }

            url == ServiceUrls.userAgreement() -> {
                toolbarBinding.toolbarTitle.text = "用户协议"
                toolbarBinding.backIcon.visible()
            }

            url.startsWith(ServiceUrls.rechargeFlowPrefix()) -> {
                toolbarBinding.toolbarTitle.text = "充值流量"
                toolbarBinding.backIcon.visible()
            }

            url.startsWith(ServiceUrls.walletPrefix()) -> {
                toolbarBinding.toolbarTitle.text = "我的钱包"
                toolbarBinding.backIcon.visible()
            }
        }
    }

    /**
     * Runs whenever the toolbar is hidden; both views get a top margin of the status-bar height.
     * The casts expect both views to have ConstraintLayout.LayoutParams.
     */
    private fun adjustWebViewPadding() {
        val webViewLayoutParams = binding.webView.layoutParams as ConstraintLayout.LayoutParams
        webViewLayoutParams.topMargin = getStatusBarHeight()
        binding.webView.layoutParams = webViewLayoutParams

        val progressBarLayoutParams =
            binding.progressBar.layoutParams as ConstraintLayout.LayoutParams
        progressBarLayoutParams.topMargin = getStatusBarHeight()
        binding.progressBar.layoutParams = progressBarLayoutParams

        binding.toolbarLayout.root.gone()
    }

    private fun getStatusBarHeight(): Int {
        return ScreenUtils.getStatusBarHeight()
    }

    private fun isWebLoadable(url: String?): Boolean {
        return url?.let {
            val trimmedUrl = it.trim()
            val scheme = trimmedUrl.toUri().scheme
            return "http" == scheme || "https" == scheme || "file" == scheme || it.startsWith(
                "<html>"
            )
        } ?: false
    }

    /**
     * Cookies are written before loadUrl, so the first request already carries them.
     */
    private fun loadUrlWithCookies(url: String?) {
        syncCookies(url)
        url?.let { binding.webView.loadUrl(it) }
    }

    /**
     * Session cookies are removed and a userPhone cookie is set for the URL about to load. The
     * CookieSyncManager calls bracket the write.
     */
    private fun syncCookies(url: String?) {
        CookieSyncManager.createInstance(requireActivity())
        CookieSyncManager.getInstance().startSync()

        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.removeSessionCookie()
        // write cookie
        cookieManager.setCookie(
            url,
            "userPhone=" + AccountManager.userPhone.toString()
        )

        CookieSyncManager.getInstance().sync()
    }

    /**
     * Keeps the WebView paused and resumed in step with the fragment.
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
     * The back icon starts out finishing the activity; onPageLoaded may later rebind it to WebView
     * history.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        val toolbarBinding = binding.toolbarLayout
        toolbarBinding.backIcon.setOnClickListener {
            requireActivity().finish()
        }
        toolbarBinding.backIcon.visibility = View.GONE
        webViewClient = WebViewClientImpl(this)
        webChromeClient = WebChromeClientImpl(this)
        configureWebView()
        setupArguments()
        loadContent()
        // Exposes AndroidToJs to page scripts under the name qcwl.
        binding.webView.addJavascriptInterface(AndroidToJs(this), "qcwl")
    }

    /**
     * Fired for each finished page. It reveals the WebView and hides the progress bar. The back
     * icon is shown only when there is history and is then rebound to goBack, replacing the finish
     * listener from initView.
     */
    fun onPageLoaded(view: WebView?, url: String?) {
        binding.webView.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE

        // The agreement pages keep the back icon as set up with the toolbar
        if (view?.url != ServiceUrls.privacyPolicy() && view?.url != ServiceUrls.userAgreement()) {
            if (view != null && view.canGoBack()) {
                binding.toolbarLayout.backIcon.visibility = View.VISIBLE
                binding.toolbarLayout.backIcon.setOnClickListener {
                    view.goBack()
                }
            } else {
                binding.toolbarLayout.backIcon.visibility = View.GONE
            }
        }
    }

    /**
     * Below 100 the bar shows the value; at 100 it hides and the WebView is revealed. Example: 45
     * shows the bar at 45, and 100 hides it.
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

    /**
     * Replaces the fixed title chosen in setupToolbarBinding with the page's own title; a null
     * title leaves the text empty.
     */
    fun setPageTitle(view: WebView?, title: String?) {
        binding.toolbarLayout.toolbarTitle.text = title

    }

    /**
     * Read by WebChromeClientImpl when the page asks for a file.
     */
    fun getFileChooserLauncher(): ActivityResultLauncher<String>? {
        return fileChooserLauncher
    }

    /**
     * Called by WebChromeClientImpl before the picker is launched, so the result handler has a
     * target.
     */
    fun setFilePathCallback(callback: ValueCallback<Array<android.net.Uri>>?) {
        this.filePathCallback = callback
    }

    /**
     * Destroys the WebView before the base teardown and drops both client objects; initView
     * creates fresh ones for the next view.
     */
    override fun onDestroyView() {
        binding.webView.destroy()
        super.onDestroyView()
        webChromeClient = null
        webViewClient = null
    }

    class AndroidToJs(val fragment: BrowserFragment) {
        @JavascriptInterface
        fun queryParameter(json: String?) {
            if (json != null) {
                val bean = Gson().fromJson(json, jsBean::class.java)
                val orderNo = bean.orderId ?: ""
                fragment.lifecycleScope.launchWhenResumed {
                    delay(1000)
                    val activity = fragment.requireActivity()
                    activity.showPayResDialog { which, dialog ->
                        dialog.dismiss()
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            PayResourseActivity.start(fragment.requireActivity(), orderNo)
                        }
                    }
                }
            }
        }

        @JavascriptInterface
        fun toWebBrowser(url: String) {
            val intent = Intent()
            intent.setAction(Intent.ACTION_VIEW)
            intent.setData(url.toUri())
            // web content may only reach activities that accept browsable links
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            try {
                fragment.startActivity(intent)
            } catch (ignored: Exception) {
            }
        }
    }
}
