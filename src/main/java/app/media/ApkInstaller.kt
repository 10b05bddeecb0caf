/*
 * Opens the system package installer for an APK file on disk. Android N and later get a
 * FileProvider content URI with a read grant, and older versions get a plain file URI; the
 * callback runs once the installer activity has been started.
 */
package app.media

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.cylenor.base.CyleNorApplication
import java.io.File

object ApkInstaller {
    fun install(context: Context, file: File?, call: () -> Unit) {
        // A null or missing file returns quietly, so the callback does not run.
        if (file == null || !file.exists()) {
            return
        }
        val intent = Intent()
        // NEW_TASK lets a non-Activity context, such as the application, start the installer.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.action = Intent.ACTION_VIEW
        val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus ".fileprovider", so a provider with that
            // authority must be declared, or this call throws.
            FileProvider.getUriForFile(context, CyleNorApplication.instance.packageName + ".fileprovider", file)
        } else {
            Uri.fromFile(file)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        context.startActivity(intent)
        // This runs right after the launch request, not after the install finishes or is
        // cancelled.
        call.invoke()
    }
}
