/*
 * Takes or picks a photo and hands it to a system crop activity, with DiskCacheManager's crop file
 * as the shared image location. openCamera and pickImage return permission launchers that start
 * the given result launcher once access is granted. After the camera result, startCrop reads the
 * same crop file and has the cropped image written back over it. On Android N and later the file
 * is exposed through a FileProvider content URI with read and write granted to each resolving app;
 * older versions pass a file URI. The crop functions report launch success as a Boolean instead of
 * throwing.
 */
package com.cylenor.ktx

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import app.media.DiskCacheManager
import java.io.File

/**
 * Storage and camera permissions to launch through the launchers from openCamera and pickImage;
 * getPermissions returns this same array.
 */
private var permissions = arrayOf(
    Manifest.permission.READ_EXTERNAL_STORAGE,
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.CAMERA,
)

/**
 * Used below Android N. The input is the given uri and the output is a file URI to the crop file.
 * Returns false when no app handles the crop action or when the launch throws.
 */
fun cropUri(activity: Activity, uri: Uri, result: ActivityResultLauncher<Intent>): Boolean {
    var success = false
    val intent = Intent("com.android.camera.action.CROP")
    intent.setDataAndType(uri, "image/*")
    putCropExtras(intent)
    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(DiskCacheManager.getCropFile(activity)))

    if (isIntentResolvable(activity, intent)) {
        try {
            result.launch(intent)
            success = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    return success
}

fun cropCacheFile(activity: Activity, result: ActivityResultLauncher<Intent>): Boolean {
    var success = false
    var intent = Intent("com.android.camera.action.CROP")
    // Input and output are the same content URI, so the cropper reads the crop file and overwrites
    // it.
    val uri = getFileUri(activity, DiskCacheManager.getCropFile(activity))
    // The assertion holds because grantFileUriPermissions always returns the intent it was given.
    intent = grantFileUriPermissions(activity, DiskCacheManager.getCropFile(activity), intent)!!
    intent.setDataAndType(uri, "image/*")
    putCropExtras(intent)
    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
    if (isIntentResolvable(activity, intent)) {
        try {
            result.launch(intent)
            success = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return success
}

/**
 * Asks for a square 1:1 crop scaled to 200 by 200 and saved as JPEG. The result is written to
 * EXTRA_OUTPUT rather than returned as a bitmap in the result intent.
 */
private fun putCropExtras(intent: Intent) {
    intent.putExtra("crop", "true")
    intent.putExtra("aspectX", 1)
    intent.putExtra("aspectY", 1)
    intent.putExtra("outputX", 200)
    intent.putExtra("outputY", 200)
    intent.putExtra("return-data", false)
    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
}

/**
 * A null file throws NullPointerException at the assertion. Grants write and read access on the
 * FileProvider URI to every package whose activity resolves the intent, then sets both flags on
 * the intent as well.
 */
fun grantFileUriPermissions(context: Context, file: File?, intent: Intent): Intent? {
    val uri = FileProvider.getUriForFile(context, "com.cylenor.pianyichong.fileprovider", file!!)
    val resInfoList = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
    for (resolveInfo in resInfoList) {
        val packageName = resolveInfo.activityInfo.packageName
        context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    return intent
}

fun getFileUri(context: Context, file: File): Uri {
    return FileProvider.getUriForFile(context, "com.cylenor.pianyichong.fileprovider", file)
}

fun getPermissions(): Array<String> {
    return permissions
}

/**
 * Does nothing when the crop image file does not exist; returns whether a cropper was launched.
 */
fun startCrop(activity: Activity, result: ActivityResultLauncher<Intent>): Boolean {
    if (DiskCacheManager.getCropFile(activity).exists()) {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cropCacheFile(activity, result)
        } else {
            val uri = Uri.fromFile(DiskCacheManager.getCropFile(activity))
            cropUri(activity, uri, result)
        }
    }
    return false
}

/**
 * Returns false for a null intent or when no activity matches. The last line parses as (size ?: 0)
 * > 0.
 */
fun isIntentResolvable(activity: Activity, intent: Intent?): Boolean {
    val packageManager = activity.packageManager
    val resolves = intent?.let {
        packageManager.queryIntentActivities(it, PackageManager.MATCH_DEFAULT_ONLY)
    }
    return resolves?.size ?: 0 > 0
}

/**
 * Call this during setup, before the activity is started, and launch the returned launcher with
 * getPermissions(). Once access is granted, the camera is told to write the full image to the crop
 * file's URI: a content URI from N onward, a file URI before that.
 */
fun ComponentActivity.openCamera(result: ActivityResultLauncher<Intent>): ActivityResultLauncher<Array<String>> {
    return registerActivityPermissionsCompat { isGranted ->
        if (isGranted) {
            try {
                var imageUri: Uri
                var cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

                imageUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val uri = getFileUri(this, DiskCacheManager.getCropFile(this))
                    cameraIntent = grantFileUriPermissions(this, DiskCacheManager.getCropFile(this), cameraIntent)!!
                    uri
                } else {
                    Uri.fromFile(DiskCacheManager.getCropFile(this))
                }

                DiskCacheManager.deleteUri(imageUri)
                cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE)
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)

                // When no camera app resolves, nothing is launched and the caller gets no error.
                if (isIntentResolvable(this, cameraIntent)) {
                    result.launch(cameraIntent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

/**
 * After access is granted, opens the picker over external images. The chosen image comes back in
 * the result intent's data and is not copied to the crop file here.
 */
fun ComponentActivity.pickImage(result: ActivityResultLauncher<Intent>): ActivityResultLauncher<Array<String>> {
    return registerActivityPermissionsCompat { isGranted ->
        if (isGranted) {
            val photoPickerIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            photoPickerIntent.setType("image/*")
            result.launch(photoPickerIntent)
        }
    }
}
