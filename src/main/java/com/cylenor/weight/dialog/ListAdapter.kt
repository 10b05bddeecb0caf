/*
 * BaseQuickAdapter that shows one string per row in a ListTvRowBinding and forwards row taps to
 * the adapter's item click listener.
 */
package com.cylenor.weight.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ListTvRowBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cylenor.base.BaseBindingViewHolder
import com.cylenor.pianyichong.R

class ListAdapter : BaseQuickAdapter<String, BaseBindingViewHolder<ListTvRowBinding>>(R.layout.row_list_tv) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<ListTvRowBinding> {
        val inflater = LayoutInflater.from(parent.context)
        // Inflating against parent without attaching lets the row take the RecyclerView's layout
        // params.
        return BaseBindingViewHolder(ListTvRowBinding.inflate(inflater, parent, false))
    }
    override fun convert(holder: BaseBindingViewHolder<ListTvRowBinding>, item: String) {
        with(holder.binding) {
            listText.text = item
            // The position comes from layoutPosition when the tap happens, so it reflects where
            // the row sits at that moment.
            root.setOnClickListener { getOnItemClickListener()?.onItemClick(this@ListAdapter, it, holder.layoutPosition) }
        }
    }
}
