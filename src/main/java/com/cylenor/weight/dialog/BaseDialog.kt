/*
 * AppCompatDialog base for the dialogs below, using the NoBackgroundDimDialog style when no theme
 * is passed.
 */
package com.cylenor.weight.dialog

import android.content.Context
import androidx.appcompat.app.AppCompatDialog
import com.cylenor.pianyichong.R

open class BaseDialog(context: Context, themeResId: Int = R.style.NoBackgroundDimDialog) : AppCompatDialog(context, themeResId) { }
