/*
 * Writes a Bitmap as a full-quality JPEG into the app's external Pictures folder and returns a
 * file Uri for it, or null when writing throws an IOException; the object only forwards to the
 * extension function.
 */
package com.zalderia.image

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

fun Bitmap.saveToJpgFileAndGetUri(context: Context, name: String): Uri? {
    return try {
        // A file that already has this name is overwritten, because FileOutputStream truncates it.
        val file = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "$name.jpg")
        val stream = FileOutputStream(file)
        compress(Bitmap.CompressFormat.JPEG, 100, stream)
        stream.close()
        Uri.fromFile(file)
    } catch (e: IOException) {
        e.printStackTrace()
        null
    }
}

object BitmapFileSaver {
    fun saveToJpg(bitmap: Bitmap, context: Context, name: String): Uri? = bitmap.saveToJpgFileAndGetUri(context, name)
}
