/*
 * Non-cancelable update prompt showing title and content: positive reports -1 through callback,
 * while any dismissal cancels scope and reports -2. startDown swaps the buttons for a progress
 * area, downloads into the DiskCacheManager.getExternalFilesPath directory and mirrors progress on
 * the main thread through scope. On completion it installs once through installApk, or runs call
 * on API 26+ when install permission is missing. installApk's completion lambda swaps the dismiss
 * listener before dismissing.
 */
package com.cylenor.weight.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.DialogUpdateBinding
import app.media.ApkInstaller
import app.media.DiskCacheManager
import app.media.ScreenUtils
import com.cylenor.base.CyleNorApplication
import com.cylenor.ktx.gone
import com.cylenor.ktx.visible
import com.cylenor.pianyichong.R
import util.DensityUtils
import downloader.DownloadProgress
import downloader.download
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * 更新弹窗
 * @param title 标题
 * @param content 内容
 * @param callback  [-1:确定，-2：取消]
 */
class UpdateDialog(context: Context, title: String, content: String, callback: (Int, Dialog) -> Unit) : BaseDialog(context, R.style.AlertDialog) {
    val binding: DialogUpdateBinding = DialogUpdateBinding.inflate(LayoutInflater.from(context), null, false)
    var downUrl: String? = null
    var apkFilePath:File? = null
    /**
     * Main-thread scope for progress updates; cancelling it on dismiss stops further view updates
     * and the install step.
     */
    private val scope = MainScope()

    init {
        setContentView(binding.root)
        binding.root.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Width is the screen width less 100 dp; height wraps the content.
        window?.setLayout(ScreenUtils.getScreenSize().width - DensityUtils.dp2px(context, 100), ViewGroup.LayoutParams.WRAP_CONTENT)
        with(binding) {
            titleText.text = title
            messageText.text = content
            negativeButton.setOnClickListener {
                // The dismiss listener below delivers the -2.
                dismiss()
            }
            positiveButton.setOnClickListener {
                // Positive reports -1 without dismissing the dialog.
                callback(DialogInterface.BUTTON_POSITIVE, this@UpdateDialog)
            }
        }

        setOnDismissListener {
            // Every dismissal, including dismiss() calls from code, runs this listener until
            // installApk replaces it, so -2 is reported whatever closed the dialog.
            scope.cancel()
            callback(DialogInterface.BUTTON_NEGATIVE, this)
            dismiss()
        }
    }

    // Closed after the installer opens: the update went on, so no -2.
    fun installApk() = ApkInstaller.install(context, apkFilePath) { setOnDismissListener { scope.cancel() }; dismiss() }

    @SuppressLint("SetTextI18n")
    fun startDown(url: String, fileName: String, call: () -> Unit) {
        with(binding) {
            negativeButton.gone()
            positiveButton.gone()
            updateLayout.visible()
        }
        downUrl = url
        GlobalScope.download(url, fileName, DiskCacheManager.getExternalFilesPath(CyleNorApplication.instance)).run {
            // The path is joined by plain concatenation, so the directory string must already end
            // with a separator for this to point at the downloaded file.
            apkFilePath = File("${DiskCacheManager.getExternalFilesPath(CyleNorApplication.instance)}$fileName")
            // Every launched coroutine shares this flag, and all of them run on the main thread
            // through MainScope, so the check and the set cannot interleave.
            var isInstall = false
            progress().onEach {
                scope.launch {
                    // toInt truncates, e.g. 42.7 becomes 42.
                    val progress = it.progress.percent().toInt()
                    binding.progressBar.progress = progress
                    binding.progressText.text = "$progress%"
                    // 下载完成后只触发一次安装
                    if (it is DownloadProgress.Completed) {
                        if (!isInstall) {
                            isInstall = true
                            // canRequestPackageInstalls exists only from API 26 (O), hence the
                            // version check before calling it.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O  && !CyleNorApplication.instance.packageManager.canRequestPackageInstalls()) {
                                call.invoke()
                            } else {
                                installApk()
                            }
                        }
                    }
                }
            }.launchIn(scope)
            start()
        }
    }
}
