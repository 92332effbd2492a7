/*
 * Shows the profile screen for a user who is not registered: a register button opens the
 * authentication navigation graph, and six bonus hint blocks in the layout each get their
 * explanatory text from string resources.
 */
package com.zalderia.ui.profile.myprofile

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.barslona.R
import com.zalderia.ui.base.fragment.BaseFragment as BaseFragment2
import com.zalderia.binding.BonusesBinding

class UserUnregisteredFragment : BaseFragment2(R.layout.fragment_user_unregistered) {
    /**
     * Bound from requireView(), so the binding can be read only once the fragment's view exists,
     * as in onViewCreated below.
     */
    private val binding: BonusesBinding by viewBinding { fragment: UserUnregisteredFragment ->
        BonusesBinding.bind(fragment.requireView())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.registerButton.setOnClickListener {
            navigateTo(R.id.auth_graph)
        }

        // Each block exposes the same profileHintText child, so only the string resource differs
        // between these six assignments.
        binding.gettingBonuses.profileHintText.text = getString(R.string.profile_get_bonus_text)
        binding.payingBonuses.profileHintText.text = getString(R.string.profile_pay_bonus_text)
        binding.helloBonuses.profileHintText.text = getString(R.string.profile_hello_bonus_text)
        binding.bindingBonuses.profileHintText.text = getString(R.string.profile_bind_bonus_text)
        binding.notifications.profileHintText.text = getString(R.string.profile_notification_bonus_text)
        binding.personalOffers.profileHintText.text = getString(R.string.profile_personal_offer_text)
    }
}
