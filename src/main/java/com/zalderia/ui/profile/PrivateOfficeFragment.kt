/*
 * Shows the profile screen as tabs over a view pager. onViewCreated installs ProfilePagerAdapter
 * and a TabLayoutMediator that names each tab by its position. The tab names follow the same
 * extraPayment flag the adapter reads, so each name matches its page.
 */
package com.zalderia.ui.profile

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.barslona.R
import com.zalderia.booking.FeatureFlags
import com.zalderia.ui.base.fragment.BaseFragment as BaseFragment2
import com.zalderia.binding.ProfileTabsBinding
import com.google.android.material.tabs.TabLayoutMediator

class PrivateOfficeFragment : BaseFragment2(R.layout.fragment_private_office) {

    private val binding by viewBinding(ProfileTabsBinding::bind)
    /**
     * Read once when the fragment is built. With the flag off, position 1 falls to the else branch
     * and gets the settings title, which matches the adapter's two-page layout.
     */
    private val extraPaymentEnabled = FeatureFlags.isEnabled("extraPayment")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager.adapter = ProfilePagerAdapter(this)
        // attach() links the tabs to the pager and needs the adapter to be set on the pager first,
        // which the line above does.
        TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position ->
            tab.text = when {
                position == TAB_PROFILE -> getString(R.string.profile_tab)
                position == TAB_BANK_CARD && extraPaymentEnabled -> getString(R.string.profile_bank_card_tab)
                else -> getString(R.string.profile_settings_tab)
            }
        }.attach()
    }

    private companion object {
        const val TAB_PROFILE = 0
        const val TAB_BANK_CARD = 1
    }
}
