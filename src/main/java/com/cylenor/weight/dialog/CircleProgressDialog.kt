/*
 * AlertDialog whose whole content is the dialog_circle_progress layout.
 */
package com.cylenor.weight.dialog

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.cylenor.pianyichong.R

class CircleProgressDialog : AlertDialog {

    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    /**
     * The layout is set in onCreate, which runs when the dialog is first shown, so it replaces the
     * content view the alert installs in super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_circle_progress)
    }
}
