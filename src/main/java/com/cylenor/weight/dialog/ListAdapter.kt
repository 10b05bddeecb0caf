package com.cylenor.weight.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.RowListTvBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cylenor.base.BaseBindingViewHolder
import com.cylenor.pianyichong.R

class ListAdapter : BaseQuickAdapter<String, BaseBindingViewHolder<RowListTvBinding>>(R.layout.row_list_tv) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<RowListTvBinding> {
        val inflater = LayoutInflater.from(parent.context)
        return BaseBindingViewHolder(RowListTvBinding.inflate(inflater, parent, false))
    }
    override fun convert(holder: BaseBindingViewHolder<RowListTvBinding>, item: String) {
        with(holder.binding) {
            listText.text = item
            root.setOnClickListener { onItemClickListener?.onItemClick(this@ListAdapter, it, holder.layoutPosition) }
        }
    }
}
