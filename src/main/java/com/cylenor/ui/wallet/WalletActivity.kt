/*
 * Shows a two-column grid of fixed top-up entries with exactly one entry marked selected. There is
 * also a toolbar whose back icon closes the screen and whose right text menu gets a click handler.
 * walletList is both the adapter's data and the selection state. An item click flips select flags
 * inside that list and then redraws the adapter.
 */
package com.cylenor.ui.wallet

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import app.databinding.ActivityWalletBinding
import com.cylenor.base.BaseBindingActivity
import com.cylenor.data.model.WalletBean
import com.cylenor.ktx.visible
import com.cylenor.pianyichong.R
import com.cylenor.weight.GridSpacingItemDecoration
import util.DensityUtils
import adapter.WalletAdapter

class WalletActivity : BaseBindingActivity<ActivityWalletBinding>(ActivityWalletBinding::inflate) {

  /**
   * Starts with only the first entry selected; selectWallet keeps exactly one flagged from then
   * on.
   */
  private var walletList = arrayListOf(
    WalletBean("200", "50", true),
    WalletBean("500", "200"),
    WalletBean("1000", "500"),
    WalletBean("3000", "1000")
  )

  override fun initView(savedInstanceState: Bundle?) {
    binding.toolbarLayout.backIcon.setOnClickListener { closeWallet(it) }
    binding.toolbarLayout.toolbarTitle.text = "余额充值"
    binding.toolbarLayout.rightTextMenu.apply {
      visible()
      text = "明细"
      setTextColor(ContextCompat.getColor(this@WalletActivity, R.color.color_333333))
      setOnClickListener { onDetailClick(it) }
    }
    binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
    binding.recyclerView.addItemDecoration(
      GridSpacingItemDecoration(
        0,
        0,
        DensityUtils.dp(this, 14),
        DensityUtils.dp(
          this,
          16
        )
      )
    )
    val walletAdapter = WalletAdapter().apply {
      setList(walletList)
      // Passes the apply receiver (this adapter) so selectWallet can notify it after changing the
      // list.
      setOnItemClickListener { adapter, view, position ->
        selectWallet(this, adapter, view, position)
      }
    }
    binding.recyclerView.adapter = walletAdapter
  }

  private fun closeWallet(v: View) {
    finish()
  }

  private fun onDetailClick(v: View) {

  }

  private fun selectWallet(
    walletAdapter: WalletAdapter,
    adapter: BaseQuickAdapter<*, *>,
    view: View,
    position: Int
  ) {
    // Example: with entry 0 selected, clicking position 2 clears 0 and sets 2. Clicking the
    // already selected entry clears it and sets it again, so it stays selected.
    val selectItem = walletList.firstOrNull { it.select }
    selectItem?.select = false
    walletList[position].select = true
    // A full refresh covers both the old and new positions, since either may have changed.
    walletAdapter.notifyDataSetChanged()
  }
}
