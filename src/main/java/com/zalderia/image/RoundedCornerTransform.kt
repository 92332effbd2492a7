/*
 * Picasso transformation that redraws a bitmap into a new ARGB_8888 bitmap of the same size, with
 * rounded corners and an inset of margin pixels on every side, and then frees the source bitmap.
 */
package com.zalderia.image

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.zalderia.App
import com.squareup.picasso.Transformation

class RoundedCornerTransform(private val radius: Int, private val margin: Int) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val paint = Paint().apply {
            isAntiAlias = true
            shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }

        // radius is taken as dp and scaled by screen density, so at density 2.0 a radius of 4
        // becomes 8px; margin is used as raw pixels.
        val radiusPx = radius * App.context.resources.displayMetrics.density
        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        // Pixels outside the rectangle stay transparent; for a 100x100 source with margin 10, only
        // the area from 10 to 90 on each axis is painted.
        canvas.drawRoundRect(
            RectF(
                margin.toFloat(),
                margin.toFloat(),
                (source.width - margin).toFloat(),
                (source.height - margin).toFloat()
            ),
            radiusPx, radiusPx, paint
        )

        // Picasso expects a transformation to recycle its input when it returns a different
        // bitmap.
        if (source != output) {
            source.recycle()
        }

        return output
    }

    /**
     * Picasso caches results under this key, so it includes both radius and margin to keep each
     * setting cached separately.
     */
    override fun key(): String = "rounded(radius=$radius, margin=$margin)"
}
