package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.UserCardRowBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cylenor.base.BaseBindingViewHolder
import com.cylenor.data.model.CardBean
import com.cylenor.ktx.gone
import com.cylenor.ktx.visible
import com.cylenor.pianyichong.R

/**
 * The user's cards; the last entry is the "add card" row whatever card it holds. A card's subtitle
 * ("删除") is a child click that removes it.
 */
class CardListAdapter :
    BaseQuickAdapter<CardBean, BaseBindingViewHolder<UserCardRowBinding>>(R.layout.row_user_card) {

    init {
        addChildClickViewIds(R.id.subtitle)
    }

    override fun convert(holder: BaseBindingViewHolder<UserCardRowBinding>, item: CardBean) {
        with(holder.binding) {
            if (holder.layoutPosition == itemCount - 1) {
                addCard.visible()
                itemCard.gone()
            } else {
                addCard.gone()
                itemCard.visible()
                itemCard.setTitleStr(item.iccidMark)
                itemCard.setSubtitle("删除")
            }
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<UserCardRowBinding> =
        BaseBindingViewHolder(UserCardRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
