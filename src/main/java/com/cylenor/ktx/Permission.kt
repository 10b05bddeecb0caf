/*
 * Registers launchers that request several runtime permissions at once and reduce the result to
 * one Boolean. A short toast is shown for each denied camera or phone-state permission. The
 * Activity and Fragment builders run the same loop, and callers launch the returned launcher with
 * the array of permissions. Registration must happen before the owner reaches STARTED, as the
 * Activity Result API requires.
 */
package com.cylenor.ktx

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.cylenor.pianyichong.R

private fun createActivityLauncher(
    activity: ComponentActivity,
    onResult: (Boolean) -> Unit,
): ActivityResultLauncher<Array<String>> {
    return activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grantedMap ->
        var allGranted = true
        for ((permission, isGranted) in grantedMap) {
            if (!isGranted) {
                allGranted = false
                // A denied permission other than these two still sets allGranted to false, but
                // without a message.
                val msgRes = when (permission) {
                    Manifest.permission.CAMERA -> R.string.msg_permission_denied_camera
                    Manifest.permission.READ_PHONE_STATE -> R.string.msg_permission_denied_phone
                    else -> null
                }
                msgRes?.let { Toast.makeText(activity, it, Toast.LENGTH_SHORT).show() }
            }
        }
        // For example, camera granted and phone state denied gives one toast and then false.
        onResult(allGranted)
    }
}

private fun createFragmentLauncher(
    fragment: Fragment,
    onResult: (Boolean) -> Unit,
): ActivityResultLauncher<Array<String>> {
    return fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grantedMap ->
        var allGranted = true
        for ((permission, isGranted) in grantedMap) {
            if (!isGranted) {
                allGranted = false
                val msgRes = when (permission) {
                    Manifest.permission.CAMERA -> R.string.msg_permission_denied_camera
                    Manifest.permission.READ_PHONE_STATE -> R.string.msg_permission_denied_phone
                    else -> null
                }
                msgRes?.let {
                    // requireContext throws if the fragment is no longer attached when the result
                    // arrives.
                    Toast.makeText(fragment.requireContext(), it, Toast.LENGTH_SHORT).show()
                }
            }
        }
        // Receives true only when every requested permission was granted.
        onResult(allGranted)
    }
}

fun ComponentActivity.registerActivityPermissions(onResult: (Boolean) -> Unit): ActivityResultLauncher<Array<String>> =
    createActivityLauncher(this, onResult)

fun Fragment.registerFragmentPermissions(onResult: (Boolean) -> Unit): ActivityResultLauncher<Array<String>> =
    createFragmentLauncher(this, onResult)

/**
 * Builds the same launcher as registerActivityPermissions; openCamera and pickImage use this name.
 */
fun ComponentActivity.registerActivityPermissionsCompat(onResult: (Boolean) -> Unit): ActivityResultLauncher<Array<String>> =
    createActivityLauncher(this, onResult)

/**
 * True when every one of the permissions is already granted.
 */
fun checkAppPermissions(activity: Activity, permissions: Array<String>): Boolean =
    permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }
