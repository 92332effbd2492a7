package com.zalderia.ui.cardinfo

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import moxy.presenter.InjectPresenter
import com.zalderia.barslona.R
import com.zalderia.booking.FeatureFlags
import com.zalderia.booking.agreement.AgreementType
import com.zalderia.booking.extensions.ViewUtils
import com.zalderia.base.BaseFragment
import com.zalderia.binding.CardInfoBinding
import com.zalderia.staff.domain.BankCardData
import com.zalderia.staff.domain.Card
import com.zalderia.staff.utils.prefs.PreferenceManager
import org.koin.android.ext.android.inject

/**
 * Shows the bonus card's mask, balances and owner, and optionally the linked bank card. The form
 * stays hidden behind the shimmer until showCardInfo gets a non-null card.
 */
class CardInfoFragment : BaseFragment(R.layout.fragment_card_info), CardInfoView {

    @InjectPresenter
    lateinit var presenter: CardInfoPresenter
    /**
     * Tied to the fragment's view, so it can only be used while that view exists, from
     * onViewCreated on.
     */
    private val binding by viewBinding(CardInfoBinding::bind)

    /*
    * Предназначен для контроля конфигурации фич
    * Пример:
    * features/history: enable/disable
    * */
    private val featureConfig: PreferenceManager by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * The button is shown when AgreementType allows history. Otherwise the "features/history"
     * setting decides, and a missing key counts as "disable". Any other value leaves the button's
     * visibility as the layout set it.
     */
    private fun bindHistoryButton() {
        // Получение кнопки истории операций
        val button = this.binding.historyOperation

        // При клике по кнопке выполнится событие онКлика
        button.setOnClickListener {

            // Запуск функции, вызывающее событие, которое перенесёт пользователя на вкладу с историей операций
            presenter.onHistoryClicked()
        }

        // Проверка, доступна ли история операций без конфигурации фич
        if (AgreementType.isHistoryEnabled()) {
            // Если доступна, покажет кнопку
            ViewUtils.show(button)
            // Returning here means the feature setting is never read when AgreementType already
            // allows history.
            return
        }

        // В другом случае получит фичу. Фича - это то, что позволяет приложению определенным
        // образом вести себя, например, функция отключения функционала, который ещё пока не работает
        val feature = featureConfig.getString("features/history", "disable")

        // Проверка фичи
        when (feature) {

            //Если в конфиге включена фича для обработки в приложении, то включит функционал для обработки
            "enable" -> {
                // Покажет кнопку
                ViewUtils.show(button)
            }

            //Если в конфиге отключена фича для обработки в приложении, то отключит функционал для обработки
            "disable" -> {
                // Скроет кнопку
                ViewUtils.hide(button)
            }
        }
    }

    // Функция обработки нажатий
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The result of either branch is discarded, so true is returned for every item, including
        // those passed to the base class.
        when (item.itemId) {

            // Возврат назад по навигации
            android.R.id.home -> findNavController().navigateUp()

            // В другом случае - обработка базовым классом
            else -> super.onOptionsItemSelected(item)
        }

        // Вернёт положительный результат
        return true
    }

    // Метод, связанный с вьюшкой, вызывающий событие, которое перенесёт пользователя на вкладку с историей операций
    override fun openHistory() {
        // Переход на вкладку, в которой отобразится история операций
        navigateTo(R.id.action_cardInfoFragment_to_historyOperationFragment)
    }

    // Функция, вызывающаяся, при создании вьюшки(view)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The button is bound here because the binding is not available before the view exists.
        super.onViewCreated(view, savedInstanceState)

        // Вызов метода для связи кнопки и событий на неё
        bindHistoryButton()

    }

    // Функция, вызывающаяся при создании фрагмента
    override fun onCreate(savedInstanceState: Bundle?) {
        // Without this the home item never reaches onOptionsItemSelected.
        super.onCreate(savedInstanceState)

        // Включает меню фрагмента
        setHasOptionsMenu(true)
    }

    // Функция для отображения информации о карте
    @SuppressLint("SetTextI18n")
    override fun showCardInfo(data: BankCardData?, card: Card?) {

        // Если информация о карте пустая. То действие не выполнится
        if(card == null) return

        // Заполнение полей разметки
        binding.apply {

            // Добавление маски карты
            cardNumber.setText(card.cardMask)

            // Добавление доступной для оплаты суммы счёта карты
            availableBalance.setText(String.format("%.2f", card.balance))

            // Добавление общей суммы счёта карты
            globalBalance.setText(String.format("%.2f", card.amount))

            // Имя и фамилия владельца карты
            val name = getString(R.string.card_info_owner_name, card.firstName, card.lastName)

            // Если имя владельца пустое
            if (name.trim().isEmpty()) {

                // То слой отвечающий за ФИО скроется
                ViewUtils.hide(ownerLayout)
            } else {
                // В ином случае, слой покажется вместе с именем владельца
                ViewUtils.show(ownerLayout)
                // Reached only when the formatted name has non-whitespace text. A blank name hides
                // the whole owner row instead.
                ownerName.setText(name)
            }

            // Если данные банковской карты есть и включена фича extraPayment
            if (data != null && FeatureFlags.ExtraFieldDefaults.isEnabled("extraPayment")) {

                // Показывает часть маски банковской карты начиная с девятого символа
                bankCard.setText("**** **** **** " + data.cardMask.substring(8))
            } else {
                // В другом случае поле банковской карты скрывается
                ViewUtils.hide(bankCardLayout)
            }

            // Скрывает шиммер-заглушку
            ViewUtils.hide(shimmer)

            // Отображает форму с информацией о карте
            ViewUtils.show(form)
        }
    }
}
