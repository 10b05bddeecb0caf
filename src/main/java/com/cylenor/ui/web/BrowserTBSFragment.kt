/*
 * Hosts a Tencent X5 (TBS) WebView that shows either a remote page or an inline HTML string passed
 * in the fragment arguments. initView wires everything in a fixed order: it builds the two client
 * objects, applies them in configureWebView, then reads the arguments and picks a toolbar title,
 * and finally loads the content. The nested clients call back into the fragment for progress,
 * page-finished and file-chooser events, and these share the filePathCallback and
 * filePickerLauncher fields. Non-web links such as payment schemes or intent: URIs are handed to
 * other apps, and page JavaScript can call into the AndroidToJs object.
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
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import app.databinding.FragmentTbsBrowserBinding
import app.media.ScreenUtils
import com.cylenor.base.BaseBindingFragment
import config.ServiceUrls
import com.cylenor.data.AccountManager
import com.cylenor.data.model.jsBean
import com.cylenor.ktx.gone
import com.cylenor.ktx.showPayResDialog
import com.cylenor.ktx.visible
import com.cylenor.ui.recharge.PayResourseActivity
import com.cylenor.ui.recharge.viewmodel.RechargeViewModel
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.CookieSyncManager
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The webview and progress bar are reached through the generated view binding, which the base
 * class builds with FragmentTbsBrowserBinding::inflate.
 */
class BrowserTBSFragment : BaseBindingFragment<FragmentTbsBrowserBinding>(FragmentTbsBrowserBinding::inflate) {

    /**
     * Created in initView and released in onDestroyView; configureWebView reads this field, so it
     * must already be set when that runs.
     */
    private var webViewClient: WebViewClientImpl? = null
    private var webChromeClient: WebChromeClientImpl? = null
    /**
     * Set from the "url" argument in setupToolbar; holds either an address or a literal HTML
     * string.
     */
    private var url: String? = null
    private var filePickerLauncher: ActivityResultLauncher<String>? = null
    /**
     * Stored by onShowFileChooser and answered later by the filePickerLauncher result handler.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private val viewModel by viewModels<RechargeViewModel>()

    /**
     * Does nothing when url is null or fails isExternalUrl, so a value such as "about:blank"
     * leaves the view empty.
     */
    private fun loadContent() {
        if (isExternalUrl(url)) {
            // The non-null assertion holds because isExternalUrl returns false for null.
            val safeUrl = url!!
            // Inline HTML is loaded directly with a null base URL and skips the cookie and
            // query-parameter step in loadUrl.
            if (safeUrl.startsWith("<html>")) {
                binding.webView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null)
            } else {
                loadUrl(safeUrl)
            }
        }
    }

    
    /**
     * Besides the toolbar, this reads the arguments into url and registers the file picker, so
     * loadContent depends on it running first.
     */
    private fun setupToolbar() {
        url = arguments?.getString("url")
        // Without a "showToolbar" argument this falls back to false; newInstance always supplies
        // one, defaulting to true.
        val showToolbar = arguments?.getBoolean("showToolbar") ?: false
        // Resets the zoom to 100 percent; only the two agreement branches below raise it.
        binding.webView.settings.textZoom = 100

        if (showToolbar) binding.toolbarBinding.root.visible() else binding.toolbarBinding.root.gone()
        
        // 设置 Toolbar 顶部边距，使用状态栏高度
        binding.toolbarBinding.toolbar.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0)

        // 根据 URL 设置标题
        val currentUrl = url
        
        // Only the first matching branch runs, and the exact-address checks come before the prefix
        // checks; a URL matching none of them leaves the title and back icon as the layout defines
        // them.
        when {
            ServiceUrls.onlineServiceUrl() == currentUrl -> {
                // 客服URL
                binding.toolbarBinding.toolbarTitle.text = "在线客服"
                binding.toolbarBinding.backIcon.visibility = View.VISIBLE
            }
            ServiceUrls.queryUrl() == currentUrl -> {
                // 查询URL
                binding.toolbarBinding.toolbarTitle.text = "查询"
            }
            ServiceUrls.privacyUrl() == currentUrl -> {
                // 隐私协议URL
                binding.toolbarBinding.toolbarTitle.text = "隐私协议"
                binding.toolbarBinding.backIcon.visibility = View.VISIBLE
                binding.webView.settings.textZoom = 200 // 设置字体大小为2倍
            }
            ServiceUrls.userAgreementUrl() == currentUrl -> {
                // 用户协议URL
                binding.toolbarBinding.toolbarTitle.text = "用户协议"
                binding.toolbarBinding.backIcon.visibility = View.VISIBLE
                binding.webView.settings.textZoom = 200 // 设置字体大小为2倍
            }
            // The isNotEmpty guard matters because startsWith("") is true for any string, so an
            // empty key would otherwise claim every URL.
            ServiceUrls.rechargeKey().isNotEmpty() && currentUrl?.startsWith(ServiceUrls.rechargeKey()) == true -> {
                // 充值流量URL
                binding.toolbarBinding.toolbarTitle.text = "充值流量"
                binding.toolbarBinding.backIcon.visibility = View.VISIBLE
            }
            ServiceUrls.walletKey().isNotEmpty() && currentUrl?.startsWith(ServiceUrls.walletKey()) == true -> {
                // 我的钱包URL
                binding.toolbarBinding.toolbarTitle.text = "我的钱包"
                binding.toolbarBinding.backIcon.visibility = View.VISIBLE
            }
            ServiceUrls.mallKey().isNotEmpty() && currentUrl?.startsWith(ServiceUrls.mallKey()) == true -> {
                // 商城URL
                binding.toolbarBinding.toolbarTitle.text = "商城"
                // The mall page is the only branch that hides the back icon.
                binding.toolbarBinding.backIcon.visibility = View.GONE
            }
            ServiceUrls.trafficQueryKey().isNotEmpty() && currentUrl?.startsWith(ServiceUrls.trafficQueryKey()) == true -> {
                // 流量查询URL
                binding.toolbarBinding.toolbarTitle.text = "流量查询"
                binding.toolbarBinding.backIcon.visibility = View.VISIBLE
            }
            ServiceUrls.activityKey().isNotEmpty() && currentUrl?.startsWith(ServiceUrls.activityKey()) == true -> {
                // 活动URL
                binding.toolbarBinding.toolbarTitle.text = "活动"
                binding.toolbarBinding.backIcon.visibility = View.VISIBLE
            }
        }

        // 设置文件选择器回调
        filePickerLauncher = registerForActivityResult(
            ActivityResultContracts.GetContent()
        ) { uri ->
            filePathCallback?.let { callback ->
                if (uri != null) {
                    // The picker returns at most one Uri, so the page always receives an array of
                    // length one.
                    callback.onReceiveValue(arrayOf(uri))
                } else {
                    // Passing null tells the WebView the choice was cancelled, so the page's file
                    // input stays empty.
                    callback.onReceiveValue(null)
                }
            }
        }
    }

    /**
     * Must run after initView has created the client objects, or null clients are installed.
     */
    private fun configureWebView() {
        binding.webView.apply {
            // 基本设置
            requestFocus()
            requestFocusFromTouch()
            isFocusable = true
            isFocusableInTouchMode = true
            scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY

            // TBS WebView 特定设置
            x5WebViewExtension?.setVerticalTrackDrawable(null)
            x5WebViewExtension?.setHorizontalTrackDrawable(null)

            // 设置下载监听器
            setDownloadListener { downloadUrl, _, _, _, _ ->
                val intent = Intent(Intent.ACTION_VIEW)
                // Downloads are not handled in the view; the URL is passed to whatever app handles
                // ACTION_VIEW, and a missing handler is silently ignored.
                intent.data = Uri.parse(downloadUrl)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    startActivity(intent)
                } catch (_: Exception) {
                    // 忽略异常
                }
            }

            // 清除背景
            setBackgroundColor(Color.TRANSPARENT)
            // Makes the background drawable created by setBackgroundColor fully transparent too.
            background.alpha = 0

            // WebSettings 配置
            settings.apply {
                // The comment means every load goes back to the network instead of the HTTP cache.
                cacheMode = WebSettings.LOAD_NO_CACHE // 不使用缓存，从网络重新下载
                javaScriptEnabled = true
                domStorageEnabled = true
                builtInZoomControls = false
                setSupportZoom(false)
                displayZoomControls = false // 隐藏变焦工具
                useWideViewPort = true
                loadWithOverviewMode = true
                savePassword = false
                saveFormData = false

                // 启用地理定位
                setGeolocationEnabled(true)

                javaScriptCanOpenWindowsAutomatically = true
                allowFileAccess = true

                // 加载配置：文本自动换行
                loadsImagesAutomatically = true
                defaultTextEncodingName = "UTF-8"
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

                // 缓存配置：启用缓存优化
                databaseEnabled = true
                setAppCacheEnabled(true)

                // 图片加载配置
                blockNetworkImage = false
                // With this mode an HTTPS page cannot load HTTP subresources.
                mixedContentMode =
                        WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }

            // 设置客户端
            setWebViewClient(this@BrowserTBSFragment.webViewClient)
            setWebChromeClient(this@BrowserTBSFragment.webChromeClient)
        }
    }

    /**
     * 是否外部链接
     * @param url String
     * @return Boolean
     */
    private fun isExternalUrl(url: String?): Boolean {
        url?.let {
            val parseUrl = Uri.parse(it.trim())
            val scheme = parseUrl.scheme
            return ("http" == scheme
                    || "https" == scheme
                    || "file" == scheme) || it.startsWith("<html>")
        }
        return false
    }

    /**
     * 加载链接
     * @param url String 链接地址
     */
    private fun loadUrl(url: String) {
        // Every address loaded this way carries the user parameter both as cookies and in the
        // query string.
        binding.webView.loadUrl(appendUserParams(url))
    }

    /**
     * 为 URL 添加用户参数（mchid/userPhone）并通过 Cookie 进行设置
     * @param url 原始 URL
     * @return 添加参数后的 URL
     */
    private fun appendUserParams(url: String): String {
        // Cookie setup must happen before loadUrl so the first request already carries these
        // cookies.
        CookieSyncManager.createInstance(requireActivity())
        CookieSyncManager.getInstance().startSync()
        val cookieManager: CookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Session cookies (those without an expiry) are removed before the new ones are set, so
        // each load starts without earlier session cookies.
        cookieManager.removeSessionCookie()
        cookieManager.setCookie(url, "mchid=${AccountManager.userPhone}")
        cookieManager.setCookie(url, "userPhone=${AccountManager.userPhone}")
        CookieSyncManager.getInstance().sync()
        return if (url.contains("?")) {
            "$url&mchid=${AccountManager.userPhone}"
        } else {
            "$url?mchid=${AccountManager.userPhone}"
        }
    }

    

    /**
     * The X5 view is paused and resumed together with the fragment so its timers and media follow
     * the fragment's visibility.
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
     * The numbered steps are order-dependent: configureWebView needs the clients, and loadContent
     * needs the url that setupToolbar reads.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        // 1. 设置返回按钮监听
        binding.toolbarBinding.backIcon.setOnClickListener {
            // This listener stays in place until onPageLoaded replaces it for ordinary pages.
            requireActivity().finish()
        }
        
        // 2. 初始化 WebViewClient 和 WebChromeClient
        webViewClient = WebViewClientImpl(this)
        webChromeClient = WebChromeClientImpl(this)
        
        // 3. 配置 WebView - 必须在 loadContent() 之前
        configureWebView()
        
        // 4. 设置 Toolbar 和其他组件
        setupToolbar()
        
        // 5. 加载内容 - WebView 已经配置好了
        loadContent()
        
        // 6. 添加 JavaScript 接口
        binding.webView.addJavascriptInterface(AndroidToJs(this), "qcwl")
    }

    /**
     * 获取文件选择器启动器
     * @return ActivityResultLauncher<String>? 文件选择器启动器
     */
    fun getFilePickerLauncher() = filePickerLauncher

    /**
     * 页面加载完成处理
     * @param view TBS WebView?
     * @param title String? 页面URL
     */
    fun onPageLoaded(view: WebView?, title: String?) {
        // Shows the page and hides the progress bar even if onProgressChanged never reported 100.
        binding.webView.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE

        // The address is taken from the view, not from the url parameter, so a page reached by
        // redirect or link is matched by its final address.
        val currentUrl = view?.url
        
        // 如果是隐私协议或用户协议页面，不设置返回按钮逻辑
        if (currentUrl == ServiceUrls.privacyUrl() || view?.url == ServiceUrls.userAgreementUrl()) {
            // 隐私协议和用户协议页面不处理返回逻辑，直接返回
        } else {
            // 普通页面处理WebView返回逻辑
            if (view?.canGoBack() == true) {
                // The listener is re-bound after every finished page, so the icon steps back
                // through history while there is one and closes the activity once there is none.
                binding.toolbarBinding.backIcon.visibility = View.VISIBLE
                binding.toolbarBinding.backIcon.setOnClickListener {
                    view.goBack()
                }
            } else {
                // In this branch the icon's visibility is left as it was, so it may stay hidden.
                binding.toolbarBinding.backIcon.setOnClickListener {
                    requireActivity().finish()
                }
            }
        }
    }

    /**
     * 设置加载进度
     * @param progress Int 加载进度
     */
    fun setProgress(progress: Int) {
        // Values below 100 show the bar; 100 or more hides it and reveals the web view, e.g. 40
        // shows a bar at 40, 100 hides it.
        if (progress < 100) {
            binding.progressBar.progress = progress
            binding.progressBar.visibility = View.VISIBLE
        } else {
            binding.progressBar.visibility = View.GONE
            binding.webView.visibility = View.VISIBLE
        }
    }

    /**
     * 页面标题回调
     * @param view TBS WebView?
     * @param title String? 页面标题
     */
    fun onTitleReceived(view: WebView?, title: String?) {
       
    }

    /**
     * 设置文件路径回调
     * @param callback ValueCallback<Array<Uri>>? 文件路径回调
     */
    fun setFilePathCallback(callback: ValueCallback<Array<Uri>>?) {
        // Overwrites any earlier callback, so only the most recent chooser request gets the picked
        // file.
        filePathCallback = callback
    }

    /**
     * Destroying the view releases the engine's resources; nulling the clients drops the
     * fragment's own references to them.
     */
    override fun onDestroyView() {
        binding.webView.destroy()
        super.onDestroyView()
        webChromeClient = null
        webViewClient = null
    }

    

    /**
     * 自定义 WebChromeClient
     */
    class WebChromeClientImpl(private val fragment: BrowserTBSFragment) : WebChromeClient() {
        /**
         * Returning true marks the alert as handled so the engine shows no dialog, and confirm()
         * lets the page's alert() call return at once.
         */
        override fun onJsAlert(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            // 默认不显示js弹窗消息
            result?.confirm()
            return true
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            // The callback is stored before launching so the result handler registered in
            // setupToolbar can find it.
            fragment.setFilePathCallback(filePathCallback)
            // The page's accept types in fileChooserParams are not used; the picker is always
            // limited to images.
            fragment.getFilePickerLauncher()?.launch("image/*")
            return true
        }

        override fun onCloseWindow(window: WebView?) {
            super.onCloseWindow(window)
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // lifecycleScope runs the call on the main dispatcher and drops it once the fragment's
            // lifecycle is destroyed.
            fragment.lifecycleScope.launch {
                fragment.onTitleReceived(view, title)
            }
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // Same hand-off as the title callback, so setProgress touches views only on the main
            // thread while the fragment is alive.
            fragment.lifecycleScope.launch {
                fragment.setProgress(newProgress)
            }
        }
    }

    /**
     * 自定义 WebViewClient
     */
    class WebViewClientImpl(private val fragment: BrowserTBSFragment) : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            fragment.lifecycleScope.launch {
                fragment.onPageLoaded(view, url)
            }
        }

        /**
         * Returning true means the link was handled here and the WebView does not navigate;
         * falling back to super leaves the decision to the engine.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            val pageUrl = url ?: return super.shouldOverrideUrlLoading(view, url)
            
            // 标准 HTTP/HTTPS/FTP 链接直接加载
            if (pageUrl.startsWith("http") || pageUrl.startsWith("https") || pageUrl.startsWith("ftp")) {
                // A prefix match on "http" also covers "https", so every web or ftp link stays
                // inside the view.
                return super.shouldOverrideUrlLoading(view, url)
            }

            // 处理微信支付
            if (pageUrl.startsWith("weixin://wap/pay?") || pageUrl.startsWith("weixin://dl/business")) {
                try {
                    fragment.startActivity(
                        Intent()
                            .setAction(Intent.ACTION_VIEW)
                            .setData(Uri.parse(url))
                    )
                } catch (_: Exception) {
                    // 微信未安装
                }
                // Returns true even when no app could open the link, so the view never tries to
                // load the weixin scheme itself.
                return true
            }

            // 处理支付宝 - 获取实际的Activity引用来检查应用
            if (pageUrl.startsWith("alipays://platformapi/startApp")) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                val activity = fragment.requireActivity()
                // The link is opened only when some installed app resolves it; otherwise a short
                // toast is shown instead.
                if (activity.packageManager.let { pm ->
                        intent.resolveActivity(pm) != null
                    }) {
                    try {
                        fragment.startActivity(
                            Intent()
                                .setAction(Intent.ACTION_VIEW)
                                .setData(Uri.parse(url))
                        )
                    } catch (_: Exception) {
                        // 支付宝未安装
                    }
                } else {
                    Toast.makeText(activity, "请先下载支付宝", Toast.LENGTH_SHORT).show()
                }
                // Handled in both cases, so the alipays scheme never reaches the view.
                return true
            }

            // 处理自定义协议
            return try {
                // URI_INTENT_SCHEME parsing turns an intent: URI into the Intent it describes,
                // while other schemes become a plain ACTION_VIEW intent.
                fragment.startActivity(Intent.parseUri(pageUrl, Intent.URI_INTENT_SCHEME).apply {
                    // web content may only reach activities that accept browsable links
                    addCategory(Intent.CATEGORY_BROWSABLE)
                    // Clearing the parsed component and selector stops the URI from naming a
                    // target class, so the system chooses among activities matching the action,
                    // data and category.
                    component = null
                    selector = null
                })
                true
            } catch (e: Exception) {
                e.printStackTrace()
                // A URI that cannot be parsed or opened falls back to the engine's default
                // handling.
                super.shouldOverrideUrlLoading(view, url)
            }
        }
    }

    /**
     * JavaScript 接口类
     */
    class AndroidToJs(private val fragment: BrowserTBSFragment) {

        @JavascriptInterface
        fun toWebBrowser(url: String) {
            // web content may only reach activities that accept browsable links
            try {
                // Page script calls this through the "qcwl" object registered in initView; a
                // missing handler is swallowed.
                fragment.startActivity(Intent().setAction(Intent.ACTION_VIEW).setData(Uri.parse(url))
                    .addCategory(Intent.CATEGORY_BROWSABLE))
            } catch (_: Exception) {
                // 没有可打开的应用
            }
        }

        @JavascriptInterface
        fun queryParameter(jsonData: String?) {
            // A null payload does nothing; the JSON is parsed into jsBean on the calling thread
            // before any UI work.
            jsonData?.let { json ->
                val bean = Gson().fromJson(json, jsBean::class.java)
                // A missing orderId becomes an empty string, which is passed on unchanged to
                // PayResourseActivity.
                val orderId = bean.orderId ?: ""

                fragment.lifecycleScope.launch {
                    // The dialog appears one second after the call, on the main dispatcher through
                    // lifecycleScope.
                    delay(1000)
                    fragment.requireActivity().showPayResDialog { which, dialog ->
                        dialog.dismiss()
                        // Only the positive button opens the payment-result screen; every other
                        // button only closes the dialog.
                        when (which) {
                            DialogInterface.BUTTON_POSITIVE -> {
                                PayResourseActivity.start(fragment.requireActivity(), orderId)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the fragment through a factory so the url and toolbar flag travel in the arguments
     * bundle.
     */
    companion object {

        /**
         * 创建实例
         * @param url String? 传入链接
         * @return TBS 浏览器 Fragment 实例
         */
        fun newInstance(url: String, showToolbar: Boolean = true): BrowserTBSFragment {
            val fragment = BrowserTBSFragment()
            val args = Bundle()
            args.putString("url", url)
            args.putBoolean("showToolbar", showToolbar)
            // setupToolbar reads these two keys back, so the key strings here must match those
            // lookups.
            fragment.arguments = args
            return fragment
        }
    }
}
