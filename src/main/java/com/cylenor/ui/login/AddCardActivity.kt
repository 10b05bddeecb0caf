/*
 * Lets the user type a card number and save it through LoginViewModel.saveCard, finishing with
 * RESULT_OK on success so the caller can refresh. initView wires up the back icon, the submit
 * button and a clear button whose visibility follows the edit text's content. Submitting trims the
 * input and rejects a blank value with a toast. Otherwise it collects the save flow in
 * lifecycleScope and shows either a success toast or the error message.
 */
package com.cylenor.ui.login

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.databinding.ActivityAddCardBinding
import com.cylenor.base.BaseBindingActivity
import com.cylenor.data.Resource
import com.cylenor.ktx.gone
import com.cylenor.ktx.visible
import com.cylenor.ui.login.viewmodel.LoginViewModel

class AddCardActivity : BaseBindingActivity<ActivityAddCardBinding>(ActivityAddCardBinding::inflate) {
    private val viewModel by viewModels<LoginViewModel>()
    override fun initView(savedInstanceState: Bundle?) {
        binding.run {
            toolbar.backIcon.setOnClickListener(::onBackClicked)
            toolbar.toolbarTitle.text = "登录卡片"
            submit.setOnClickListener(::onSubmitClicked)
            clean.setOnClickListener(::clearCardNumber)


            cardEdit.addTextChangedListener(object :TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                // The clear button is hidden whenever the field becomes empty, whether from typing
                // or from clearCardNumber. It is shown as soon as the field holds any character,
                // including spaces.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (s.isNullOrEmpty()) {
                        clean.gone()
                    } else {
                        clean.visible()
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })
        }
    }

    private fun clearCardNumber(view: View) {
        binding.cardEdit.setText("")
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onSubmitClicked(view: View) {
        // Whitespace-only input such as "   " trims to empty and takes the toast branch. The value
        // is trimmed again inside the coroutine before it is sent.
        if(binding.cardEdit.text.toString().trim().isNotEmpty()){
            lifecycleScope.launchWhenCreated {
                val cardNo=binding.cardEdit.text.toString().trim()
                viewModel.saveCard(cardNo).collect {
                   if(it is Resource.Success ){
                       // RESULT_OK is what UserListActivity checks before reloading its card list.
                       setResult(Activity.RESULT_OK)
                       finish()
                       Toast.makeText(this@AddCardActivity, "添加卡片成功", Toast.LENGTH_SHORT).show()
                   }else if(it is Resource.Error){
                       Toast.makeText(this@AddCardActivity, it.message.toString(), Toast.LENGTH_SHORT).show()
                   }
                }
            }
        }else{
            Toast.makeText(this,"卡片号码不能为空",Toast.LENGTH_SHORT).show()
        }
    }
}
