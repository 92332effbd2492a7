/*
 * Binds a fragment's existing view to PlaceDetailsBinding; requireView throws if it is called
 * before that view exists.
 */
package com.zalderia.place

import androidx.fragment.app.Fragment
import com.zalderia.binding.PlaceDetailsBinding

class FragmentBindingFactory : (Fragment) -> PlaceDetailsBinding{
    override fun invoke(fragment: Fragment): PlaceDetailsBinding = PlaceDetailsBinding.bind(fragment.requireView())

}
