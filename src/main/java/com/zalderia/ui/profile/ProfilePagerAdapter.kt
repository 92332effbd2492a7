/*
 * Supplies the pages of the profile view pager: profile, bank card and settings when the
 * extraPayment flag is on, and only profile and settings when it is off.
 */
package com.zalderia.ui.profile

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zalderia.booking.FeatureFlags
import com.zalderia.ui.profile.bankcard.BankCardFragment
import com.zalderia.ui.profile.myprofile.MyProfileFragment
import com.zalderia.ui.profile.settings.ProfileSettingsFragment

class ProfilePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    private val extraPaymentEnabled = FeatureFlags.isEnabled("extraPayment")

    override fun getItemCount(): Int = if (extraPaymentEnabled) 3 else 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            TAB_PROFILE -> MyProfileFragment()
            // With the flag off only positions 0 and 1 exist, so position 1 must show settings.
            // With the flag on, settings moves to position 2 through the else branch.
            TAB_BANK_CARD -> if (extraPaymentEnabled) BankCardFragment() else ProfileSettingsFragment()
            else -> ProfileSettingsFragment()
        }
    }

    private companion object {
        const val TAB_PROFILE = 0
        const val TAB_BANK_CARD = 1
    }
}
