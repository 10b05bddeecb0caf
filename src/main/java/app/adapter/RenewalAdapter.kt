package app.adapter

import app.databinding.RowRenewalBinding
import app.extension.AdapterExtension
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cylenor.base.BaseBindingViewHolder
import com.cylenor.pianyichong.R
import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * Item strings are never read; only the list size decides how many rows appear.
 */
class RenewalAdapter :
    BaseQuickAdapter<String, BaseBindingViewHolder<RowRenewalBinding>>(R.layout.row_renewal),
    AdapterExtension {

    // Rows show only the layout's static content
    override fun convert(holder: BaseBindingViewHolder<RowRenewalBinding>, item: String) {
    }

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseBindingViewHolder<RowRenewalBinding> {
        // Inflated unattached so the list itself adds the row.
        val view = RowRenewalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseBindingViewHolder(view)
    }
}
