/*
 * Shows the latest time the paid car may exit, the payment time plus fifteen minutes, and closes
 * the payment flow.
 */
package com.zalderia.ui.parking.payment

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.barslona.R
import com.zalderia.binding.ExpiredBarcodeBinding
import com.zalderia.ui.base.fragment.BaseFragment as BaseFragment2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** After a parking payment: until when the car may leave. */
class ParkingTimeFragment : BaseFragment2(R.layout.fragment_expired_barcode) {

    private val binding: ExpiredBarcodeBinding by viewBinding(ExpiredBarcodeBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val paymentDate = requireArguments().getSerializable("paymentDate") as Date
        // EXIT_MINUTES is converted to milliseconds; a payment at 10:50 gives 11:05 on the same
        // day.
        val exitDate = Date(paymentDate.time + EXIT_MINUTES * 60_000)
        binding.barcodeExpirationTimer.text = getString(
            R.string.parking_payment_ticket_availability_message,
            SimpleDateFormat("HH:mm dd.MM.yyyy", Locale.getDefault()).format(exitDate)
        )
        binding.closePaymentButton.setOnClickListener {
            // Returns to the parking destination and keeps it on the stack; if parking is not in
            // the back stack, popBackStack returns false and the screen just navigates up.
            if (!findNavController().popBackStack(R.id.parking, false)) findNavController().navigateUp()
        }
    }

    private companion object {
        // The time a paid ticket gives to drive out
        const val EXIT_MINUTES = 15L
    }
}
