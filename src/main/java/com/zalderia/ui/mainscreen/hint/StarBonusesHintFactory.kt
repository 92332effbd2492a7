/*
 * Builds a Spotlight Target that cuts a rounded hole over the star card widget and shows a hint
 * layout as the overlay. It reads the corner radius and padding dimensions, then inflates the
 * hint. It aligns the hint's guideline with the card's top, fills in the message and wires the
 * close button to the caller's callback. The anchor and hole size come from the card's position
 * and size.
 */
package com.zalderia.ui.mainscreen.hint

import android.content.Context
import android.view.LayoutInflater
import com.zalderia.barslona.R
import com.zalderia.binding.StarBonusesHintBinding as LayoutStarBonusesHintBinding
import com.zalderia.booking.FeatureFlags
import com.zalderia.ui.mainscreen.StarCardWidgetParams
import com.takusemba.spotlight.Target
import com.takusemba.spotlight.shape.RoundedRectangle

object StarBonusesHintFactory {

    fun createWidget(context: Context, starCardWidgetParams: StarCardWidgetParams, closeButtonClickListener: () -> Unit): Target {

        val radius = context.resources.getDimension(R.dimen.new_card_widget_corner_radius)
        val cardWidgetPadding = context.resources.getDimension(R.dimen.сard_widget_padding)

        val binding = LayoutStarBonusesHintBinding.inflate(LayoutInflater.from(context))

        // Puts the guideline at the card's top y, in pixels, so the hint content is laid out
        // against the card.
        binding.middleGuideline.setGuidelineBegin(starCardWidgetParams.y)

        // Uses the name from FeatureFlags, or the app_name resource when that name is empty.
        binding.messageText.text = context.getString(R.string.stars_widget_dialog_message,
                FeatureFlags.getAppName().takeIf { it.isNotEmpty() } ?: context.getString(R.string.app_name))

        binding.closeImage.setOnClickListener(CloseClickListener(starCardWidgetParams, context, closeButtonClickListener))


        val builder = Target.Builder()
        // Anchors at the card's centre, for example x 40 and width 200 give 140.
        builder.setAnchor(
                starCardWidgetParams.x + starCardWidgetParams.width / 2f,
                starCardWidgetParams.y + starCardWidgetParams.height / 2f)
        // The hole is slightly smaller than the card. For example, width 300 with padding 16 gives
        // 300 - 32 - 1 = 267, and the height loses 1. Duration 0 means no animation.
        builder.setShape(RoundedRectangle(starCardWidgetParams.height - 1f,
                starCardWidgetParams.width - cardWidgetPadding * 2 - 1f,
                radius,
                0L))
        builder.setOverlay(binding.root)
        return builder.build()

    }

}
