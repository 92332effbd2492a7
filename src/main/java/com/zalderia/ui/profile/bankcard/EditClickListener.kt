/*
 * Forwards a row click to the callback with the card captured at bind time.
 */
package com.zalderia.ui.profile.bankcard

import android.view.View
import com.zalderia.staff.domain.BankCardData

internal class EditClickListener(
    private val cardData: BankCardData,
    private val editClick: (BankCardData) -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        editClick(cardData)
    }
}
