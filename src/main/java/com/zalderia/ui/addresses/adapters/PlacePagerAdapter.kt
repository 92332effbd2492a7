/*
 * Builds a tab pager with one AddressesChildFragment per category title, each created with the
 * same isSelectable flag, and records the live fragment at each position for getFragmentAt.
 */
package com.zalderia.ui.addresses.adapters

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zalderia.ui.addresses.AddressesChildFragment

class PlacePagerAdapter(fm: FragmentManager,
                        private val categoriesList: List<String>,
                        private val isSelectable: Boolean) : FragmentPagerAdapter(fm) {

    private val fragments = SparseArray<Fragment>()

    override fun getCount() = categoriesList.size

    override fun getPageTitle(position: Int): CharSequence {
        return categoriesList[position]
    }

    override fun getItem(position: Int): Fragment = AddressesChildFragment.newInstance(isSelectable)

    /**
     * super may return a fragment the FragmentManager already holds without calling getItem, so
     * caching this result tracks the fragment actually shown; getFragmentAt gives null before this
     * or after destroyItem.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val f = super.instantiateItem(container, position) as Fragment
        fragments.put(position, f)
        return f
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        fragments.delete(position)
        super.destroyItem(container, position, obj)
    }

    fun getFragmentAt(position: Int): Fragment? {
        return fragments.get(position)
    }
}
