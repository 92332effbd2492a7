/*
 * Pages through pageCount fragments that createPage builds on demand, and wraps every index passed
 * to setCurrentItem into range. initAdapter installs the adapter and setPageCount sizes it. The
 * count may be set before or after initAdapter, because setPageCount notifies only an adapter that
 * is already present.
 */
package com.zalderia.ui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager of pageCount fragments whose ends join: moving past the last page goes to the
 * first, and before the first to the last.
 */
open class CircularViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    private var pageCount = 0

    fun setPageCount(count: Int) {
        pageCount = count
        adapter?.notifyDataSetChanged()
    }

    fun initAdapter(fragmentManager: FragmentManager, createPage: (Int) -> Fragment) {
        // Only the current page's fragment is resumed; the others are held at most in the started
        // state.
        adapter = object : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = pageCount

            override fun getItem(position: Int): Fragment = createPage(position)
        }
    }

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        super.setCurrentItem(wrap(item), smoothScroll)
    }

    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(wrap(item))
    }

    /**
     * floorMod keeps the result in 0..pageCount-1 for negative input too: with 5 pages, 5 gives 0
     * and -1 gives 4. With no pages the index passes through unchanged.
     */
    private fun wrap(item: Int): Int = if (pageCount > 0) Math.floorMod(item, pageCount) else item
}
