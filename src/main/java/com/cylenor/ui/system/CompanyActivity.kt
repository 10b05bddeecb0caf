/*
 * Shows the company profile. Setup titles the toolbar, makes the back icon finish the activity,
 * then collects the company flow from SystemViewModel. It fills the name and description views
 * only when a success arrives.
 */
package com.cylenor.ui.system

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.cylenor.base.BaseBindingActivity
import com.cylenor.data.Resource
import app.databinding.CompanyBinding
import com.cylenor.ui.system.viewmodel.SystemViewModel
import kotlinx.coroutines.launch

class CompanyActivity : BaseBindingActivity<CompanyBinding>(CompanyActivityBindingInflater) {
    /**
     * Obtained through viewModels, so it is scoped to this activity and survives configuration
     * changes.
     */
    val viewModel by viewModels<SystemViewModel>()
    private fun onBackClick(root: View?) {
        finish()
    }

    private object CompanyActivityBindingInflater :
        Function1<LayoutInflater, CompanyBinding> {
        override fun invoke(inflater: LayoutInflater) = CompanyBinding.inflate(inflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.apply {
            toolbar.backIcon.setOnClickListener { onBackClick(it) }
            toolbar.toolbarTitle.text = "公司简介"
        }
        // lifecycleScope cancels this collection when the activity is destroyed, so the binding is
        // not touched afterwards.
        lifecycleScope.launch {
            viewModel.getAppCompany().collect(){
                when(it){
                    is Resource.Success ->{
                        binding.companyTitle.text = it.data.companyName
                        binding.companyContent.text = it.data.companyDescp
                    }
                    else ->{}
                }
            }
        }
    }
}
