/*
 * Builds and creates the app's file and image directories, and clears or measures Glide's image
 * caches. Clearing runs each Glide call on the thread it needs: a background thread for the disk
 * and the main thread for memory. A recursive delete and a recursive size sum walk cache folders,
 * and the size is turned into a B/KB/MB/GB/TB label. Two helpers also resolve a Uri to a file path
 * or delete the file behind it.
 */
package app.media

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import com.bumptech.glide.Glide
import java.io.File
import java.math.BigDecimal

/** 缓存管理
 *
 */
object DiskCacheManager {
    // 文件缓存路径
    fun getExternalFilesPath(context: Context): String {
        // The "files" subfolder is created on each call, so callers can write into the returned
        // path at once.
        val path = context.getExternalFilesDir(null)?.absolutePath + "/files/"
        File(path).mkdirs()
        return path
    }

    // 图片路径
    fun getImagesDir(context: Context): String {
        // From Android R on, images go to the shared Pictures folder, and before that to the app's
        // own external files folder, both under "images/".
        val path = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath + "/images/"
        } else {
            context.getExternalFilesDir(null)?.absolutePath + "/images/"
        }

        File(path).mkdirs()
        return path
    }

    fun getCropFile(context: Context): File {
        // The name is fixed, so each call returns the same file, reused for every crop; it is
        // created empty when absent.
        val file = File(getImagesDir(context), "crop_file.jpg")
        if (!file.exists()) {
            file.createNewFile()
        }
        return file
    }

    fun generateFileName(): String {
        val source = ('A'..'Z') + ('a'..'z') + ('0'..'9')
        // 16 characters drawn from 62 letters and digits, then the current millis, for example 16
        // characters, then 13 digits, then ".jpg".
        return (1..16).map { source.random() }.joinToString("") + "${System.currentTimeMillis()}" + ".jpg"
    }

    /**
     * 清除图片所有缓存
     *
     * @param context context
     */
    fun clearAllCaches(context: Context) {
        // Disk clearing may still be running on its own thread when the folder delete below
        // starts.
        clearDiskCache(context)
        clearMemoryCache(context)
        deleteRecursive(context.externalCacheDir.toString() + "/image_manager_disk_cache", true)
    }

    @SuppressLint("CheckResult")
    fun clearDiskCache(context: Context) {
        try {
            // Glide's disk clear must not run on the main thread, so on the main thread it moves
            // to a new thread.
            if (Looper.myLooper() === Looper.getMainLooper()) {
                Thread { clearGlideDiskCache(context = context) }.start()
            } else {
                Glide.get(context).clearDiskCache()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun clearGlideDiskCache(context: Context) {
        Glide.get(context).clearDiskCache()
    }

    fun clearMemoryCache(context: Context) {
        try {
            // Glide's memory clear must run on the main thread, so a call from any other thread
            // does nothing.
            if (Looper.myLooper() === Looper.getMainLooper()) {
                Glide.get(context).clearMemory()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取图片缓存大小
     *
     * @param context context
     * @return 格式化后的大小
     */
    fun getCacheSize(context: Context): String {
        return try {
            // Measures the internal cache folder, and an error gives an empty string instead of a
            // size.
            formatSize(getDirectorySize(File("${context.cacheDir}/image_manager_disk_cache")))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 递归删除文件夹下所有文件
     *
     * @param file 文件夹路径
     * @param deleteFolder 是否删除文件夹
     */
    private fun deleteRecursive(file: String, deleteFolder: Boolean) {
        // Children are removed first, and a folder is deleted only when deleteFolder is true and
        // it is empty afterwards; an error stops the walk and is only printed.
        if (!TextUtils.isEmpty(file)) {
            try {
                val currentPathFile = File(file)
                if (currentPathFile.isDirectory) {
                    val files = currentPathFile.listFiles()
                    for (f in files) {
                        deleteRecursive(f.absolutePath, true)
                    }
                }
                if (deleteFolder) {
                    // 删除空文件夹
                    if (currentPathFile.isDirectory) {
                        val files = currentPathFile.listFiles()
                        // A child that failed to delete keeps the folder, and the method returns
                        // without deleting it.
                        if (files.isNotEmpty()) {
                            return
                        }
                    }
                    currentPathFile.delete()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 获取指定文件夹大小
     *
     * @param f 文件夹
     * @return size
     */
    private fun getDirectorySize(f: File): Long {
        // Sums file lengths recursively, and a folder that cannot be listed adds 0, since the
        // exception is caught before anything is added.
        var size: Long = 0
        try {
            val flist = f.listFiles()
            for (value in flist!!) {
                size += if (value.isDirectory) {
                    getDirectorySize(value)
                } else {
                    value.length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }

    /**
     * 格式化
     *
     * @param size 字节数
     * @return size
     */
    private fun formatSize(size: Long): String {
        // Each unit keeps its fraction, rounded half up to two decimals: 1,572,864 bytes gives
        // 1536 KB, then 1.5 MB, "1.50MB".
        val kb = size / 1024.0
        // Below 1024 bytes the raw count is shown, for example "512B".
        if (kb < 1) {
            return "${size}B"
        }
        val mb = kb / 1024
        if (mb < 1) {
            return "${BigDecimal(kb.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()}KB"
        }
        val gb = mb / 1024
        if (gb < 1) {
            return "${BigDecimal(mb.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()}MB"
        }
        val tb = gb / 1024
        return if (tb < 1) {
            "${BigDecimal(gb.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()}GB"
        } else "${BigDecimal(tb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()}TB"
    }

    fun getPathFromUri(context: Context, uri: Uri): String? {
        val scheme = uri.scheme
        var path: String? = null
        // A Uri with no scheme is treated as a plain path, and schemes other than file and content
        // give null.
        if (scheme == null || ContentResolver.SCHEME_FILE == scheme) {
            path = uri.path
        } else if (ContentResolver.SCHEME_CONTENT == scheme) {
            var cursor: Cursor? = null
            try {
                // Asks the content provider for the DATA column, and an empty or null cursor
                // returns null.
                cursor = context.contentResolver.query(
                    uri,
                    arrayOf(MediaStore.Images.ImageColumns.DATA),
                    null,
                    null,
                    null
                )
                if (cursor == null || !cursor.moveToFirst()) {
                    return null
                }
                val column_index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                if (column_index > -1) {
                    path = cursor.getString(column_index)
                }
            } finally {
                cursor?.close()
            }
        }
        return path
    }

    fun deleteUri(uri: Uri): Boolean {
        // The Uri's path is used as a file path; a null path or a missing file gives false, and
        // otherwise the result of delete is returned.
        val file = File(uri.path ?: return false)
        if (file.exists()) {
            return file.delete()
        }
        return false
    }
}
