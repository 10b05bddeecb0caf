/*
 * Opens a URL in one of three browser fragments chosen from the intent extras. The back key is
 * routed to that fragment's web view history before default handling applies. start() packs the
 * url and optional coupon into the Intent. initView reads them back, picks the fragment, records
 * it in currentFragment and places it in R.id.content. onKeyDown uses currentFragment's type to
 * choose which fragment cast and web view to use.
 */
package com.cylenor.ui.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import app.databinding.ActivityBrowserBinding
import config.ServiceUrls
import com.cylenor.base.BaseBindingActivity
import com.cylenor.base.BaseBindingFragment
import com.cylenor.data.model.CouponBean
import com.cylenor.pianyichong.R

class BrowserActivity : BaseBindingActivity<ActivityBrowserBinding>(ActivityBrowserBinding::inflate) {

  companion object {
    /**
     * When bean is non-null the coupon fragment is used, whatever the URL.
     */
    fun start(context: Context, url: String, bean: CouponBean? = null) {
      context.startActivity(
        Intent(context, BrowserActivity::class.java).putExtra("url", url).putExtra("coupon", bean)
      )
    }
  }

  private var url: String? = null
  private var currentFragment: BaseBindingFragment<*>? = null

  override fun initView(savedInstanceState: Bundle?) {
    url = intent?.getStringExtra("url")
    val bean = intent?.getParcelableExtra<CouponBean>("coupon")

    // Branch order matters: coupon first, then a substring match against either built-in URL, else
    // the TBS fragment. A null url fails the match and reaches the TBS fragment as an empty
    // string.
    val fragment = when {
      //优惠卷
      bean != null -> BrowserCouponFragment.newInstance(url ?: "", bean = bean)
      // these pages open in the system WebView
      url?.contains(ServiceUrls.builtInWebUrl()) == true || url?.contains(ServiceUrls.builtInWebPageUrl()) == true -> {
        BrowserFragment.newInstance(url ?: "")
      }
      else -> {
        BrowserTBSFragment.newInstance(url ?: "")
      }
    }
    currentFragment = fragment

    val transaction = supportFragmentManager.beginTransaction()
    transaction.replace(R.id.content, fragment)
    transaction.commit()
  }

  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    if (keyCode == KeyEvent.KEYCODE_BACK) when (currentFragment) {
      is BrowserFragment -> {
        // Reads the first attached fragment, expected to be the one added in initView; the cast
        // throws if it is another type.
        val fragment = supportFragmentManager.fragments[0] as BrowserFragment
        val webView = fragment.binding.webView
        if (webView.canGoBack()) {
          webView.goBack()
          return true
        }
      }
      is BrowserCouponFragment -> {
        val fragment = supportFragmentManager.fragments[0] as BrowserCouponFragment
        val webView = fragment.binding.webView
        if (webView.canGoBack()) {
          webView.goBack()
          return true
        }
      }
      is BrowserTBSFragment -> {
        val fragment = supportFragmentManager.fragments[0] as BrowserTBSFragment
        val webView = fragment.binding.webView
        if (webView.canGoBack()) {
          webView.goBack()
          return true
        }
      }
    }
    // Reached for other keys, or when the web view has no page to go back to; default back
    // handling then applies.
    return super.onKeyDown(keyCode, event)
  }

}
