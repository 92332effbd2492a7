/*
 * An image view whose height is derived from its measured width and a width:height ratio, 16:9
 * unless XML attributes or setRatio give another ratio. Only the width that the superclass
 * measures is kept.
 */
package com.zalderia.ui.widgets

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.zalderia.ResourceIds

import kotlin.math.roundToInt

open class ImageViewWithRatio @JvmOverloads
constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : AppCompatImageView(context, attributeSet) {

    private var mRatioWidth = 16
    private var mRatioHeight = 9

    init {
        attributeSet?.let {
            // The attribute at index 1 is the width part of the ratio and index 0 is the height
            // part; either falls back to 16 or 9 if unset.
            val typedArray = context.obtainStyledAttributes(it, ResourceIds.imageViewWithRatio)
            mRatioWidth = typedArray.getInt(1, 16)
            mRatioHeight = typedArray.getInt(0, 9)
            typedArray.recycle()
        }
    }

    // Changing the ratio does not request a layout, so the new height appears only on the next
    // measure pass.
    fun setRatio(widthRatio: Int, heightRatio: Int) {
        mRatioWidth = widthRatio
        mRatioHeight = heightRatio
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val realWidth = measuredWidth
        // A width of 320 with a 16:9 ratio gives 320 / 16 * 9 = 180. Any height the parent
        // requested is ignored.
        val realHeight = (realWidth.toDouble() / mRatioWidth * mRatioHeight).roundToInt()
        setMeasuredDimension(realWidth, realHeight)
    }
}
