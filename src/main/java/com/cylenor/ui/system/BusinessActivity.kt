/*
 * Shows a static business cooperation screen whose only behavior is a toolbar back button that
 * closes the activity.
 */
package com.cylenor.ui.system

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.cylenor.base.BaseBindingActivity
import app.databinding.ActivityBusinessBinding

class BusinessActivity : BaseBindingActivity<ActivityBusinessBinding>(BusinessActivityBindingInflater){
  private fun onBackClick(root: View?) {
    finish()
  }
  /**
   * Supplies the base class with the function that inflates this screen's view binding from a
   * LayoutInflater.
   */
  private object BusinessActivityBindingInflater :
      Function1<LayoutInflater, ActivityBusinessBinding> {
    override fun invoke(inflater: LayoutInflater) = ActivityBusinessBinding.inflate(inflater)
  }
  override fun initView(savedInstanceState: Bundle?) {
    binding.apply {
      toolbar.backIcon.setOnClickListener { onBackClick(it) }
      toolbar.toolbarTitle.text = "商务合作"
    }
  }
}
