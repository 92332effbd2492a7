package com.zalderia.booking

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.zalderia.App
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object BitmapUtils {

    /**
     * Creates a Google Maps marker icon from a drawable resource with tint applied.
     *
     * @param iconResId Drawable resource ID for the marker icon
     * @param colorResId Color resource ID for the icon tint
     * @return BitmapDescriptor usable with Google Maps markers, or null if drawable not found
     */
    @JvmStatic
    fun createMarkerIcon(context: Context, iconResId: Int, colorResId: Int): BitmapDescriptor? {
        // A missing drawable gives null instead of an empty marker.
        val vectorDrawable = ContextCompat.getDrawable(context, iconResId) ?: return null

        vectorDrawable.setTint(ContextCompat.getColor(context, colorResId))
        // The drawable draws into these bounds, so they must match the bitmap size below for the
        // icon to fill it exactly.
        vectorDrawable.setBounds(0, 0, vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight)

        val bitmap = Bitmap.createBitmap(
            vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        vectorDrawable.draw(canvas)

        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Saves a bitmap image to a file and returns its URI for sharing.
     * Uses a FileProvider URI on API above 23 and a file URI otherwise.
     *
     * @param image The bitmap to save
     * @return URI pointing to the saved image, or null on failure
     */
    fun saveBitmapToUri(image: android.graphics.Bitmap?): Uri? {
        var bmpUri: Uri? = null
        try {
            // A timestamp name gives each call its own file in the external cache directory.
            val file = File(
                App.getAppContext().externalCacheDir,
                "${System.currentTimeMillis()}.jpg"
            )
            val out = FileOutputStream(file)
            // With a null image nothing is written, yet the empty file is kept and its URI is
            // still returned.
            image?.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out)
            out.close()

            bmpUri = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                // FileProvider throws IllegalArgumentException unless this authority matches a
                // declared provider; that exception is not caught here.
                FileProvider.getUriForFile(
                    App.getAppContext(),
                    "com.zalderia.barslona",
                    file
                )
            } else {
                Uri.fromFile(file)
            }
        } catch (e: IOException) {
            // Only IOException is handled; bmpUri then stays null.
            e.printStackTrace()
        }

        return bmpUri
    }
}
