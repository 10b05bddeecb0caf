/*
 * Binds each NewsBean to a row built from NewsRowBinding. onCreateDefViewHolder inflates the
 * binding into a BaseBindingViewHolder, and convert fills in the title, remark and date text. Row
 * taps go to whatever item click listener the adapter holds, along with the holder's current
 * position.
 */
package com.cylenor.ui.news

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cylenor.base.BaseBindingViewHolder
import com.cylenor.data.model.NewsBean
import com.cylenor.pianyichong.R
import app.databinding.NewsRowBinding
import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * 资讯 adapter
 *
 */
class NewsAdapter : BaseQuickAdapter<NewsBean, BaseBindingViewHolder<NewsRowBinding>>(R.layout.row_news), LoadMoreModule {

    override fun convert(holder: BaseBindingViewHolder<NewsRowBinding>, item: NewsBean) {
        holder.binding.apply {
            newsTitle.text = item.title
            newsSubmit.text = item.remark
            newsTime.text = item.createDateStr
            root.setOnClickListener {
                // layoutPosition is read at click time, not bind time, so it reflects where the
                // row is now. If no listener is set, the tap does nothing.
                this@NewsAdapter.getOnItemClickListener()?.onItemClick(this@NewsAdapter, it, holder.layoutPosition)
            }
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<NewsRowBinding> {
        val inflater = LayoutInflater.from(parent.context)
        return BaseBindingViewHolder(NewsRowBinding.inflate(inflater, parent, false))
    }
}
