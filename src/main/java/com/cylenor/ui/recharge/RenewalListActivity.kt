/*
 * Hosts two renewal tab pages in a ViewPager2 that only the TabLayout drives. The pager adapter
 * and the tabs are built from separate lists, fragments and tabTitles, so both lists must keep the
 * same length and order for each tab position to match its page. Selecting a tab first moves the
 * pager and then calls the onTabSelected hook.
 */
package com.cylenor.ui.recharge

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.cylenor.base.BaseBindingActivity
import app.databinding.RechargeBinding

class RenewalListActivity : BaseBindingActivity<RechargeBinding>(RechargeBinding::inflate)  {

    /**
     * These fragments are built once along with the activity, and createFragment returns these
     * same instances rather than new ones.
     */
    val fragments = listOf(RenewalTabFragment.newInstance(), RenewalTabFragment.newInstance())

    private val tabTitles: ArrayList<String> = arrayListOf<String>("本月生效", "次月生效")

    override fun initView(savedInstanceState: Bundle?) {

        binding.toolbar.apply {
            backIcon.setOnClickListener(::onBackClicked)

            toolbarTitle.text = "充值续费"

        }

        binding.viewPager.apply {
            adapter = object : FragmentStateAdapter(this@RenewalListActivity) {

                override fun getItemCount(): Int {
                    return fragments.size
                }

                override fun createFragment(position: Int): Fragment {
                    return fragments[position] ?: throw IllegalStateException("vp2与fragment数量不匹配")
                }
            }
            // With two pages, this keeps both pages attached whichever one is shown.
            offscreenPageLimit = fragments.size

            // Swiping is turned off, so pages change only through the tab selection below.
            isUserInputEnabled = false

        }


        tabTitles.forEachIndexed { index, title ->
            binding.tabLayout.addTab(
                binding.tabLayout.newTab().setText(title)
            )
        }

        binding.tabLayout.apply {
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // If the tab is null, the pager falls back to page 0.
                    binding.viewPager.setCurrentItem(tab?.position ?: 0)
                    this@RenewalListActivity.onTabSelected(tab)
                }

            })
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    fun onTabSelected(tab: TabLayout.Tab?) {


    }

}
