/*
 * Feeds a pager one MainContentFragment per model, built from the model's data, and uses the
 * model's title as the page title. As a FragmentStatePagerAdapter, it lets pages that are off
 * screen be destroyed, with their state saved.
 */
package com.zalderia.ui.mainscreen.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.zalderia.staff.models.mainscreen.MainScreenItemModel
import com.zalderia.ui.mainscreen.MainContentFragment

// Behavior 1: only the current fragment is resumed
class MainScreenPagerAdapter(fm: FragmentManager, private val items: List<MainScreenItemModel>):
        FragmentStatePagerAdapter(fm, 1) {

    /**
     * Builds a new fragment each time the pager asks for one.
     */
    override fun getItem(position: Int): Fragment {
        return MainContentFragment.newInstance(items[position].data)
    }

    override fun getCount(): Int = items.size

    override fun getPageTitle(position: Int): CharSequence? {
        return items[position].title
    }
}
