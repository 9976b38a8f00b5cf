/*
 * Checks through ContextCompat whether the camera and external storage read and write permissions
 * are all granted, and defines four distinct integer request codes.
 */
package de.dratatec.file.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

object PermissionUtil {

    /**
     * All four values differ, so each can mark a separate request.
     */
    const val PERMISSION_CODE = 999

    const val PERMISSION_CODE_1 = 9999

    const val PERMISSION_CODE_2 = 99999

    const val PERMISSION_CODE_3 = 99


    private fun hasPermission(context: Context,permission: String):Boolean{
        return ContextCompat.checkSelfPermission(context,permission) == PackageManager.PERMISSION_GRANTED
    }

    fun hasPermissions(activity: Activity):Boolean{
        // True only when all three are granted; && stops at the first missing one, so a denied
        // camera skips both storage checks.
        if(hasPermission(activity,Manifest.permission.CAMERA)&& hasPermission(activity,Manifest.permission.READ_EXTERNAL_STORAGE) && hasPermission(activity,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            return true
        }else{
            return false
        }

    }

}
