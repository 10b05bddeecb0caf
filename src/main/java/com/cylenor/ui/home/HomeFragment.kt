/*
 * Shows the home screen for one data card. It loads the card's info through the view model, draws
 * flow totals, the remaining percentage, status, expiry and a renewal hint as styled spans, and
 * offers a four-column grid of menu shortcuts. initView has to run first: it registers the result
 * launcher, sets up pull-to-refresh and the grid, then calls loadData. Pull-to-refresh, an OK
 * result from the user-list screen and the first load all go through loadData, whose success
 * branch calls bindCardInfo. bindCardInfo stores the bean in cardInfo, and the click handler reads
 * it later to build URLs and choose the real-name path.
 */
package com.cylenor.ui.home

import adapter.HomeMenuAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cylenor.base.BaseBindingActivity
import com.cylenor.base.BaseBindingFragment
import com.cylenor.data.AccountManager
import com.cylenor.data.HomeCardInfoBean
import com.cylenor.data.Resource
import app.databinding.FragmentHomeBinding
import com.cylenor.ktx.gone
import com.cylenor.ktx.setColorSpan
import com.cylenor.ktx.setSizeSpan
import com.cylenor.ktx.showCommonDialog
import com.cylenor.ktx.visible
import com.cylenor.pianyichong.R
import com.cylenor.ui.home.viewmodel.HomeViewModel
import com.cylenor.ui.login.LoginActivity
import com.cylenor.ui.login.UserListActivity
import com.cylenor.ui.recharge.RechargeRecordListActivity
import com.cylenor.ui.web.BrowserActivity
import config.ServiceUrls
import util.DensityUtils
import util.PercentFormatter
import java.text.DecimalFormat

class HomeFragment : BaseBindingFragment<FragmentHomeBinding>(FragmentHomeBinding::inflate) {

    val viewModel by viewModels<HomeViewModel>()
    /**
     * Guards the diagnose request. It is set before the request starts and cleared on its first
     * emission, so taps on slot 2 are ignored while a request is still pending.
     */
    var isLoading = false
    /**
     * Null until the first successful load. Until then, menu URLs get an empty suffix and slot 3
     * does nothing.
     */
    private var cardInfo: HomeCardInfoBean? = null

    /**
     * registerForActivityResult must be called before the fragment is started, so it is assigned
     * in initView rather than on click.
     */
    private var activityLauncher: ActivityResultLauncher<Intent> ?= null

    /**
     * The click handler switches on a tile's index in this list, so reordering entries changes
     * which action each tile runs. bindCardInfo replaces entry 3.
     */
    private var menuItems = arrayListOf(
        Pair("充流量", R.drawable.icon_filling_flow),
        Pair("流量查询", R.drawable.icon_query),
        Pair("智能诊断", R.drawable.icon_diagnosis),
        Pair("未实名", R.drawable.icon_un_real_name),
        Pair("我的钱包", R.drawable.icon_wallet),
        Pair("充值记录", R.drawable.icon_recharge_record),
        Pair("更换卡片", R.drawable.icon_replace)
    )

    private var adapter = HomeMenuAdapter()

    override fun initView(view: View, savedInstanceState: Bundle?) {
        (requireActivity() as BaseBindingActivity<*>).setStatusBarTransparent(false)

        activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            onActivityResult(it)
        }

        binding.toolbarLayout.apply {
            toolbar.setBackgroundResource(R.color.color_12508F)
            backIcon.gone()
            toolbarTitle.text = "首页"
            toolbarTitle.setTextColor(Color.WHITE)
        }

        binding.refreshLayout.setOnRefreshListener {
            onRefresh()
        }
        // Shows the spinner for the first load. loadData turns it off on the first emission.
        binding.refreshLayout.isRefreshing = true

        binding.recyclerView.apply {
            this.isNestedScrollingEnabled = false
            // With four columns, the seven tiles fill one row and three cells of the next.
            this.layoutManager = GridLayoutManager(requireActivity(), 4)
            addItemDecoration(ItemSpacingDecoration())
            adapter = this@HomeFragment.adapter.apply {
                setList(menuItems)
                setOnItemClickListener { adapter, view, position ->
                    onMenuItemClick(adapter, view, position)

                }
            }
        }


        loadData()

    }


    private fun bindCardInfo(bean: HomeCardInfoBean) {
        cardInfo = bean
        // A missing or non-numeric total becomes 0.0, which later forces percent to 0 and
        // usePercent to 1.
        val total = bean.totalFlow?.toDoubleOrNull()?: 0.0
        val formattedTotal = formatFlow(total)
        val sumText = getString(R.string.tv_flow_sum, formattedTotal)
        binding.sumFlow.apply {
            // Nested spans: the first character is white, the range from 1 up to the number is
            // color_819cbb, and the range from one character before the number to the end is 14dp.
            // For example, if sumText has length 10 and formattedTotal is "2GB", the colour covers
            // 1..7 and the size covers 6..10.
            setSizeSpan(
                setColorSpan(
                    setColorSpan(sumText, 0, 1, ContextCompat.getColor(requireActivity(), R.color.white)),
                    1, sumText.length - formattedTotal.length, ContextCompat.getColor(requireActivity(), R.color.color_819cbb)
                ),
                sumText.length - formattedTotal.length - 1, sumText.length, DensityUtils.dp2px(requireActivity(), 14)
            )
        }

        val remain = bean.remainFlow?.toDoubleOrNull() ?: 0.0
        val formattedRemain = formatFlow(remain)
        val residueText = getString(R.string.tv_flow_remain, formattedRemain)
        binding.residueFlow.apply {
            // Remaining flow as a percentage of the total, with a total of zero or less giving 0.
            // For example, remain 512 and total 2048 give 25.0.
            val percent = if (total <= 0) {
                0.0
            } else {
                (remain * 100) / (bean.totalFlow?.toDoubleOrNull() ?: 1.0)
            }

            // flowPercent is a separate view; the apply receiver only affects the setSizeSpan call
            // below.
            binding.flowPercent.text = PercentFormatter.format(percent) + "%"
            setSizeSpan(
                setColorSpan(residueText, 0, residueText.length - formattedRemain.length, ContextCompat.getColor(requireActivity(), R.color.color_819cbb)),
                residueText.length - formattedRemain.length, residueText.length, DensityUtils.dp2px(requireActivity(), 14)
            )
        }

        // Offsets are counted back from the end, so the span split assumes cardStatusTv sits at
        // the end of the formatted string. The expiry text below follows the same pattern.
        val statusText = getString(R.string.tv_home_status, bean.cardStatusTv)
        binding.state.apply {
            setSizeSpan(
                setColorSpan(statusText, 0, statusText.length - bean.cardStatusTv.length, ContextCompat.getColor(requireActivity(), R.color.color_819cbb)),
                statusText.length - bean.cardStatusTv.length, statusText.length, DensityUtils.dp2px(requireActivity(), 14)
            )
        }

        val expiredText = getString(R.string.tv_home_time_out, bean.expireDate)
        binding.overdueTime.apply {
            setSizeSpan(
                setColorSpan(expiredText, 0, expiredText.length - bean.expireDate.length, ContextCompat.getColor(requireActivity(), R.color.color_819cbb)),
                expiredText.length - bean.expireDate.length, expiredText.length, DensityUtils.dp2px(requireActivity(), 14)
            )
        }

        binding.cardNumber.text = getString(R.string.tv_home_card, bean.iccid)

        // A fraction from 0 to 1, not a percentage. A total of zero or less gives 1.0, so the bar
        // shows 0. For example, used 1536 and total 2048 give 0.75, which becomes progress 25.
        val usePercent = if (total <= 0) {
            1.0
        } else {
           (bean.usedFlow?.toDoubleOrNull()?: 0.0) / (bean.totalFlow?.toDoubleOrNull() ?: 1.0)
        }

        // Shows the unused share as an integer from 0 to 100; toInt truncates any decimals.
        binding.flowProgress.setProgressValue(100 - (100 * usePercent).toInt())

        // The renewal hint appears only when expireEx is present.
        if (bean.expireEx == null) {
            binding.renewHint.gone()
        } else {
            binding.renewHint.visible()
            val text = getString(R.string.tv_home_renew, bean.expireEx)
            binding.renewHint.mBinding.renewText.apply {
                // Only the last four characters of the formatted text get the color_cf3933 colour.
                this.text = setColorSpan(text, text.length - 4, text.length, ContextCompat.getColor(requireActivity(), R.color.color_cf3933))
            }
        }

        // Slot 3 reflects the card's real-name status
        menuItems.removeAt(3)
        menuItems.add(3, Pair(if (bean.alreadyRealName) "已实名" else "未实名", if (bean.alreadyRealName) R.drawable.icon_real_name else R.drawable.icon_un_real_name))
        // The same list instance is mutated and then passed back, so each successful load redraws
        // the tile with its updated label and icon.
        adapter.setList(menuItems)

        // toktip is rendered as HTML. A null or empty value hides the whole hint block.
        if (!bean.toktip.isNullOrEmpty()) {
            binding.hintContent.visible()
            binding.hintText.text = Html.fromHtml(bean.toktip)
        } else {
            binding.hintContent.gone()
        }
    }

    private fun onActivityResult(result: ActivityResult) {
        // Only RESULT_OK reloads; backing out of the user list keeps the current data.
        if (result.resultCode == Activity.RESULT_OK) {
            loadData()
        }

    }

    private fun onRefresh() {
        loadData()
    }

    private fun onMenuItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Yields an Intent to start at the end, or null when the branch has already navigated,
        // shown a dialog or launched for a result.
        val intent = when(position) {
            0 -> {
                Intent(requireActivity(), BrowserActivity::class.java).apply {
                    // Appends newIccid to the recharge URL, or an empty string when no card info
                    // has been loaded yet.
                    putExtra("url", ServiceUrls.rechargeUrl() + (cardInfo?.newIccid ?: ""))
                }
            }
            1 -> {
                // Opens the browser directly, so this branch returns null.
                BrowserActivity.start(requireActivity(), ServiceUrls.flowQueryUrl() + (cardInfo?.newIccid ?: ""))
                null
            }
            2 -> {
                if (!isLoading) {
                    (requireActivity() as BaseBindingActivity<*>).showProgressDialog()
                    isLoading = true
                    // Each emission resets isLoading and hides the progress dialog before the
                    // result is handled.
                    lifecycleScope.launchWhenCreated {
                        viewModel.getDiagnose().collect {
                            isLoading = false
                            (requireActivity() as BaseBindingActivity<*>).dismissProgressDialog()
                            when(it) {
                                is Resource.Success -> {
                                    requireActivity().showCommonDialog(message = it.data, positiveText = "确定", negativeText = null) {_, dialog ->
                                        dialog.dismiss()
                                    }
                                }
                                is Resource.Error -> {
                                    Toast.makeText(requireActivity(), it.message ?: "", Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    }
                }
                null
            }
            3 -> {
                // There are three outcomes. An already real-named card shows a dialog; haszdy
                // opens AlreadyRealNameActivity with realnameCopy; otherwise the browser opens
                // realNameUrl.
                if (cardInfo?.alreadyRealName == true) {
                    requireActivity().showCommonDialog(message = "当前已实名", positiveText = "确定", negativeText = null) {_, dialog ->
                        dialog.dismiss()
                    }
                    null
                } else {
                    if (cardInfo == null) {
                        null
                    } else if (cardInfo!!.haszdy) {
                        AlreadyRealNameActivity.start(requireContext(), cardInfo!!.realnameCopy)
                        null
                    } else {
                        Intent(requireActivity(), BrowserActivity::class.java).apply {
                            putExtra("url", cardInfo?.realNameUrl)
                        }
                    }

                }
            }
            4 -> {
                Intent(requireActivity(), BrowserActivity::class.java).apply {
                    putExtra("url", ServiceUrls.walletUrl() + (cardInfo?.newIccid ?: ""))
                }
            }
            5 -> {
                Intent(requireActivity(), RechargeRecordListActivity::class.java)
            }
            else -> {
                // Covers position 6 and any later index. Launching for a result lets an OK return
                // reload the data through onActivityResult.
                activityLauncher?.launch(Intent(requireActivity(), UserListActivity::class.java))
                null
            }

        }

        if (intent != null) {
            startActivity(intent)
        }
    }

    fun formatFlow(value: Double): String {
        // "#0.##" keeps at least one integer digit and up to two decimals. 1536.0 gives "1.5GB",
        // 1000.0 gives "0.98GB", and 0.0 gives "0GB".
        return DecimalFormat("#0.##").format(value / 1024) + "GB"
    }

    /**
     * Each call shows the progress dialog. Every emission then hides it and stops the refresh
     * spinner, whether it is a success or an error.
     */
    fun loadData() {
        (requireActivity() as BaseBindingActivity<*>).showProgressDialog()

        lifecycleScope.launchWhenCreated {
            viewModel.getCardInfo().collect {
                (requireActivity() as BaseBindingActivity<*>).dismissProgressDialog()
                binding.refreshLayout.isRefreshing = false

                when(it) {
                    is Resource.Success -> {
                        bindCardInfo(it.data)
                    }
                    is Resource.Error -> {
                        // A failed load sends the user back to the login screen
                        requireActivity().showCommonDialog(message = it.message.toString(), positiveText = null) { _, _ ->
                            AccountManager.logout()
                            // The positive button calls AccountManager.logout before LoginActivity
                            // is started.
                            startActivity(Intent(context, LoginActivity::class.java))
                        }
                    }
                }
            }

        }

    }
}
