/*
 * Shows the delivery finish screen; tapping its continue button navigates, through the base
 * fragment's navigateTo, along the action that DeliveryFinishFragmentDirections builds toward the
 * restaurants screen.
 */
package com.zalderia.ui.delivery.ui.finish

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.barslona.R
import com.zalderia.binding.DeliveryFinishBinding
import com.zalderia.base.DeliveryBaseFragment

class DeliveryFinishFragment : DeliveryBaseFragment(R.layout.delivery_finish_screen) {

    private val binding by viewBinding(DeliveryFinishBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener is attached in onViewCreated because the view binding can only be read once
        // the view exists.
        binding.continueButton.setOnClickListener {
            navigateTo(DeliveryFinishFragmentDirections.actionToRestaurants())
        }
    }
}
