/*
 * Runs the app's main screen: four bottom tabs backed by a ViewPager2 with swiping turned off,
 * plus the lookup of the customer-service page address. On start, initView fetches the service
 * link and registers a location-permission launcher. When the permission result arrives, the code
 * may geocode the last known location into a city, then fetch the link again. Each successful
 * fetch stores a URL that includes the city in ServiceUrls and emits on pendingUrlEvents. The
 * observer of pendingUrlEvents builds the tabs on its first emission and opens the service page
 * when the service tab (position 2) was the last one chosen.
 */
package com.cylenor.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Criteria
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayout
import com.cylenor.base.BaseBindingActivity
import com.cylenor.base.CyleNorApplication
import com.cylenor.data.AccountManager
import com.cylenor.data.Resource
import app.databinding.MainBinding
import app.databinding.IconBinding
import com.cylenor.ktx.registerActivityPermissions
import com.cylenor.pianyichong.R
import com.cylenor.ui.home.HomeFragment
import com.cylenor.ui.home.viewmodel.HomeViewModel
import com.cylenor.ui.mine.MineFragment
import com.cylenor.ui.web.BrowserActivity
import com.cylenor.ui.web.BrowserTBSFragment

import config.ServiceUrls

import java.net.URLEncoder

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainActivity : BaseBindingActivity<MainBinding>(MainBinding::inflate) {

    val viewModel: HomeViewModel by viewModels()
    /**
     * Tab pages keyed by tab position 0 to 3, filled once by setupTabs; an empty map means the
     * tabs have not been built yet.
     */
    val fragments = mutableMapOf<Int, Fragment>()
    private val tabIcons = arrayListOf(
        R.drawable.select_main_bottom_navigation_ic_home,
        R.drawable.select_main_bottom_navigation_ic_shop,
        R.drawable.select_main_bottom_navigation_ic_kefu,
        R.drawable.select_main_bottom_navigation_ic_mine
    )
    val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    /**
     * Used only as a signal: the observer ignores the emitted value (the city, possibly null) and
     * reacts to the emission itself.
     */
    val pendingUrlEvents = MutableLiveData<String?>()
    private var lastBackPressTime = 0L // 控制返回键退出时间窗口变量
    /**
     * Changes only when the pager actually moves; choosing the service tab leaves it on the
     * previous tab.
     */
    private var currentTab: TabLayout.Tab? = null
    /**
     * Stays null until requestLocation runs in initView, so a tab choice before then launches
     * nothing.
     */
    var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
        private set
    var city: String? = null
    /**
     * Updated on every tab choice, including the service tab, unlike currentTab; the
     * pendingUrlEvents observer reads it to decide whether to open the service page.
     */
    private var currentTabPosition = 0

    override fun initView(savedInstanceState: Bundle?) {
        CyleNorApplication.instance.initThirdPartySdks()
        loadKefuLink()
        AccountManager.userCard.observe(this) {
            lifecycleScope.launch {
                // A missing card number is sent as an empty string; this request runs again on
                // every userCard change.
                viewModel.getAppKeFuQueryLink(AccountManager.userCardNo ?: "")
                    .collect { result ->
                        when (result) {
                            is Resource.Success -> {
                                result.data?.apply {
                                    ServiceUrls.setKefuUrl(kefuUrl(link))
                                }
                            }

                            is Resource.Error -> {
                                Toast.makeText(
                                    applicationContext,
                                    result.message ?: "",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                            else -> {}
                        }
                    }
                // collect suspends until the previous flow completes, so the coupon request starts
                // only after the service-link flow finishes.
                viewModel.getCouponLink(AccountManager.userCardNo ?: "").collect {
                    when (it) {
                        is Resource.Success -> {
                            it.data?.apply {
                                // Opens the coupon page on every userCard emission whose result
                                // has a coupon, not just the first one.
                                if (hasCoupon) {
                                    ServiceUrls.setCouponUrl(couponUrl ?: "")
                                    // 跳转到coupon页面
                                    BrowserActivity.start(this@MainActivity, couponUrl ?: "", this)
                                }
                            }
                        }
                        else -> {}
                    }
                }
            }
        }

        pendingUrlEvents.observe(this) {
            // Tabs are built lazily, on the first emission after a customer-service link is
            // resolved (or when it fails, in loadKefuLink); the empty check keeps later
            // emissions from adding a second set of fragments and tabs.
            if (fragments.isEmpty()) {
                setupTabs()
            }
            // Example: the user taps tab 2, so currentTabPosition becomes 2 and the permission
            // dialog appears; after the location is handled, loadKefuLink succeeds and emits, and
            // this line opens the service page.
            if (currentTabPosition == 2) {
                BrowserActivity.start(this, ServiceUrls.getKefuUrl())
            }
        }
        requestLocation()
    }

    private fun createTabView(index: Int): TabLayout.Tab {
        return binding.navigationBottom.newTab().apply {
            customView = IconBinding.bind(
                LayoutInflater.from(this@MainActivity)
                    .inflate(R.layout.main_bottom_tab_item_view, null, false)
            ).apply {
                icon.setImageResource(tabIcons[index])
            }.root
        }
    }

    // 更新选中状态
    private fun updateTabSelection() {
        // Marks the icon and name of only the tab whose position matches currentTab as selected,
        // so the selectors in tabIcons show the active state.
        for (i in 0..binding.navigationBottom.tabCount) {
            val isSelected = currentTab?.position == i
            binding.navigationBottom.getTabAt(i)?.customView?.apply {
                findViewById<ImageView>(R.id.icon)?.isSelected = isSelected
                findViewById<TextView>(R.id.tabName)?.isSelected = isSelected
            }
        }
    }

    private fun setupTabs() {
        fragments.putAll(
            mapOf(
                0 to HomeFragment(),
                1 to BrowserTBSFragment.newInstance(ServiceUrls.getShopUrl()), //商城
                2 to BrowserTBSFragment.newInstance(""), //链接获取完成之前，给个空值
                3 to MineFragment()
            )
        )
        binding.apply {
            // Pages come from the fragments map; a position with no entry throws instead of
            // creating a new fragment.
            viewPager.adapter = object : FragmentStateAdapter(this@MainActivity) {
                override fun createFragment(position: Int): Fragment = fragments[position]
                    ?: throw IllegalStateException("vp2与fragment数量不匹配")

                override fun getItemCount(): Int = fragments.size
            }
            // With four pages this keeps every fragment attached, so the web pages keep their
            // state when tabs change.
            viewPager.offscreenPageLimit = fragments.size // 让所有fragment在attached状态
            viewPager.isUserInputEnabled = false // 禁用滑动
            for (i in tabIcons.indices) {
                navigationBottom.addTab(createTabView(i))
            }
            // 设置tab切换监听
            navigationBottom.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) = onTabChosen(tab)
                override fun onTabUnselected(tab: TabLayout.Tab?) {}
                override fun onTabReselected(tab: TabLayout.Tab?) = onTabChosen(tab)

                private fun onTabChosen(tab: TabLayout.Tab?) {
                    // The position is stored before the service-tab check so that the
                    // pendingUrlEvents observer later sees 2.
                    setCurrentTabPosition(tab?.position ?: 0)
                    // 检查是否为第三个选项卡（索引从0开始）
                    if (tab?.position == 2) {
                        // For the service tab the pager, currentTab and the custom icons are left
                        // as they were; the page opens in BrowserActivity once the link is loaded
                        // after the permission flow.
                        permissionLauncher?.launch(locationPermissions)
                        return
                    }
                    viewPager.setCurrentItem(tab?.position ?: 0, false)
                    setCurrentTab(tab)
                    updateTabSelection()
                }
            })
        }
        // Lets the view model switch tabs, for example from inside a fragment; this path updates
        // currentTab but not currentTabPosition.
        lifecycleScope.launch {
            viewModel.getSelectedIndex().collect { index ->
                binding.viewPager.setCurrentItem(index, false)
                setCurrentTab(binding.navigationBottom.getTabAt(index))
                updateTabSelection()
            }
        }
    }

    // Fragment返回处理
    private fun handleBackPress(): Boolean {
        // Only the shop tab's WebView gets back navigation; the size check makes sure the tabs
        // have been built.
        if (currentTab?.position == 1 && fragments.size > 1) {
            val webView = (fragments[1] as? BrowserTBSFragment)?.binding?.webView
            if (webView != null && webView.canGoBack()) {
                webView.goBack()
                return true
            }
        }
        return false
    }

    fun setCurrentTab(tab: TabLayout.Tab?) {
        currentTab = tab
    }

    fun setCurrentTabPosition(position: Int) {
        currentTabPosition = position
    }

    fun loadKefuLink() {
        lifecycleScope.launch {
            viewModel.getAppKeFuQueryLink(AccountManager.userCardNo ?: "")
                .collect { result ->
                    when (result) {
                        is Resource.Success -> {
                            result.data?.apply {
                                ServiceUrls.setKefuUrl(kefuUrl(link))
                                // This emission triggers tab setup and may open the service page;
                                // it happens after the URL is stored, so the page gets the new
                                // address.
                                pendingUrlEvents.value = city
                            }
                        }

                        is Resource.Error -> {
                            Toast.makeText(
                                applicationContext,
                                result.message ?: "",
                                Toast.LENGTH_SHORT
                            ).show()
                            // The other tabs work without the link; choosing the service tab asks for it again.
                            if (fragments.isEmpty()) {
                                setupTabs()
                            }
                        }

                        else -> {}
                    }
                }
        }
    }

    /**
     * The service page's address: the backend's link with the user's card, avatar, name, city and
     * phone. The avatar URL, nickname and city are percent-encoded; a null city appears as "null".
     */
    private fun kefuUrl(link: String) = "${link}?iccid=${AccountManager.userVCodeNo}&avatarUrl=${
        URLEncoder.encode(AccountManager.headimgurl ?: "")
    }&nickName=${URLEncoder.encode("${AccountManager.username}")}&city=${URLEncoder.encode("$city")}&mobile=${AccountManager.userPhone}"

    @SuppressLint("MissingPermission")
    fun requestLocation() {
        // The callback receives whether the permission was granted; every branch ends in
        // loadKefuLink, so the link loads with or without a city.
        permissionLauncher = this.registerActivityPermissions {
            if (it) {
                val locationManager = getSystemService(Context.LOCATION_SERVICE) as? LocationManager
                val provider = locationManager?.run {
                    val criteria = Criteria().apply {
                        accuracy = Criteria.ACCURACY_FINE
                        isAltitudeRequired = false
                        isBearingRequired = false
                        isCostAllowed = true
                        powerRequirement = Criteria.POWER_LOW
                    }
                    // The true argument limits the choice to providers that are enabled; the
                    // criteria prefer fine accuracy at low power.
                    getBestProvider(criteria, true)
                }
                if (provider.isNullOrEmpty()) {
                    loadKefuLink()
                } else {
                    // getLastKnownLocation may return null, and updateWithNewLocation then skips
                    // geocoding and still loads the link.
                    updateWithNewLocation(locationManager!!.getLastKnownLocation(provider))
                }
            }else{ //未授予相关权限，加载客服页面
                loadKefuLink()
            }
        }
    }

    fun updateWithNewLocation(location: Location?) {
        lifecycleScope.launch {
            delay(50)
            location?.run {
                // 获取地址信息
                val addresses = try {
                    // Asks for up to five addresses and uses only the first one's locality; any
                    // exception is treated the same as no result.
                    Geocoder(this@MainActivity).getFromLocation(latitude, longitude, 5)
                } catch (e: Exception) {
                    null
                }
                if (!addresses.isNullOrEmpty()) {
                    // 获取城市名称
                    city = addresses[0]?.locality
                } else {
                    Toast.makeText(this@MainActivity, "获取地址信息失败", Toast.LENGTH_SHORT).show()
                }
            }
            // Runs whether or not geocoding succeeded; after a failure the city keeps its earlier
            // value, which may be null.
            loadKefuLink()
        }
    }

    /**
     * Back is handled in this order: the shop WebView's history first, then the two-second
     * double-press check. Example: a press at 10000 ms shows the toast and records 10000; a press
     * at 11500 is 1500 ms later, so the task moves to the back; a press at 12500 would be 2500 ms
     * later and show the toast again. Because lastBackPressTime starts at 0, the first press
     * always shows the toast.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when {
            // 优先处理WebView返回逻辑
            keyCode == KeyEvent.KEYCODE_BACK && handleBackPress() -> true
            keyCode == KeyEvent.KEYCODE_BACK -> {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastBackPressTime > 2000) { // 2秒时间窗口
                    Toast.makeText(this, R.string.toast_logout, Toast.LENGTH_SHORT).show()
                    lastBackPressTime = currentTime
                } else {
                    // The activity is not finished; the whole task goes to the background and
                    // keeps its state.
                    moveTaskToBack(true) // 双击返回将应用移到后台
                }
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }
}
