/*
 * Shows the guide screen, and its one button closes it with RESULT_OK so that a caller that
 * started it for a result can continue.
 */
package com.cylenor.ui

import android.app.Activity
import android.os.Bundle
import com.cylenor.base.BaseBindingActivity
import app.databinding.GuideBinding

class GuideActivity : BaseBindingActivity<GuideBinding>(GuideBinding::inflate){
    override fun initView(savedInstanceState: Bundle?) {
        setStatusBarTransparent(false)
        binding.guideBtn.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
