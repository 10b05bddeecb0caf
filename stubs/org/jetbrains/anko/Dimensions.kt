package org.jetbrains.anko

import android.content.Context
import android.view.View

// Replacement for Anko's dip helpers (Anko is not served by a registry here): dp to whole pixels.

fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

fun View.dip(value: Int): Int = context.dip(value)
