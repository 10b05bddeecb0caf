/*
 * Runs the launch screen: on first start it shows a user agreement and privacy dialog and waits
 * for consent, then initializes JVerification, pauses, asks the server for the latest version and
 * finally hands off to RouteAfterSplash. A newer server version opens an UpdateDialog. Accepting
 * it checks storage permissions and downloads the package. If installs from unknown sources are
 * not yet allowed, it first sends the user to the system setting. The launchers, dialog, download
 * URL and version code are fields because those later callbacks read them after the click that
 * began the flow. Refusing the agreement or the install setting closes the activity.
 */
package com.cylenor.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.cylenor.base.BaseBindingActivity
import com.cylenor.base.CyleNorApplication
import com.cylenor.data.Resource
import app.databinding.SplashBinding
import com.cylenor.ktx.checkAppPermissions
import com.cylenor.ktx.gone
import com.cylenor.ktx.registerActivityPermissions
import com.cylenor.ktx.setColorSpan
import com.cylenor.ktx.showCommonDialog
import com.cylenor.ktx.visible
import com.cylenor.pianyichong.R
import com.cylenor.ui.home.viewmodel.HomeViewModel
import com.cylenor.ui.login.viewmodel.LoginViewModel
import com.cylenor.weight.NoUnderLineClickSpan
import com.cylenor.weight.dialog.UpdateDialog
import config.ServiceUrls
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.media.UserPrefs

class SplashActivity : BaseBindingActivity<SplashBinding>(SplashBinding::inflate) {

    private val homeViewModel: HomeViewModel by viewModels()
    val loginViewModel: LoginViewModel by viewModels()
    /**
     * Null until a newer version is found; the permission and install callbacks use it to start
     * the download or the install.
     */
    var updateDialog: UpdateDialog? = null

    /**
     * Link from the last successful version check, reused when storage permission is granted
     * afterwards.
     */
    var downloadUrl: String? = null

    val permissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    /**
     * Server version parsed during the version check, or null when it is not a number; it prefixes
     * the downloaded file name.
     */
    var versionCode: Long? = 0

    var intentLauncher: ActivityResultLauncher<Intent>? = null

    @SuppressLint("WrongConstant")
    override fun initView(savedInstanceState: Bundle?) {
        setStatusBarTransparent(false)
        // Both launchers are registered here because the Activity Result API needs them registered
        // before the activity starts; the update dialog only launches them.
        intentLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            // The setting answers RESULT_CANCELED on back, whether or not the user allowed it.
            if (packageManager.canRequestPackageInstalls()) {
                updateDialog?.installApk()
            } else {
                // Still not allowed after returning from the setting, so the screen closes instead
                // of routing on.
                finish()
            }
        }
        permissionLauncher = registerActivityPermissions { isSuccess ->
            if (isSuccess) {
                // The file name is a slash, then the version code, then the URL's last path
                // segment: version 209100 with .../app.apk gives /209100app.apk.
                updateDialog?.startDown(downloadUrl ?: "", "/${versionCode}${downloadUrl?.substring(downloadUrl?.lastIndexOf("/")!!.plus(1))}"
                ) {
                    // 不允许安装未知来源应用时，先去设置里允许
                    requestInstallPermission()
                }
            }
        }
        lifecycleScope.launch {
            if (UserPrefs.isFirstStart()) {//第一次启动
                var userAgreement = "请您务必审慎阅读、充分理解\"服务协议\"和\"隐私政策\"各条款，包括但不限于:为了向您提供完整服务，我们需要收集您的设备信息、操作日志等个人信息。你可以在'设置'中查看、变更，删除个人信息并管理你的授权，你可阅读《用户协议》和《隐私政策》了解详细信息。如你同意，请点击\"同意\"开始接收我们的服务"
                val content = SpannableString(userAgreement)
                // The click spans sit at fixed character offsets into the agreement text, the
                // second one counted from its end, so any change to the wording shifts which
                // characters open which page.
                content.setSpan(
                    NoUnderLineClickSpan(ServiceUrls.privacyPolicy()),
                    111, 117, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // Copying into a new SpannableString keeps the privacy span, so both links end up
                // on one string.
                var spannableString = SpannableString(content)
                spannableString.setSpan(
                    NoUnderLineClickSpan(ServiceUrls.userAgreement()),
                    content.length - 41, content.length - 35, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // Both colour ranges are also measured back from the end, and the returned string
                // replaces the working one each time.
                spannableString = binding.root.setColorSpan(spannableString, spannableString.length - 34, spannableString.length - 28, ContextCompat.getColor(this@SplashActivity, R.color.color_da824b))
                spannableString = binding.root.setColorSpan(spannableString, spannableString.length - 41, spannableString.length - 35, ContextCompat.getColor(this@SplashActivity, R.color.color_da824b))
                // Agreeing stores the flag before going on, so this dialog comes back on every
                // launch until it is accepted; refusing just closes the screen.
                val commonDialog = this@SplashActivity.showCommonDialog("用户协议及隐私政策",
                    spannableString, "拒绝", "同意",
                    callback = { which, dialog ->
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            lifecycleScope.launch {
                                UserPrefs.setFirstStart(false)
                                dialog.dismiss()
                                initCreate()
                            }
                        } else {
                            finish()
                        }
                    })
                // A transparent highlight hides the tap flash, and LinkMovementMethod is what lets
                // the message text pass taps to its click spans.
                commonDialog.commonViewHolder.binding.messageTv.highlightColor =
                    ContextCompat.getColor(this@SplashActivity, android.R.color.transparent)
                commonDialog.commonViewHolder.binding.messageTv.movementMethod =
                    LinkMovementMethod.getInstance()
                commonDialog.show()
            } else {
                initCreate()
            }
        }
    }



    /**
     * Reached only after consent or on a later start, so JVerification is initialized only once
     * the agreement has been accepted.
     */
    private suspend fun initCreate() {
        //初始化
        CyleNorApplication.getInstance().initJVerification()
        // Holds the splash for one second before the version request starts.
        delay(1000)
        lifecycleScope.launch {
            checkVersion {
                RouteAfterSplash(this@SplashActivity).invoke()
            }
        }
    }

    /**
     * Routing is passed in as call. It runs on each path that does not show the update dialog, and
     * when that dialog reports a non-positive answer. Every collected value that is not Success
     * also calls it, so a failed check still moves on.
     */
    fun checkVersion(call: () -> Unit) {
        lifecycleScope.launch {
            loginViewModel.getUpdateVersion().collect{ value ->
                if (value is Resource.Success){
                    // A null, blank or non-numeric version gives null here and 0 below, and 0
                    // never passes the check, so the user is routed on.
                    versionCode = value.data.version?.trim()?.toLongOrNull()
                    var appVersion: Long = value.data.version?.trim()?.toLongOrNull() ?:0
                    // a newer version is available
                    if (appVersion > 209090L) {
                        downloadUrl = value.data.dwnlink?:""
                        updateDialog = UpdateDialog(this@SplashActivity, "发现新版本",
                            value.data.tips?:"") { which, _ ->
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    //处理下载新版本
                                    val permissionEnable: Boolean = checkAppPermissions(this@SplashActivity, permissions)

                                    // Missing storage permission goes through the launcher, whose
                                    // callback starts the same download.
                                    if (!permissionEnable) {
                                        permissionLauncher?.launch(permissions)
                                    } else {
                                        updateDialog?.startDown(downloadUrl ?: "",
                                            "/${versionCode}${downloadUrl?.substring(downloadUrl?.lastIndexOf("/")!!.plus(1))}"
                                        ) {
                                            // Called back when the download is done but installs
                                            // are still blocked.
                                            requestInstallPermission()
                                        }
                                    }
                                } else {
                                    // Any other answer skips the update and routes on.
                                    call()
                                }
                            }
                        // A forced update cannot be cancelled and hides the negative button, which
                        // leaves the download as the only way out of the dialog.
                        if (!value.data.isForceUpVer) {
                            updateDialog?.apply {
                                setCancelable(true)
                                setCanceledOnTouchOutside(true)
                                updateDialog?.binding?.negativeButton?.visible()
                            }
                        } else {
                            updateDialog?.apply {
                                setCancelable(false)
                                setCanceledOnTouchOutside(false)
                                updateDialog?.binding?.negativeButton?.gone()
                            }
                        }
                        updateDialog?.show()
                    } else {
                        call()
                    }
                } else {
                    call()
                }
            }
        }
    }

    /** The download is done but this app may not install yet: the system setting allows it first. */
    private fun requestInstallPermission() {
        // Opens this app's own entry in the unknown-sources setting; the result comes back to
        // intentLauncher, which installs or closes.
        intentLauncher?.launch(
            Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:$packageName"))
        )
    }
}
