/*
 * Shows the account tab: the signed-in user's name and avatar, the wallet balance, the disk cache
 * size, links to web pages and other screens, logout, and an app update check. The three
 * activity-result launchers are registered in initView, and the later flows use them. Tapping the
 * version text fetches update info and stores downloadUrl, versionCode and updateDialog. Accepting
 * the dialog asks for storage permission, then downloads. When the download finishes, the
 * unknown-sources settings page opens, and onUpdateResult installs the file only if installs are
 * now allowed. Logout opens the login screen, and a failed login closes the host activity.
 */
package com.cylenor.ui.mine

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.media.DiskCacheManager
import com.cylenor.base.BaseBindingActivity
import com.cylenor.base.BaseBindingFragment
import com.cylenor.base.CyleNorApplication
import com.cylenor.data.AccountManager
import com.cylenor.data.Resource
import com.cylenor.data.model.UserBean
import app.databinding.FragmentMineBinding
import com.cylenor.ktx.gone
import com.cylenor.ktx.loadUrl
import com.cylenor.ktx.registerFragmentPermissions
import com.cylenor.ktx.showCommonDialog
import com.cylenor.ktx.visible
import com.cylenor.pianyichong.R
import com.cylenor.ui.home.viewmodel.HomeViewModel
import com.cylenor.ui.login.LoginActivity
import com.cylenor.ui.login.viewmodel.LoginViewModel
import com.cylenor.ui.system.CompanyActivity
import com.cylenor.ui.system.RemoveUserActivity
import com.cylenor.ui.web.BrowserActivity
import com.cylenor.weight.dialog.UpdateDialog
import config.ServiceUrls
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import org.jetbrains.anko.dip

/**
 * 我的
 */
class MineFragment : BaseBindingFragment<FragmentMineBinding>(FragmentMineBinding::inflate), View.OnClickListener {

    /**
     * A new dialog is built on each update check that finds a newer version, replacing the
     * previous one; the permission callback and onUpdateResult act on whichever dialog is current.
     */
    var updateDialog: UpdateDialog? = null
    /**
     * Set from the server's download link before the dialog is shown; its last path segment
     * becomes part of the saved file name.
     */
    var downloadUrl: String? = null
    /**
     * These launchers stay null until initView registers them; the ?. calls simply skip launching
     * while they are null.
     */
    var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    var unknownSourcesLauncher: ActivityResultLauncher<Intent>? = null
    var loginLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Scoped to the host activity, so it is the same instance that other fragments of that
     * activity get; loginViewModel below is scoped to this fragment only.
     */
    val mineViewModel: HomeViewModel by activityViewModels()

    val loginViewModel: LoginViewModel by viewModels()

    // 新版本号，下载时拼接到安装包保存路径中
    var versionCode: Long? = 0

    private fun refreshData() {
        loadData()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        (requireActivity() as BaseBindingActivity<*>).setStatusBarTransparent(false)

        binding.swipeRefresh.setOnRefreshListener { refreshData() }
        // The spinner is turned off inside loadData's collector, which runs when bindUser sees a
        // logged-in user.
        binding.swipeRefresh.isRefreshing = true

        unknownSourcesLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            onUpdateResult(result)
        }
        loginLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            onLoginResult(result)
        }

        // If permission is denied nothing else happens, and the update dialog stays as it is.
        permissionLauncher = registerFragmentPermissions { granted ->
            if (granted) {
                // 存储权限授予后，再决定安装来源
                val subName = downloadUrl?.substring(downloadUrl!!.lastIndexOf("/") + 1)
                // With version "209100" and the name above, the save path is "/209100app.apk". The
                // lambda runs once the download completes.
                updateDialog?.startDown(downloadUrl ?: "", "/$versionCode$subName") {
                    lifecycleScope.launchWhenCreated {
                        unknownSourcesLauncher?.launch(
                            Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).apply {
                                // The "package:" URI opens the settings entry for this app rather
                                // than the general list.
                                data =
                                    Uri.parse("package:${CyleNorApplication.instance.packageName}")
                            })
                    }
                }
            }
        }
        with(binding.toolbarBinding) {
            toolbar.setBackgroundResource(R.color.color_12508F)
            backIcon.gone()
            toolbarTitle.text = "我的"
            toolbarTitle.setTextColor(Color.WHITE)
            rightTextMenu.visible()
            rightTextMenu.text = "退出"
            rightTextMenu.setTextColor(Color.WHITE)
            // The result of the login screen goes to onLoginResult, which decides whether this
            // activity survives the logout.
            rightTextMenu.setOnClickListener {
                // 点击退出按钮，显示确认退出弹框
                requireActivity().showCommonDialog(message = "确定退出当前账号?") { btnType, dialog ->
                    dialog.dismiss()
                    if (btnType == DialogInterface.BUTTON_POSITIVE) {
                        //重新登录
                        AccountManager.logout()
                        loginLauncher?.launch(Intent(requireActivity(), LoginActivity::class.java))
                    }
                }
            }
        }
        binding.let {
            with(it) {
                mineIcon.setOnClickListener(this@MineFragment)
                loginLayout.setOnClickListener(this@MineFragment)
                nameText.setOnClickListener(this@MineFragment)
                // Observing with viewLifecycleOwner drops the observer when the view is destroyed;
                // bindUser also receives the current value when observation starts.
                AccountManager.user.observe(viewLifecycleOwner) {
                    bindUser(it)
                }
                walletView.mBinding.rechargeText.let { rechargeText ->
                    val lp = rechargeText.layoutParams
                    // dip converts dp to pixels, so the button is 78×23 dp on every screen
                    // density.
                    lp.width = rechargeText.dip(78)
                    lp.height = rechargeText.dip(23)
                    rechargeText.gravity = Gravity.CENTER
                    rechargeText.text = "充 值"
                    rechargeText.setBackgroundResource(R.drawable.shape_radius5_12508f)
                }
                versionText.run {
                    text = "V2.9.9"
                    setOnClickListener {
                        onVersionClick()
                    }
                }
                // 页面一
                pageOneItem.setOnClickListener {
                    openPageOne()
                }
                pageTwoItem.setOnClickListener {
                    openPageTwo()
                }
                pageThreeItem.setOnClickListener {
                    openPageThree()
                }
                companyItem.setOnClickListener {
                    openCompany()
                }
                cacheItem.run {
                    // Only filled here at creation; onResume refreshes it when the user returns
                    // from other screens.
                    subtitle = DiskCacheManager.getCacheSize(requireActivity())
                    setOnClickListener {
                        clearCache()
                    }
                }
                removeUserItem.setOnClickListener {
                    openRemoveUser()
                }
                walletView.setOnClickListener {
                    openWallet()
                }
            }
        }
    }

    /**
     * The decision uses the real install permission, not the result code. The dialog is dismissed
     * either way, so a refusal ends the update flow until the version text is tapped again.
     */
    private fun onUpdateResult(result: ActivityResult) {
        // The setting answers RESULT_CANCELED on back, whether or not the user allowed it.
        if (requireContext().packageManager.canRequestPackageInstalls()) {
            // 用户已允许安装未知来源应用，触发安装
            updateDialog?.installApk()
        }
        updateDialog?.dismiss()
    }

    private fun onVersionClick() {
        // onStart shows the progress dialog before the request. catch hides it if the flow throws,
        // and each collected result hides it too, so it never stays on screen.
        lifecycleScope.launchWhenCreated {
            loginViewModel.getUpdateVersion()
                .onStart { (requireActivity() as BaseBindingActivity<*>).showProgressDialog() }
                .catch { (requireActivity() as BaseBindingActivity<*>).dismissProgressDialog() }
                .collect { result ->
                    (requireActivity() as BaseBindingActivity<*>).dismissProgressDialog()
                    when (result) {
                        is Resource.Success -> {
                            // A blank or non-numeric version becomes 0 and is treated as not
                            // newer. "209100" takes the update path; "209090" shows the
                            // already-latest dialog.
                            val newVersionCode =
                                result.data.version?.trim()?.toLongOrNull() ?: 0L
                            if (newVersionCode > 209090L) {

                                versionCode = result.data.version?.trim()?.toLongOrNull()
                                if ((result.data.version?.trim()?.toLongOrNull() ?: 0L) > 209090L) {
                                    downloadUrl = result.data.dwnlink ?: ""
                                    // Only the positive button continues, by requesting
                                    // storagePermissions; any other button leaves the flow without
                                    // downloading.
                                    updateDialog = UpdateDialog(
                                        requireContext(),
                                        "发现新版本",
                                        result.data.tips ?: "",
                                    ) { i, _ ->
                                        if (i == DialogInterface.BUTTON_POSITIVE) {
                                            //更新
                                            permissionLauncher?.launch(storagePermissions)
                                        }
                                    }
                                    updateDialog?.show()
                                }
                            } else {
                                // 当前已是最新版本
                                requireActivity().showCommonDialog("当前已是最新版本", "", null) { _, dialog ->
                                    dialog.dismiss()
                                }
                            }
                        }

                        is Resource.Error -> {
                            // A null error message shows as an empty toast.
                            Toast.makeText(
                                requireActivity(),
                                result.message ?: "",
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }

                        else -> {
                            //nothing
                        }
                    }
                }
        }

    }

    private fun openPageOne() {
        // Each page item opens the in-app browser at a URL built by ServiceUrls.
        BrowserActivity.start(requireActivity(), ServiceUrls.pageOneUrl())
    }

    private fun openPageTwo() {
        BrowserActivity.start(requireActivity(), ServiceUrls.pageTwoUrl())
    }

    private fun openPageThree() {
        BrowserActivity.start(requireActivity(), ServiceUrls.pageThreeUrl())
    }

    private fun openCompany() {
        startActivity(Intent(requireActivity(), CompanyActivity::class.java))
    }

    private fun clearCache() {
        // This compares the displayed text with the strings "0B" and "0KB", so it depends on the
        // format of getCacheSize. After a clear the subtitle is set to "0KB", so a second tap
        // shows the nothing-to-clear toast.
        if (binding.cacheItem.subtitle in listOf("0B", "0KB")) {
            Toast.makeText(requireActivity(), "暂无可清理内容", Toast.LENGTH_SHORT).show()
            return
        } else {
            DiskCacheManager.clearAllCaches(requireActivity())
            binding.cacheItem.subtitle = "0KB"
            Toast.makeText(requireActivity(), "清理完成", Toast.LENGTH_SHORT).show()
        }
    }

    private fun openRemoveUser() {
        startActivity(Intent(requireActivity(), RemoveUserActivity::class.java))
    }

    private fun openWallet() {
        // The card number is appended straight onto the wallet URL with no separator added here.
        BrowserActivity.start(
            requireActivity(),
            ServiceUrls.walletUrl() + AccountManager.userCardNo
        )
    }

    /**
     * Any result other than RESULT_OK, including backing out of login, finishes the host activity,
     * so the app does not stay open logged out after a logout.
     */
    private fun onLoginResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            return
        } else {
            requireActivity().finish()
        }
    }

    private fun bindUser(user: UserBean?) {
        // A null user and a user with an empty phone both count as logged out and get the
        // placeholder name and icon.
        if (user?.userphone.isNullOrEmpty()) {
            binding.nameText.text = "未登录"
            binding.mineIcon.setImageResource(R.drawable.icon_user)
        } else {
            // Each logged-in emission reloads the wallet, so every user update also refreshes the
            // balance.
            loadData()
            user ?: return
            // Name priority: username, then an 11-character phone masked, then any other phone
            // shown unmasked.
            binding.nameText.text = if (user.username.isNullOrEmpty()) {
                when {
                    user.userphone?.length == 11 -> maskPhone(user.userphone ?: "")
                    else -> user.userphone
                }
            } else {
                user.username
            }
            if (user.headimgurl.isNullOrEmpty()) {
                binding.mineIcon.setImageResource(R.drawable.icon_user)
            } else {
                binding.mineIcon.loadUrl(
                    user.headimgurl, requireActivity().dip(100)
                )
            }
        }
    }

    fun maskPhone(phone: String): String {
        // "12345678901" becomes "123****8901". A string without 11 consecutive digits is returned
        // unchanged.
        return phone.replace(Regex("(\\d{3})\\d{4}(\\d{4})"), "$1****$2")
    }

    /**
     * The icon, the login layout and the name all share this listener, so every one of them opens
     * SettingActivity whichever view was tapped.
     */
    override fun onClick(view: View?) {
        startActivity(Intent(requireActivity(), SettingActivity::class.java))
    }

    override fun onResume() {
        super.onResume()
        // Recomputed on every resume so that cache written by other screens is reflected.
        binding.cacheItem.subtitle = DiskCacheManager.getCacheSize(requireActivity())
    }

    /**
     * Each call starts a new collector. The spinner is stopped on every emission, whatever the
     * result type, before the result is handled.
     */
    fun loadData() {
        lifecycleScope.launchWhenCreated {
            mineViewModel.getCardWallet()
                .collect { resource ->
                    //隐藏刷新
                    binding.swipeRefresh.isRefreshing = false
                    when (resource) {
                        is Resource.Success -> {
                            //   钱包
                            run {
                                // A fractional balance is shown as is and a whole one without
                                // decimals: 12.5 gives "12.5", 12.0 gives "12".
                                val balance = resource.data.walletBallace
                                binding.walletBalanceText.text = "${
                                    if (balance.toInt() < balance) {
                                        balance
                                    } else {
                                        balance.toInt()
                                    }
                                }"
                            }
                        }

                        is Resource.Error -> {
                            Toast.makeText(
                                requireActivity(),
                                resource.message ?: "",
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }

                        else -> {
                            //nothing
                        }
                    }
                }

        }
        binding.versionText.text = "V2.9.9"
    }

    // 声明存储权限变量
    val storagePermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

}
