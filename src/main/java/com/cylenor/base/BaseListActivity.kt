/*
 * Backs a paged, pull-to-refresh list screen built on a view-binding activity. Subclasses supply
 * the adapter, any extra RecyclerView setup and loadData, then hand each page back through
 * onSuccess or setData. The page counter is shared state: onRefresh sets it to 1, onLoadMore adds
 * 1, and setData reads it to choose between replacing and appending rows. loadData runs on the
 * first onResume of the instance, and again on retry, refresh or load-more. When the adapter
 * implements LoadMoreModule, setData also closes the load-more footer and switches further paging
 * on or off.
 */
package com.cylenor.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.databinding.FragmentListBinding
import com.cylenor.pianyichong.R
import com.cylenor.weight.LoadMoreEndGoneView

abstract class BaseListActivity<T> : BaseBindingActivity<FragmentListBinding>(ActivityBindingInflater),
    SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    private val errorView by lazy {
        layoutInflater.inflate(R.layout.view_error, binding.rvContent, false).apply {
            binding.layoutError.retryButton.setOnClickListener {
                binding.progress.visibility = View.VISIBLE
                visibility = View.INVISIBLE
                loadData()
            }
        }
    }

    private val emptyView by lazy {
        layoutInflater.inflate(R.layout.view_empty, binding.rvContent, false)
    }
    /**
     * Gates onResume so loadData fires only once per instance rather than on every resume.
     */
    private var isLoaded = false
    /**
     * Built on first access through adapter, so createAdapter runs a single time per activity.
     */
    private val adapterLazy = lazy {
        createAdapter()
    }

    private val layoutManagerLazy = lazy {
        LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    /**
     * Full-page threshold: onSuccess keeps load-more on only when a page returns at least this
     * many items.
     */
    protected open val pageSize = 10
    /**
     * Current 1-based page; only setData reads it, to decide whether to replace or append.
     */
    private var page = 1

    /**
     * Subclasses may return another view, or null to skip setting an empty view.
     */
    protected open val emptyViewInstance: View?
        get() = emptyView

    protected val adapter
        get() = adapterLazy.value

    abstract fun createAdapter(): BaseQuickAdapter<T, out BaseViewHolder>

    abstract fun initRecyclerView(rvContent: RecyclerView)

    protected abstract fun loadData()

    /**
     * Example: with pageSize 10, a 10-item page keeps paging on, while a 7-item or null page turns
     * it off; adapters without LoadMoreModule get true, which setData never reaches after its
     * early return.
     */
    protected fun onSuccess(list: List<T>?){
        val isLoadMoreEnabled = adapter !is LoadMoreModule || (list?.size ?: 0) >= pageSize
        setData(list, isLoadMoreEnabled)
    }

    protected fun setData(list: List<T>?, isLoadMoreEnabled: Boolean){
        setData(list?.toMutableList(), isLoadMoreEnabled, false)
    }

    /**
     * Clears the loading, error and refreshing states first, so every delivered page ends any
     * spinner regardless of content.
     */
    protected fun setData(list: MutableList<T>?, isLoadMoreEnabled: Boolean, enableDiff: Boolean){
        binding.run {
            rvContent.visibility = View.VISIBLE
            progress.visibility = View.GONE
            layoutError.root.visibility = View.GONE
            swipeRefreshLayout.isRefreshing = false
        }

        // 处理 RecyclerView 数据展示
        if (page == 1) {
            // Page 1 replaces all rows, so a refresh drops appended pages; the empty view is set
            // only for a null or empty list, and only if it is not already the empty layout's
            // first child, to avoid re-adding it.
            if (enableDiff)
                adapter.setDiffNewData(list)
            else
                adapter.setList(list)
            val emptyView = emptyViewInstance
            if (emptyView != null && (list?.size ?: 0) == 0) {
                if (adapter.emptyLayout?.getChildAt(0) != emptyView){
                    adapter.setEmptyView(emptyView)
                }
            }
        } else {
            // An empty later page adds nothing; with diffing, old and new rows are concatenated so
            // the diff sees the whole list.
            if (!list.isNullOrEmpty()) {
                if (enableDiff)
                    adapter.setDiffNewData((adapter.data + list).toMutableList())
                else
                    adapter.addData(list)
            }
        }

        // skip for not loadMore adapter
        if (adapter !is LoadMoreModule) return

        val loadMoreModule = adapter.loadMoreModule
        // Manage footer
        loadMoreModule.loadMoreComplete()

        // Paging stops here; for a linear layout the footer is hidden at once, then re-chosen once
        // the new rows are laid out.
        if (!isLoadMoreEnabled){
            val layoutManager: RecyclerView.LayoutManager? = binding.rvContent.layoutManager
            if (layoutManager is LinearLayoutManager) {
                loadMoreModule.loadMoreView = LoadMoreEndGoneView()
                loadMoreModule.isEnableLoadMore = false

                // Posted so visible positions reflect the rows just set; example: 5 rows all fully
                // shown give first 0 and last 4, and 4 + 1 == 5, so the footer stays hidden.
                binding.rvContent.post {
                    val manager = binding.rvContent.layoutManager as LinearLayoutManager
                    val lastElementVisible = manager.findLastCompletelyVisibleItemPosition()
                    val firstElementVisible = manager.findFirstCompletelyVisibleItemPosition()

                    // Hide the footer when every item already fits on screen
                    loadMoreModule.loadMoreView =
                        if ((lastElementVisible + 1 == adapter.itemCount) && (0 == firstElementVisible)){
                            LoadMoreEndGoneView()
                        }else{
                            SimpleLoadMoreView()
                        }

                    loadMoreModule.isEnableLoadMore = false
                }
            } else {
                // Other layout managers just stop paging and keep the current footer view.
                loadMoreModule.isEnableLoadMore = false
            }
        } else {
            loadMoreModule.isEnableLoadMore = true
        }
    }

    override fun onRefresh() {
        page = 1
        loadData()
    }

    /**
     * Inserts at index 0 of llRootView, so each later header goes above earlier ones.
     */
    protected fun addHeaderView(headerView: View){
        binding.llRootView.addView(headerView, 0)
    }

    /**
     * Sets the layout manager before initRecyclerView so a subclass can adjust or replace it, and
     * attaches the adapter last, after the load-more listener is registered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            // Assign swipeRefreshLayout
            swipeRefreshLayout.setOnRefreshListener(this@BaseListActivity)

            // Initial recyclerview
            rvContent.layoutManager = layoutManagerLazy.value
            initRecyclerView(rvContent)

            // Retry shows progress and hides the error layout; setData hides both again when data
            // arrives.
            layoutError.retryButton.setOnClickListener {
                progress.visibility = View.VISIBLE
                layoutError.root.visibility = View.GONE
                loadData()
            }

            if (adapter is LoadMoreModule) {
                adapter.loadMoreModule.setOnLoadMoreListener(this@BaseListActivity)
            }

            rvContent.adapter = adapter
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isLoaded = false
    }

    /**
     * Loads only on the first resume, so returning from another screen does not reload or reset
     * paging.
     */
    override fun onResume() {
        super.onResume()

        if (!isLoaded) {
            isLoaded = true
            loadData()
        }
    }

    /**
     * Advances the page before loading, so setData appends the response.
     */
    override fun onLoadMore() {
        page += 1
        loadData()
    }

    companion object {
        /**
         * Passed to the superclass constructor as the inflater for FragmentListBinding.
         */
        private val ActivityBindingInflater: (LayoutInflater) -> FragmentListBinding
            get() = FragmentListBinding::inflate
    }
}
