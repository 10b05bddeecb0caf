/*
 * Shows a list of news items loaded through ConsultViewModel.getAppNotice() and opens a detail
 * screen for a tapped item. loadData starts collecting the flow, and ResourceCollector receives
 * each result and calls showNews, which hands the list to the base class's onSuccess. The adapter
 * from createAdapter renders the rows, and its click listener starts NewsDataActivity with the
 * tapped NewsBean as the "bean" extra.
 */
package com.cylenor.ui.news

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cylenor.base.BaseListActivity
import com.cylenor.data.model.NewsBean
import com.cylenor.pianyichong.R
import com.cylenor.ui.consult.viewmodel.ConsultViewModel
import app.databinding.PlaceholderBinding
import app.databinding.ToolbarBinding

/**
 * 资讯列表
 *
 */
class NewsActivity : BaseListActivity<NewsBean>() {
    val viewModel: ConsultViewModel by viewModels()

    /**
     * 加载数据
     */
    override fun loadData() {
        lifecycleScope.launchWhenStarted {
            // The collector holds this activity so results reach showNews. Collection pauses below
            // STARTED and resumes afterwards, and each loadData call launches another collection.
            viewModel.getAppNotice().collect(ResourceCollector(this@NewsActivity))
        }
    }

    /**
     * 显示资讯列表
     */
    fun showNews(list: List<NewsBean>) {
        onSuccess(list)
    }

    /**
     * 初始化视图
     */
    override fun initView(savedInstanceState: Bundle?) {
        // 添加头布局
        addHeaderView(createHeader())
        // 添加toolbar
        addHeaderView(createToolbar())
    }

    override fun initRecyclerView(recyclerView: RecyclerView) {
        recyclerView.setBackgroundColor(Color.WHITE)
    }

    /**
     * 创建adapter
     */
    override fun createAdapter(): BaseQuickAdapter<NewsBean, out BaseViewHolder> {
        return NewsAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val newsBean = this.getItem(position)
                // The key "bean" must match the key NewsDataActivity reads with
                // getParcelableExtra.
                startActivity(
                    Intent(this@NewsActivity, NewsDataActivity::class.java).putExtra("bean", newsBean)
                )
            }
        }
    }

    /**
     * 创建标题栏
     * @return View
     */
    private fun createToolbar(): View {
        // Inflating with a null parent means the layout_ attributes on the XML root are not
        // applied.
        val toolbarBinding = ToolbarBinding.bind(layoutInflater.inflate(R.layout.layout_toolbar, null, false))
        toolbarBinding.apply {
            toolbarTitle.text = "热点资讯"
            backIcon.visibility = View.GONE
        }
        return toolbarBinding.root
    }

    /**
     * 创建headerView
     */
    private fun createHeader(): View {
        return PlaceholderBinding.bind(layoutInflater.inflate(R.layout.layout_news_header, null, false)).root
    }


}
