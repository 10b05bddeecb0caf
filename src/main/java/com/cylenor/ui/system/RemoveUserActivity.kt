/*
 * Account cancellation screen with no in-app deletion. Tapping the contact view opens a chooser
 * for sending an email request, and the toolbar back icon closes the activity.
 */
package com.cylenor.ui.system

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.cylenor.base.BaseBindingActivity
import app.databinding.RemoveUserBinding

class RemoveUserActivity : BaseBindingActivity<RemoveUserBinding>(RemoveUserActivityBindingInflater){
  private object RemoveUserActivityBindingInflater :
      Function1<LayoutInflater, RemoveUserBinding> {
    override fun invoke(inflater: LayoutInflater) = RemoveUserBinding.inflate(inflater)
  }
  private fun onBackClick(root: View?) {
    finish()
  }

  private fun onContactClick(root: View?) {
    val email = "support@mail.example"
    val intent = Intent.createChooser(
        Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")).apply {
          putExtra(Intent.EXTRA_CC, arrayOf(email))
          putExtra(Intent.EXTRA_SUBJECT, "申请注销便易充账号")
          putExtra(Intent.EXTRA_TEXT, "")
        },
        "请选择打开应用")
    startActivity(intent)

  }

  override fun initView(savedInstanceState: Bundle?) {
    binding.apply {
      toolbar.backIcon.setOnClickListener { onBackClick(it) }
      toolbar.toolbarTitle.text = "注销账号"
      // This click is the only path to the cancellation request, since the screen performs no
      // deletion itself.
      removeKefu.setOnClickListener { onContactClick(it) }
    }
  }
}
