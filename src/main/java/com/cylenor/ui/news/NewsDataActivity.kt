/*
 * Shows one news item passed in the intent. initView wires the toolbar, reads the "bean" extra and
 * calls bindData. bindData fills in the title and date and, only when the bean is present,
 * configures the WebView before loading the item's HTML body. With no extra, only the toolbar is
 * set up.
 */
package com.cylenor.ui.news

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.cylenor.base.BaseBindingActivity
import com.cylenor.data.model.NewsBean
import com.tencent.smtt.sdk.WebSettings
import config.ServiceUrls
import app.databinding.NewsDataBinding

/**
 * 资讯详情
 *
 */
class NewsDataActivity : BaseBindingActivity<NewsDataBinding>(NewsDataBinding::inflate) {

    /**
     * 当前项
     */
    private var bean: NewsBean? = null

    /**
     * 初始化视图
     */
    override fun initView(savedInstanceState: Bundle?) {
        // toolbar
        binding.toolbar.apply {
            backIcon.setOnClickListener { finish() }
            toolbarTitle.text = "资讯详情"
        }
        bean = intent?.getParcelableExtra("bean")
        bindData()
    }

    /**
     * 初始化webView,填充数据
     */
    private fun bindData() {
        binding.apply {
            val item = bean
            if (item != null) {
                newTitle.text = item.title
                newTime.text = item.createDateStr
                // 初始化webView
                setupWebView()
                // The body is wrapped between ServiceUrls.htmlHeader() and closing tags, so
                // htmltxt "<p>Hi</p>" loads as the header followed by "<p>Hi</p></body></html>".
                webView.loadDataWithBaseURL(null, ServiceUrls.htmlHeader() + item.htmltxt + "</body></html>", "text/html", "UTF-8", null)
            }
        }
    }

    /**
     * 设置webView
     */
    private fun setupWebView() {
        binding.webView.apply {
            this.requestFocus()
            this.requestFocusFromTouch()
            this.isFocusable = true
            this.isFocusableInTouchMode = true
            this.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            // The X5 extension can be null, so the scrollbar track drawables are cleared only when
            // it exists.
            this.x5WebViewExtension?.setVerticalTrackDrawable(null)
            this.x5WebViewExtension?.setHorizontalTrackDrawable(null)
            // A download link is handed to whichever app handles ACTION_VIEW for its URL. If
            // starting that app throws, the exception is caught and nothing is shown.
            setDownloadListener { url, _, _, _, _ ->
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    startActivity(intent)
                } catch (ignore: Exception) {
                }
            }
            // The background color and the drawable alpha are both cleared so the activity
            // background shows behind the page.
            this.setBackgroundColor(Color.TRANSPARENT)
            this.background.alpha = 0
            settings.apply {
                // Each time the page opens, its resources are fetched again rather than taken from
                // stored copies.
                cacheMode = WebSettings.LOAD_NO_CACHE
                javaScriptEnabled = true
                domStorageEnabled = true
                builtInZoomControls = false
                useWideViewPort = true
                loadWithOverviewMode = true
                savePassword = false
                saveFormData = false
                setGeolocationEnabled(true)
                setJavaScriptCanOpenWindowsAutomatically(true)
                allowFileAccess = false
                loadsImagesAutomatically = true
                defaultTextEncodingName = "UTF-8"
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                databaseEnabled = true
                setAppCacheEnabled(true)
            }
        }
    }
}
