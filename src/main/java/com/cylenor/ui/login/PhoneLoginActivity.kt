/*
 * Shows the login screen and asks at startup for SMS and phone-state permissions. When they are
 * granted, it prefills the phone field with the device's line number. A button opens
 * LoginActivity, and the toolbar back icon is hidden.
 */
package com.cylenor.ui.login

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import app.databinding.PhoneLoginBinding
import com.cylenor.base.BaseBindingActivity
import com.cylenor.ktx.gone
import com.cylenor.ktx.registerActivityPermissions

class PhoneLoginActivity : BaseBindingActivity<PhoneLoginBinding>(PhoneLoginBinding::inflate) {
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private val requiredPermissions = arrayOf(
        Manifest.permission.READ_SMS,
        Manifest.permission.READ_PHONE_NUMBERS,
        Manifest.permission.READ_PHONE_STATE,
    )
    /**
     * The number is read only inside the granted branch of the permission callback.
     */
    @SuppressLint("MissingPermission")
    override fun initView(savedInstanceState: Bundle?) {


        binding.toolbar.backIcon.gone()
        binding.toolbar.toolbarTitle.text="用户登录"
        // The launcher is created here before launch is called on it below. When the callback
        // receives false, the phone field is left as it is.
        permissionLauncher = registerActivityPermissions {
            if (it) {
                val telephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
                // 本机号码
                binding.phoneNum.setText(telephonyManager.line1Number)
            }
        }
        permissionLauncher?.launch(requiredPermissions)

        // LoginActivity is started without finishing this screen, so pressing back returns here.
        binding.jumoLogin.setOnClickListener(::onLoginClicked)
    }

    private fun onLoginClicked(view: View) {
        startActivity(Intent(this,LoginActivity::class.java))
    }
}
