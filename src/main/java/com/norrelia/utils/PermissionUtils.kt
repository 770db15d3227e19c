/*
 * Checks that the camera and storage permissions are granted, asks the fragment to request all of
 * them when any is missing, and picks a directory for saved pictures.
 */
package com.norrelia.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.norrelia.R
import java.io.File

object PermissionUtils {

    /**
     * Each entry is checked in order, and the whole array is requested together even when only one
     * is missing.
     */
    private val permissionsArray = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    const val REQUEST_CODE_CAMERA = 9921
    const val REQUEST_CODE_CAMERA_CAPTURE = 9922
    const val REQUEST_CODE_VIDEO_CAPTURE = 9923
    const val REQUEST_CODE_GALLERY = 9924
    /**
     * Returns true only when every permission is granted. On false, the request goes out with
     * REQUEST_CODE_CAMERA, and the answer arrives in the fragment's permission-result callback.
     */
    fun checkPermissionAndOpenCamera(fragment: Fragment, context: Activity): Boolean {
        var permissionGranted = false
        for (permission in permissionsArray) {
            // Any state other than PERMISSION_DENIED counts as granted.
            permissionGranted = (ContextCompat.checkSelfPermission(
                context.applicationContext,
                permission
            ) != PackageManager.PERMISSION_DENIED)
            if (!permissionGranted) {
                break
            }
        }
        // The array is non-empty, so the loop always replaces the initial false before this check.
        if (!permissionGranted) {
            fragment.requestPermissions(permissionsArray, PermissionUtils.REQUEST_CODE_CAMERA)
        }
        return permissionGranted
    }

    /**
     * Falls back to internal filesDir when getExternalFilesDir returns null or the app-named
     * subdirectory does not exist after mkdirs.
     */
    fun getOutputDirectory(context: Context): File {
        val mediaDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.let {
            File(it, context.resources.getString(R.string.app_name)).apply { mkdirs() }
        }
        return if (mediaDir != null && mediaDir.exists())
            mediaDir else context.filesDir
    }
}
