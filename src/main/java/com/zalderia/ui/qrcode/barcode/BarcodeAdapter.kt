/*
 * Pages three images that all show the same bitmap; setBitmap swaps the bitmap and asks the pager
 * to rebuild every page. count() only returns the index stored by setCurrent and has nothing to do
 * with getCount.
 */
package com.zalderia.ui.qrcode.barcode

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter

/**
 * The three code formats as pages; each page shows the code last generated, and count() is the
 * page that is shown.
 */
class BarcodeAdapter : PagerAdapter() {

    private var bitmap: Bitmap? = null
    private var current = 0

    fun count(): Int = current

    fun setCurrent(position: Int) {
        current = position
    }

    fun setBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
        notifyDataSetChanged()
    }

    override fun getCount(): Int = PAGES

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        ImageView(container.context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageBitmap(bitmap)
            container.addView(this)
        }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    /**
     * POSITION_NONE makes notifyDataSetChanged destroy and recreate each page; an unchanged
     * position would leave the old bitmap on screen.
     */
    override fun getItemPosition(item: Any): Int = POSITION_NONE

    private companion object {
        const val PAGES = 3
    }
}
