/*
 * Shows a card number passed in through the "alreadyId" extra and lets the user copy it to the
 * clipboard or open the service mini program. start builds the intent that carries the id, and
 * initView reads it back into cardNumber. initView also wires the toolbar back button, the copy
 * icon and the service view to their handlers.
 */
package com.cylenor.ui.home

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.cylenor.base.BaseBindingActivity
import com.cylenor.base.CyleNorApplication
import app.databinding.ActivityAlreadyRealnameBinding

class AlreadyRealNameActivity : BaseBindingActivity<ActivityAlreadyRealnameBinding>(ActivityAlreadyRealnameBinding::inflate) {

    /**
     * Starts as an empty string, but initView replaces it with the extra, which is null when the
     * intent has no "alreadyId".
     */
    private var cardNumber : String? = ""

    companion object {
        fun start(context: Context,id:String) {
            context.startActivity(Intent(context, AlreadyRealNameActivity::class.java).putExtra("alreadyId",id))
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onServiceClick(view: View) {
        CyleNorApplication.getInstance().launchMiniProgram()
    }

    override fun initView(savedInstanceState: Bundle?) {
        with(binding) {
            toolbarBinding.run {
                backIcon.setOnClickListener {
                    onBackClick(it)
                }
                toolbarTitle.text = "实名认证"
            }

            cardNumber = intent?.getStringExtra("alreadyId")

            // A null cardNumber is shown as the text "null" by the string template.
            cardNumberText.text = "${cardNumber}"

            // copying is only done once per screen
            var isCopy = false
            // The listener captures isCopy, so only the first tap copies and toasts, and later
            // taps do nothing. The 0.8 alpha marks the icon as used.
            copyIcon.setOnClickListener {
                if (!isCopy) {
                    isCopy = true
                    copyIcon.alpha = 0.8f
                    val clipboard: ClipboardManager =
                        getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    // "simple text" is only the clip label. The copied value is cardNumber, which
                    // may be null.
                    val clip: ClipData = ClipData.newPlainText("simple text", cardNumber)
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(this@AlreadyRealNameActivity, "已复制当前卡号:$cardNumber", Toast.LENGTH_SHORT).show()
                }
            }

            serviceView.setOnClickListener {
                onServiceClick(it)
            }

        }
    }
}
