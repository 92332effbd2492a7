package com.zalderia.booking.agreement

import com.zalderia.staff.utils.prefs.PreferenceManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The card programme the server config sets (params/agreementType): a virtual bonus card, a
 * bound bank card that serves as the bonus card, or a plastic card. Rules and policy links come
 * from params/rulesUrl and params/policyUrl.
 */
enum class AgreementType(val code: String) {
    BONUS_CARD("bonusCard"),
    BANK_CARD("bankCard"),
    PLASTIC_CARD("plasticCard");

    companion object : KoinComponent {

        private fun param(name: String): String = get<PreferenceManager>().getConfigParam("params/$name", "")

        fun current(): AgreementType = values().firstOrNull { it.code == param("agreementType") } ?: BONUS_CARD

        fun isBankCard(): Boolean = current() == BANK_CARD

        fun isPlasticCard(): Boolean = current() == PLASTIC_CARD

        /**
         * With a bank card the programme is accepted once the card is bound: there is no bonus card
         * to create, the card screen shows card info and the operations history is available.
         */
        fun isAccepted(): Boolean = isBankCard()

        fun isBinded(): Boolean = isBankCard()

        fun isEnabled(): Boolean = isBankCard()

        fun isHistoryEnabled(): Boolean = isBankCard()

        /**
         * A plastic card carries its printed barcode, so no one-time code is made for it.
         */
        fun isOneTimeBarcodeDisabled(): Boolean = isPlasticCard()

        fun rules(): String = param("rulesUrl")

        fun policy(): String = param("policyUrl")

        fun rulesScreen(): String = rules()

        fun policyScreen(): String = policy()
    }
}
