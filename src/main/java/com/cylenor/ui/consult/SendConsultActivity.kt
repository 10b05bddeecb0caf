/*
 * Feedback screen: the user types text and taps the send button, which submits it with the stored
 * user phone through ConsultViewModel. A success result closes the screen, an error shows its
 * message in a toast, and the toolbar back icon simply finishes the activity.
 */
package com.cylenor.ui.consult

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.databinding.SendConsultBinding
import com.cylenor.base.BaseBindingActivity
import com.cylenor.data.AccountManager
import com.cylenor.data.Resource
import com.cylenor.ktx.setGradientBackground
import com.cylenor.pianyichong.R
import com.cylenor.ui.consult.viewmodel.ConsultViewModel
import util.DensityUtils

class SendConsultActivity : BaseBindingActivity<SendConsultBinding>(SendConsultBinding::inflate) {

    val viewModel by viewModels<ConsultViewModel>()

    override fun initView(savedInstanceState: Bundle?) {
        binding.toolbar.apply {
            backIcon.setOnClickListener { onBackClick(it) }
            toolbarTitle.text = "意见反馈"
        }

        // Both gradient stops use the same colour, so the button shows a single colour; the second
        // argument is 100 dp converted to pixels for this screen's density.
        binding.sendConsult.setGradientBackground(
            intArrayOf(
                ContextCompat.getColor(this, R.color.color_feb33e),
                ContextCompat.getColor(this, R.color.color_feb33e)
            ), DensityUtils.dp(this, 100)
        )

        binding.sendConsult.setOnClickListener { onSendClick(it) }
    }

    private fun onBackClick(view: View){
        finish()
    }

    private fun onSendClick(view: View) {
        // Collection runs only while the activity is resumed, and each tap launches its own
        // collection, so every tap submits the text again.
        lifecycleScope.launchWhenResumed {
            viewModel.addSave(AccountManager.userPhone, binding.consultEdit.text.toString().trim())
                .collect { result ->
                    if (result is Resource.Success) {
                        finish()
                    } else if (result is Resource.Error) {
                        // Any result that is neither Success nor Error is ignored, leaving the
                        // screen open.
                        Toast.makeText(this@SendConsultActivity, result.message.toString(), Toast.LENGTH_SHORT)
                            .show()
                    }
                }
        }
    }
}
