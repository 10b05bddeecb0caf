package com.cylenor.weight.dialog.viewholder

import android.view.View
import app.databinding.DialogConfirmBinding

/** Holds the common dialog's views. */
class CommonViewHolder(val binding: DialogConfirmBinding) {
    val view: View = binding.root
}
