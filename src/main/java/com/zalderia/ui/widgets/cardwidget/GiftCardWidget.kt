/*
 * Shows an amount and a background on the card view, and imageBitmap renders whatever is currently
 * drawn. setAmount either writes the amount at once or counts from the last requested amount to
 * the new one, updating the number and the plural bonus word on every frame.
 */
package com.zalderia.ui.widgets.cardwidget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.drawToBitmap
import com.squareup.picasso.Picasso
import com.zalderia.barslona.R
import com.zalderia.binding.GiftCardWidgetItemBinding
import com.zalderia.booking.extensions.AmountFormatter
import com.zalderia.booking.text.PluralsFormatter

/**
 * The gift card preview of the creating screen: the chosen background with the amount on it.
 */
class GiftCardWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = GiftCardWidgetItemBinding.inflate(LayoutInflater.from(context), this, true)

    private var amount = 0f

    /**
     * The card as it is drawn now.
     */
    val imageBitmap: Bitmap
        get() = binding.root.drawToBitmap()

    fun setAmount(value: Float, animate: Boolean) {
        if (animate) {
            // Animates from the previously requested amount rather than from the displayed text:
            // after setAmount(100) the call setAmount(500, true) counts from 100 to 500.
            ValueAnimator.ofFloat(amount, value).apply {
                addUpdateListener { showAmount(it.animatedValue as Float) }
            }.start()
        } else {
            showAmount(value)
        }
        // Stored at once, before any animation ends, as the starting point of the next call.
        amount = value
    }

    private fun showAmount(value: Float) {
        binding.cardBalance.text = AmountFormatter.format(value)
        // The plural form follows the animated value, so the word can change while the number
        // counts.
        binding.bonuses.text = PluralsFormatter.format(context, R.plurals.plurals_bonuses, R.string.default_bonuses, value.toDouble())
    }

    fun setCardBackground(url: String?) {
        // A null or empty URL falls back to the bundled card background.
        if (url.isNullOrEmpty()) {
            binding.backgroundImage.setImageResource(R.drawable.card_background)
        } else {
            Picasso.with(context).load(url).into(binding.backgroundImage)
        }
    }
}
