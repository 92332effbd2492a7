/*
 * Feeds a ViewPager one view per list item. instantiateItem inflates the layout the subclass
 * chooses for the position, lets the subclass fill it with that item, adds it to the container and
 * returns the view itself as the page key. destroyItem then removes that view, and
 * isViewFromObject compares views with keys by equality.
 */
package com.zalderia.helpers.cardslider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.viewpager.widget.PagerAdapter

/**
 * One page per item; each page is inflated from getItemLayoutId and filled by
 * loadBackgroundImage.
 */
abstract class CardSliderAdapter<T>(private val items: List<T>) : PagerAdapter() {

    @LayoutRes
    abstract fun getItemLayoutId(position: Int): Int

    abstract fun loadBackgroundImage(position: Int, itemContentView: View, background: T?)

    fun getItems(): List<T> = items

    override fun getCount(): Int = items.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context).inflate(getItemLayoutId(position), container, false)
        // getOrNull passes null for a position past the end of the list instead of throwing.
        loadBackgroundImage(position, view, items.getOrNull(position))
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`
}
