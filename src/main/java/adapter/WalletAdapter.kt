/*
 * Fills each top-up row from a WalletBean: both amounts are shown in yuan, and the row's selected
 * state follows the bean's select flag.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.RowWalletBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cylenor.base.BaseBindingViewHolder
import com.cylenor.data.model.WalletBean
import com.cylenor.pianyichong.R

/** The top-up amounts: what is paid, what is given on top, and which one is chosen. */
class WalletAdapter :
    BaseQuickAdapter<WalletBean, BaseBindingViewHolder<RowWalletBinding>>(R.layout.row_wallet) {

    override fun convert(holder: BaseBindingViewHolder<RowWalletBinding>, item: WalletBean) {
        with(holder.binding) {
            // A price of 50 with giving 5 shows "50元" here and "送5元" below.
            rechargePriceText.text = "${item.price}元"
            givingPriceText.text = "送${item.giving}元"
            // Set on every bind, false too, so a reused row drops its previous item's selection.
            root.isSelected = item.select
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<RowWalletBinding> =
        BaseBindingViewHolder(RowWalletBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
