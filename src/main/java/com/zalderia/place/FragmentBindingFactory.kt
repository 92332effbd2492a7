package com.zalderia.place

import androidx.fragment.app.Fragment
import com.zalderia.databinding.FragmentPlaceBinding

class FragmentBindingFactory : (Fragment) -> FragmentPlaceBinding{
    /**
     * requireView throws unless the fragment's view exists, so bind only between onCreateView and
     * onDestroyView.
     */
    override fun invoke(fragment: Fragment): FragmentPlaceBinding = FragmentPlaceBinding.bind(fragment.requireView())

}
