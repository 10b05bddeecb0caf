/*
 * Bottom-anchored list picker: a RecyclerView fed by ListAdapter with the given strings, where a
 * tap dismisses the dialog and reports the tapped position. The window spans the screen width, and
 * its height is the content's measured height.
 */
package com.cylenor.weight.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DialogViewListBinding
import app.media.ScreenUtils
import com.cylenor.pianyichong.R
import util.DensityUtils

/**
 * 列表弹窗
 * @param list 选项列表
 * @param callback  点击回调（选中位置，弹窗）
 */
class ListDialog(context: Context, list: ArrayList<String>, callback: (Int, Dialog) -> Unit) : BaseDialog(context, R.style.AlertDialog) {
    init {
        val binding = DialogViewListBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(binding.root)
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Adds 1 dp below every row, the last one included, as spacing between items.
                outRect.bottom = DensityUtils.dp2px(parent.context, 1)
            }
        })
        binding.recyclerView.adapter = ListAdapter().apply {
            setList(list)
            setOnItemClickListener { _, _, pos ->
                dismiss()
                callback(pos, this@ListDialog)
            }
        }
        // Measuring with no size limits gives the content's natural height, which the window uses
        // as its height.
        binding.root.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ScreenUtils.getScreenSize().width, binding.root.measuredHeight)
            it.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        }
    }
}
