/*
 * Base activity that inflates a view binding through a function given to its constructor, sets it
 * as the content view, makes the status bar transparent and then hands control to the subclass's
 * initView. It also owns one progress dialog that cannot be cancelled. showProgressDialog creates
 * it on first use and then reuses it, dismissProgressDialog hides it if it is showing, and
 * onDestroy dismisses it before the activity is torn down. Back presses while the dialog shows are
 * sent to the activity's onBackPressed.
 */
package com.cylenor.base

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.media.ActivityChecker
import com.cylenor.pianyichong.R
import com.cylenor.weight.dialog.CircleProgressDialog

abstract class BaseBindingActivity<VB : ViewBinding>(
    private val inflate: (LayoutInflater) -> VB
) : AppCompatActivity() {
    protected lateinit var binding: VB
    private var progressDialog: CircleProgressDialog? = null

    private fun onBackKeyPressed(
        dialog: DialogInterface, keyCode: Int,
        key: KeyEvent
    ): Boolean {
        // Only the first key-up of the back key counts, so a held or repeated key calls
        // onBackPressed once; returning true consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && key.action == KeyEvent.ACTION_UP && key.repeatCount == 0) {
            onBackPressed()
            return true
        }
        return false
    }

    protected fun createProgressDialog(): CircleProgressDialog {
        val circleProgressDialog = CircleProgressDialog(this, R.style.TransparentDialog)
        // Because the dialog is not cancelable, back does not dismiss it and is left to the key
        // listener below.
        circleProgressDialog.setCancelable(false)
        circleProgressDialog.setOnKeyListener { dialog, keyCode, key ->
            onBackKeyPressed(
                dialog,
                keyCode,
                key
            )
        }
        return circleProgressDialog
    }

    fun dismissProgressDialog() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityChecker(this)
        // The binding is set before setContentView and initView, so subclasses can use binding in
        // initView.
        binding = inflate.invoke(layoutInflater)
        setContentView(binding.root)
        setStatusBarTransparent(true)
        initView(savedInstanceState)
    }

    abstract fun initView(savedInstanceState: Bundle?)

    fun setStatusBarTransparent(isLight: Boolean) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // When isLight is false the added flag is LAYOUT_STABLE, which is already set, so the two
        // cases differ only in the light status bar flag.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or if (isLight) {
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
    }

    override fun onDestroy() {
        dismissProgressDialog()
        super.onDestroy()
    }

    fun showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = createProgressDialog()
        }
        progressDialog!!.show()
    }
}
