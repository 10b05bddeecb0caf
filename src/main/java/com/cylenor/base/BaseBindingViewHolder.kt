/*
 * View holder whose item view is the root of the binding it keeps.
 */
package com.cylenor.base

import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class BaseBindingViewHolder<VB : ViewBinding>(
    val binding: VB
) : BaseViewHolder(binding.root)
