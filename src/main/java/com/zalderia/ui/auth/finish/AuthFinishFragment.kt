/*
 * Shows the last screen of authorization: a balance card widget at the top of the main layout,
 * card texts that depend on whether a card is bound, and a profile button. Clicks are passed to
 * the presenter, which calls back openProfile or openBarcode to navigate. Each onResume asks the
 * presenter for the user and the card balance. The results come back through onUserLoaded and
 * showCard.
 */
package com.zalderia.ui.auth.finish

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.barslona.R
import com.zalderia.booking.agreement.AgreementType
import com.zalderia.booking.text.PluralsFormatter
import com.zalderia.base.BaseFragment
import com.zalderia.binding.AuthFinishBinding
import com.zalderia.staff.domain.Card
import com.zalderia.staff.room.tables.User
import com.zalderia.staff.utils.prefs.PreferenceManager
import com.zalderia.ui.widgets.cardwidget.BalanceCardWidget
import org.koin.android.ext.android.inject

class AuthFinishFragment : BaseFragment(R.layout.fragment_auth_finish), AuthFinishView {

    /**
     * This must be assigned before onResume or any click, because every presenter call here uses
     * it, and nothing in this class assigns it.
     */
    lateinit var presenter: AuthFinishPresenter

    private val binding by viewBinding(AuthFinishBinding::bind)

    private val sessionManager: PreferenceManager by inject()

    private lateinit var cardWidget: BalanceCardWidget

    private fun createCardWidget(): BalanceCardWidget {
        return BalanceCardWidget(requireContext())
    }

    private fun bindCardTexts() {
        if (AgreementType.isBinded()) {
            binding.createCardText.setText(R.string.your_card_binded)
            binding.forBonusesText.setText(R.string.bank_card_hint)
        } else {
            binding.createCardText.setText(R.string.bonus_card_created)
            binding.forBonusesText.setText(R.string.bonus_card_hint)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // Both flags are written on every creation, including recreation, so the screen counts as
        // seen before its view even exists.
        sessionManager.isAuthFinishShown = true
        sessionManager.isCardCreatedShown = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Index 0 places the widget first among mainLayout's children. showCard later writes into
        // this widget's binding, so it has to exist before the onResume requests return.
        cardWidget = createCardWidget().apply {
            attachTo(this@AuthFinishFragment.binding.mainLayout, 0)
            initialize()

            setOnClickListener {
                presenter.onBarcodeClick()
            }
        }

        bindCardTexts()
        binding.openProfileButton.setOnClickListener {
            presenter.onProfileClick()
        }
    }

    override fun openProfile() {
        navigate(R.id.action_finish_to_profile)
    }

    override fun openBarcode() {
        navigate(AuthFinishDirections.toBarcode(true))
    }

    override fun onResume() {
        super.onResume()
        presenter.requestAuthUserData()
        presenter.requestCardBalance()
    }

    override fun showCard(card: Card?) {
        // A null card leaves the widget's earlier texts as they were.
        card?.let {
            cardWidget.binding.apply {
                cardUserNumber.text = card.cardMask
                // The balance is shown with two decimals, so 12.5 becomes 12.50. String.format
                // uses the default locale, so the decimal separator may be a comma.
                cardBalance.text = "%.2f".format(card.balance)
                bonuses.text = PluralsFormatter.format(this@AuthFinishFragment, R.plurals.plurals_bonuses, R.string.default_bonuses, card.balance)
            }
        }
    }

    override fun onUserLoaded(user: User) {
        // Only an empty first name triggers a redraw, and any other loaded user is ignored.
        if (user.firstName.isEmpty()) view?.invalidate()
    }
}
