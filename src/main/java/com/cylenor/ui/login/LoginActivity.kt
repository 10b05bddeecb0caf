/*
 * Runs the login screen, with a phone-and-code form and a one-tap login through the
 * JVerificationInterface SDK. initView wires the views. The code button calls viewModel.sendSms
 * and starts a 60-second CodeCountDownTimer on success. The submit button needs a phone, a code
 * and agreement consent, given by the checkbox or the dialog, before login() runs. autoLogin
 * builds the SDK's auth page and sends its result to viewModel.autoLogin. Both paths save the user
 * through AccountManager and launch UserListActivity via mainLauncher; when that activity returns
 * RESULT_OK, MainActivity opens and this screen finishes.
 */
package com.cylenor.ui.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.PrivacyBean
import com.cylenor.base.BaseBindingActivity
import com.cylenor.data.AccountManager
import com.cylenor.data.Resource
import app.databinding.LoginBinding
import com.cylenor.ktx.gone
import com.cylenor.ktx.setClickableSpan
import com.cylenor.ktx.setColorSpan
import com.cylenor.ktx.setCompoundDrawable
import com.cylenor.ktx.showCommonDialog
import com.cylenor.ktx.visible
import com.cylenor.pianyichong.R
import com.cylenor.ui.MainActivity
import com.cylenor.ui.login.viewmodel.LoginViewModel
import com.cylenor.ui.web.BrowserActivity
import com.cylenor.weight.NoUnderLineClickSpan
import config.ServiceUrls
import util.DensityUtils

class LoginActivity : BaseBindingActivity<LoginBinding>(LoginBinding::inflate) {
    private val viewModel: LoginViewModel by viewModels()

    private var mainLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Counts down 60000 ms and ticks every 1000 ms. It is built with the activity but only touches
     * binding once start() is called.
     */
    private val countDownTimer = CodeCountDownTimer(60000)

    override fun onDestroy() {
        // Cancelled here so no tick or finish callback writes to the views after the activity is
        // gone.
        countDownTimer.cancel()
        super.onDestroy()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Registered inside initView, before the activity is started, as the Activity Result API
        // requires. Any result other than RESULT_OK leaves the user on this screen.
        mainLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }
        binding.toolbar.backIcon.setOnClickListener{
            finish()
        }
        binding.toolbar.toolbarTitle.text = "用户登录"
        // Prefills the last saved phone, or an empty field when none is stored.
        binding.loginPhone.setText(AccountManager.userPhone ?: "")
        binding.loginPhone.setCompoundDrawable(
            ContextCompat.getDrawable(
                this@LoginActivity,
                R.drawable.icon_login_user
            ), DensityUtils.dpToPx(this@LoginActivity, 5)
        )

        binding.loginPsd.setCompoundDrawable(
            ContextCompat.getDrawable(
                this@LoginActivity,
                R.drawable.icon_login_psd
            ), DensityUtils.dpToPx(this@LoginActivity, 5)
        )

        // The checkbox state lives only in isSelected. The image is swapped on every toggle to
        // mirror it, and it starts unchecked each time the screen opens.
        binding.check.isSelected = false
        binding.check.setImageResource(R.drawable.icon_no_check)
        binding.check.setOnClickListener{
            binding.check.isSelected = !binding.check.isSelected
            binding.check.setImageResource(if (binding.check.isSelected) R.drawable.icon_check else R.drawable.icon_no_check)
        }

        // In this 25-character string, indices 8 to 14 cover 《用户协议》 and 15 to 25 cover 《个人信息隐私协议》.
        // Each range opens its own URL in BrowserActivity.
        var spannableStr = binding.agreement.setClickableSpan(
            "注册即可表明同意《用户协议》及《个人信息隐私协议》",
            8,
            14
        ) {
            startActivity(Intent(this@LoginActivity, BrowserActivity::class.java).putExtra("url", ServiceUrls.userAgreementUrl()))
        }

        // The second span is applied to the spannable returned by the first call, so both links
        // survive.
        spannableStr = binding.agreement.setClickableSpan(
            spannableStr,
            15,
            25
        ) {
            startActivity(Intent(this@LoginActivity, BrowserActivity::class.java).putExtra("url", ServiceUrls.privacyPolicyUrl()))
        }
        // A transparent highlight hides the tap flash, and LinkMovementMethod is what lets the
        // ClickableSpans receive taps at all.
        binding.agreement.highlightColor = ContextCompat.getColor(this, android.R.color.transparent)
        binding.agreement.movementMethod = LinkMovementMethod.getInstance()
        // Colours the same two ranges as the links so they read as tappable.
        spannableStr = binding.agreement.setColorSpan(
            spannableStr,
            8, 14, ContextCompat.getColor(
                this@LoginActivity,
                R.color.color_01a5fe
            )
        )
        spannableStr = binding.agreement.setColorSpan(
            spannableStr,
            15, 25, ContextCompat.getColor(
                this@LoginActivity,
                R.color.color_01a5fe
            )
        )
        binding.agreement.text = spannableStr

        //获取验证码
        binding.loginVsCode.setOnClickListener {
            // Guards against duplicate SMS requests. The flag is set before the request and
            // cleared on the first emitted result, whether success or error. An empty phone does
            // nothing.
            if (isCodeSending) return@setOnClickListener
            if (binding.loginPhone.text.toString().isNotEmpty()) {
                isCodeSending = true
                // Moves focus to the code field while the request runs.
                binding.loginPsd.requestFocus()
                lifecycleScope.launchWhenCreated {
                    val data = viewModel.sendSms(binding.loginPhone.text.toString())
                    data.collect{
                        isCodeSending = false
                        when(it){
                            is Resource.Success -> {
                                // The button stays disabled until CodeCountDownTimer.onFinish
                                // re-enables it and restores its label.
                                binding.loginVsCode.isEnabled = false
                                countDownTimer.start()
                            }
                            is Resource.Error -> {
                                Toast.makeText(this@LoginActivity, it.message.toString(), Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }
        }

        //登录
        binding.loginSubmit.setOnClickListener {
            // Blank or whitespace-only phone or code is ignored silently, with no message.
            if (binding.loginPhone.text.toString().trim().isEmpty() || binding.loginPsd.text.toString().trim().isEmpty()) {
                return@setOnClickListener
            }
            // A checked box logs in at once. Otherwise a consent dialog must be accepted first.
            if (binding.check.isSelected) {
                login(binding)
            } else {
                // In this 16-character string, indices 7 to 16 cover the bracketed policy title
                // through the end, so the title carries the link and colour.
                val spannableString = SpannableString("我已阅读并同意《便宜充隐私协议》")
                spannableString.setSpan(
                    NoUnderLineClickSpan(
                        ServiceUrls.privacyPolicyUrl(),
                        ContextCompat.getColor(
                            this@LoginActivity,
                            R.color.color_01a5fe
                        )
                    ), 7, 16, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // Only the positive button ticks the checkbox and logs in. Any button dismisses
                // the dialog.
                val dialog = showCommonDialog(null, message = spannableString, positiveText = "同意并继续", callback = { which, commonDialog ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        binding.check.isSelected = true
                        binding.check.setImageResource(R.drawable.icon_check)
                        login(binding)
                    }
                    commonDialog.dismiss()
                })
                // The dialog's message view needs LinkMovementMethod for the policy span to react
                // to taps.
                dialog.commonViewHolder.binding.messageTv.highlightColor = ContextCompat.getColor(this, android.R.color.transparent)
                dialog.commonViewHolder.binding.messageTv.movementMethod = LinkMovementMethod.getInstance()
                dialog.commonViewHolder.binding.messageTv.textSize = 13f
            }
        }
        // The one-tap button is shown only when the SDK reports verification is available on this
        // device.
        if (JVerificationInterface.checkVerifyEnable(applicationContext)) {
            binding.autoLogin.visible()
        } else {
            binding.autoLogin.gone()
        }
        binding.autoLogin.setOnClickListener { autoLogin() }
        // Opens the one-tap page as soon as the screen loads. autoLogin checks availability again,
        // so on unsupported devices this call does nothing.
        autoLogin()
    }

    /**
     * Inner so that onTick and onFinish can reach the activity's binding.
     */
    inner class CodeCountDownTimer(millisInFuture: Long) :
        CountDownTimer(millisInFuture, 1000) {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            // Integer division floors, so the +1 rounds up. For example, 59400 ms gives 59 + 1 =
            // "60s", and 400 ms gives "1s".
            binding.loginVsCode.text = "${millisUntilFinished / 1000 + 1}s"
        }

        override fun onFinish() {
            binding.loginVsCode.isEnabled = true
            binding.loginVsCode.text = "获取验证码"
        }
    }

    /**
     * Returns null until initView has registered the launcher. Callers use ?. so a launch is
     * skipped rather than crashing.
     */
    fun getLoginLauncher(): ActivityResultLauncher<Intent>? {
        return mainLauncher
    }

    /**
     * Shared between the code button's click handler and the collector that clears it.
     */
    var isCodeSending = false

    private fun login(binding: LoginBinding) {
        lifecycleScope.launchWhenCreated{
            // The code is trimmed and parsed as an Int, so "0123" is sent as 123. Non-numeric or
            // out-of-range input such as "12a4" falls back to 1111.
            val data = viewModel.register(
                binding.loginPhone.text.toString().trim(), (binding.loginPsd.text.toString().trim().toIntOrNull() ?: 1111))
            data.collect{
                when(it){
                    is Resource.Success -> {
                        // The user is saved before UserListActivity is launched through
                        // mainLauncher, whose RESULT_OK callback opens MainActivity.
                        AccountManager.saveUser(it.data)
                        getLoginLauncher()?.launch(Intent(this@LoginActivity, UserListActivity::class.java))
                    }
                    is Resource.Error -> {
                        Toast.makeText(this@LoginActivity, it.message ?: "", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    private fun autoLogin() {
        if (JVerificationInterface.checkVerifyEnable(applicationContext)) {
            // Configures the SDK's auth page. The image paths set below are passed as resource
            // names in strings, not as resource IDs.
            val builder = JVerifyUIConfig.Builder()
            builder.setNavHidden(true) // 关闭导航栏
            builder.setLogoHeight(80)
            builder.setLogoWidth(80)
            builder.setLogoOffsetY(130)
            builder.setStatusBarColorWithNav(true)
            builder.setStatusBarDarkMode(true)
            builder.setNavReturnImgPath("icon_back")
            builder.setNumberColor(ContextCompat.getColor(this, R.color.color_333333))
            builder.setNumberSize(30)
            builder.setNumberTextBold(true)
            builder.setNumFieldOffsetY(250)
            builder.setSloganOffsetY(290)
            builder.setNavTextColor(ContextCompat.getColor(this, R.color.color_333333))
            builder.setNavTextBold(true)
            builder.setLogBtnHeight(45)
            builder.setLogBtnOffsetY(380)
            builder.setLogBtnImgPath("shape_radius50_136df5")
            builder.setAuthBGImgPath("shape_ffffff_alpha90")
            builder.setPrivacyMarginL(30)
            builder.setPrivacyMarginR(30)
            builder.setCheckedImgPath("icon_check")
            builder.setUncheckedImgPath("icon_no_check")
            builder.setPrivacyCheckboxSize(15)
            builder.setPrivacyTextSize(12)
            builder.setPrivacyTopOffsetY(440) //隐私条款距离顶部偏移量DP
            builder.setAppPrivacyColor(ContextCompat.getColor(this, R.color.color_text_666666), ContextCompat.getColor(this, R.color.color_01a5fe))
            // A single privacy entry, with "、" as its separator.
            val privacyBeanList: MutableList<PrivacyBean> = mutableListOf(
                PrivacyBean("《个人信息隐私协议》", "https://www.app-host.example/ltd_ystk.html", "、")
            )
            builder.setPrivacyNameAndUrlBeanList(privacyBeanList)
            builder.enableHintToast(true, Toast(this)) // 使用自定义toast
            builder.enablePrivacyCheckDialog(true)
            builder.setprivacyCheckDialogGravity(Gravity.CENTER)
            builder.setPrivacyCheckDialogContentTextSize(13)
            builder.setPrivacyCheckDialogTitleTextSize(16)
            builder.setPrivacyCheckDialogLogBtnImgPath("shape_radius50_136df5")
            // An extra full-width centred label, placed 650 dp from the top of the auth page. Its
            // click handler is empty.
            val noMobileSwitch = TextView(this)
            noMobileSwitch.text = "其他账号登录"
            val rlParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            rlParams.setMargins(0, DensityUtils.dpToPx(this, 650), 0, 0)
            noMobileSwitch.gravity = Gravity.CENTER
            noMobileSwitch.layoutParams = rlParams
            builder.addCustomView(noMobileSwitch, true) { context, view -> }
            // The config must be set before loginAuth so the auth page uses it.
            JVerificationInterface.setCustomUIWithConfig(builder.build())
            // Only result code 6000 continues; every other code is ignored and the user stays on
            // this screen. On 6000, content is passed to viewModel.autoLogin.
            JVerificationInterface.loginAuth(this, true) { code, content, operator ->
                lifecycleScope.launchWhenCreated {
                    when(code) {
                        6000 -> {
                            // The progress dialog shows before the request and is dismissed after
                            // each emitted result, success or error.
                            showProgressDialog()
                            val data = viewModel.autoLogin(content)
                            data.collect {
                                when(it) {
                                    is Resource.Success -> {
                                        lifecycleScope.launchWhenCreated {
                                            // Saves the user and launches UserListActivity,
                                            // following the same order as login().
                                            AccountManager.saveUser(it.data)
                                            getLoginLauncher()?.launch(Intent(this@LoginActivity, UserListActivity::class.java))
                                        }
                                    }
                                    is Resource.Error -> {
                                        Toast.makeText(this@LoginActivity, it.message ?: "",Toast.LENGTH_SHORT).show()
                                    }
                                }
                                dismissProgressDialog()
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}
