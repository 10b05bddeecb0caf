/*
 * Inflates R.layout.view_wallet unattached and adds its root to this frame. The wallet row's views
 * are then reached through mBinding.
 */
package com.cylenor.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.ViewWalletBinding
import com.cylenor.pianyichong.R

/** The profile's wallet row with its top-up button (R.layout.view_wallet). */
class WalletView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    val mBinding: ViewWalletBinding =
        ViewWalletBinding.bind(LayoutInflater.from(context).inflate(R.layout.view_wallet, this, false))
            .also { addView(it.root) }
}
