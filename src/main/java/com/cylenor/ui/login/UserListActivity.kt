/*
 * Lists the user's saved cards under an inflated toolbar header, loading them from
 * LoginViewModel.getCardList and appending one trailing entry that acts as the add-card slot.
 * Clicking that last position opens AddCardActivity through addCardLauncher, and a RESULT_OK from
 * it reloads the list. Clicking the subtitle view of another card removes that card through the
 * view model and drops it from the adapter. Clicking anywhere else on a card stores its iccidMark
 * and vcode in AccountManager and finishes with RESULT_OK.
 */
package com.cylenor.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cylenor.base.BaseListActivity
import com.cylenor.data.AccountManager
import com.cylenor.data.Resource
import com.cylenor.data.model.CardBean
import com.cylenor.pianyichong.R
import com.cylenor.ui.login.viewmodel.LoginViewModel
import app.databinding.ToolbarBinding
import adapter.CardListAdapter

class UserListActivity : BaseListActivity<CardBean>() {
    private val viewModel by viewModels<LoginViewModel>()
    var addCardLauncher: ActivityResultLauncher<Intent>? = null
    override fun initView(savedInstanceState: Bundle?) {


        // The launcher is registered in initView so it exists before any item click can use it.
        addCardLauncher =registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            onAddCardResult(it)
        }
    }

    override fun initRecyclerView(recyclerView: RecyclerView) {

    }

    override fun createAdapter(): BaseQuickAdapter<CardBean, out BaseViewHolder> {
        addHeaderView(createToolbar())
        val adapter=CardListAdapter()
        adapter.setOnItemClickListener { clickedAdapter, view, position ->
            onItemClicked(adapter, clickedAdapter, view, position)
        }
        adapter.setOnItemChildClickListener { clickedAdapter, view, position ->
            onItemClicked(adapter, clickedAdapter, view, position)
        }
        return adapter
    }

    override fun loadData() {
        // Each Success replaces the shown list through onSuccess. An Error keeps the current items
        // and shows the message, or empty text when the message is null.
        lifecycleScope.launchWhenCreated {
            viewModel.getCardList().collect {

                if (it is Resource.Success) {
                    val cList= mutableListOf<CardBean>()
                    cList.addAll(it.data)
                    // the trailing item is the "add card" entry
                    if (cList.isEmpty()){
                        cList.add(CardBean())
                    }else{
                        // With cards A and B, the submitted list is A, B, A. The copied A only
                        // fills the last slot, which onItemClicked treats as add-card rather than
                        // as a card. With no cards, a single blank CardBean fills that slot.
                        cList.add(cList[0])
                    }


                    submitList(cList)
                } else if (it is Resource.Error) {
                    Toast.makeText(this@UserListActivity, it.message ?: "", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    private fun submitList( list: MutableList<CardBean>) {
        onSuccess(list)
    }

    private fun createToolbar(): View {
        val toolbarBinding=ToolbarBinding.bind(layoutInflater.inflate(R.layout.layout_toolbar,binding.llRootView,false))
        toolbarBinding.toolbarTitle.setText("我的卡片")
        toolbarBinding.backIcon.setOnClickListener(::onBackClicked)
        return  toolbarBinding.root
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    /**
     * Only RESULT_OK, which AddCardActivity sets after a successful save, triggers a reload. A
     * back press from that screen leaves the list unchanged.
     */
    private fun onAddCardResult(it:ActivityResult) {
        if (it.resultCode==Activity.RESULT_OK){
            loadData()
        }
    }

    private fun onItemClicked(
        cardAdapter: CardListAdapter,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        lifecycleScope.launchWhenCreated {
            // Both item clicks and child clicks arrive here, so the last position opens
            // AddCardActivity whichever view inside it was tapped.
            if (position==adapter.itemCount-1){
                addCardLauncher?.launch(Intent(this@UserListActivity, AddCardActivity::class.java))
            }else{
                val data=cardAdapter.data[position]
                if (view.id==R.id.subtitle){
                    viewModel.removeCard(data.iccidMark).collect(){
                        if (it is Resource.Success) {
                            // The row is removed only on Success. On Error it stays and the
                            // message is shown instead.
                            cardAdapter.removeAt(position)
                        } else if (it is Resource.Error) {
                            Toast.makeText(
                                this@UserListActivity,
                                it.message ?: "",
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    }
                }else {
                    // Stores the selected card's iccidMark and vcode through AccountManager, then
                    // returns RESULT_OK to the screen that launched this one.
                    AccountManager.saveUserCardNo(data.iccidMark, data.vcode)
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }
}
