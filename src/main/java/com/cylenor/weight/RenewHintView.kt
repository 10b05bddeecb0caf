/*
 * Inflates R.layout.view_renew_hint unattached, binds it and adds its root to this frame. Callers
 * reach the hint's views through mBinding.
 */
package com.cylenor.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.ViewRenewHintBinding
import com.cylenor.pianyichong.R

/** The home page's renewal hint (R.layout.view_renew_hint). */
class RenewHintView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    val mBinding: ViewRenewHintBinding =
        ViewRenewHintBinding.bind(LayoutInflater.from(context).inflate(R.layout.view_renew_hint, this, false))
            .also { addView(it.root) }
}
