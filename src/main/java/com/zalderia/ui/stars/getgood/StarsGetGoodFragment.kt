/*
 * Fills the bought-good card from the "starGood" argument and wires the back and support buttons.
 * The argument is read with !!, so opening this screen without a StarGoodItem under that key
 * throws in onViewCreated.
 */
package com.zalderia.ui.stars.getgood

import android.os.Bundle
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.barslona.R
import com.zalderia.binding.StarsGetGoodBinding
import com.zalderia.booking.extensions.loadImage
import com.zalderia.staff.models.clonesmodels.BoughtStarGoodsModel
import com.zalderia.ui.base.fragment.BaseFragment as BaseFragment2

/** A bought good with the code that gets it; "can't get it" writes to support. */
class StarsGetGoodFragment : BaseFragment2(R.layout.fragment_stars_get_good) {

    private val binding: StarsGetGoodBinding by viewBinding(StarsGetGoodBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val good = requireArguments().getParcelable<BoughtStarGoodsModel.StarGoodItem>("starGood")!!
        with(binding) {
            // The name is parsed as HTML, so markup in it renders as styling rather than as
            // visible tags.
            starsCard.itemStarsGood.title.text = HtmlCompat.fromHtml(good.name, HtmlCompat.FROM_HTML_MODE_LEGACY)
            starsCard.itemStarsGood.price.text = good.price.toString()
            loadImage(good.imageUrl, starsCard.itemStarsGood.image)
            starsCard.cardCode.text = good.code
            // Back pops this screen off the navigation stack.
            starsBack.setOnClickListener { findNavController().navigateUp() }
            // Opens a message to SUPPORT_MAIL with the main_message_subject string as its subject.
            starsCantGet.setOnClickListener { sendEmail(SUPPORT_MAIL, getString(R.string.main_message_subject)) }
        }
    }

    private companion object {
        const val SUPPORT_MAIL = "helpdesk@support.example"
    }
}
