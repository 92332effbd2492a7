/*
 * Fills one address row: name and short address with the search key coloured, the bonus
 * percentage, an optional distance label, and either a map icon or a call icon and booking button.
 * Taps on the row and its icons call the adapter's callbacks with the bound Place.
 */
package com.zalderia.ui.addresses.adapters.holders

import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.barslona.R
import com.zalderia.binding.ItemAddressesViewholderConstraintBinding
import com.zalderia.booking.FeatureFlags
import com.zalderia.booking.utils.DistanceFormatter
import com.zalderia.booking.extensions.ViewUtils
import com.zalderia.staff.room.tables.Place
import java.util.Locale
import kotlin.math.roundToInt

class PlaceViewHolder(
        private val binding: ItemAddressesViewholderConstraintBinding,
        private val onAddressClickListener: (Place) -> Unit,
        private val onCallClickListener: (Place) -> Unit,
        private val onBookClickListener: (Place) -> Unit,
        private val showDistance: Boolean,
        private val showMapIcon: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Colours only the first case-insensitive match in the default locale, e.g. "Main Street" with
     * "str" spans 5 to 8; an empty query or no match returns plain text.
     */
    private fun highlightMatch(text: String, query: String): SpannableString {
        val spannableString = SpannableString(text)
        if (query.isNotEmpty()) {
            val pos = text.lowercase(Locale.getDefault()).indexOf(query.lowercase(Locale.getDefault()))
            val endPos = pos + query.length
            if (pos != -1) {
                val color = ContextCompat.getColor(binding.root.context, R.color.colorPrimaryDark)
                spannableString.setSpan(ForegroundColorSpan(color), pos, endPos, 0)
            }
        }
        return spannableString
    }


    fun bind(place: Place, key: String) {
        val context = binding.root
        val networkId = place.networkId
        with(context) {
            // Places of the current network get a light tint of the primary colour
            if (networkId != null && networkId != 0 && place.networkId == FeatureFlags.ExtraFieldDefaults.currentNetworkId()) {
                // Alpha 20 of 255 keeps the primary colour's RGB at about 8% opacity.
                setBackgroundColor(ContextCompat.getColor(context.context, R.color.colorPrimary).let { Color.argb(20, Color.red(it), Color.green(
                    it
                ), Color.blue(it)) })
            } else {
                // Null or zero ids and other networks get white, which also clears a tint from a
                // previously bound place.
                setBackgroundColor(ContextCompat.getColor(context.context, android.R.color.white))
            }
        }

        // title is force-unwrapped, so a null title throws here.
        binding.placeName.text = highlightMatch(place.title!!, key)
        binding.placeAddress.text = highlightMatch(place.addressTextShort, key)
        // Bonus is truncated to a whole percent: 7.9 shows "7%", null shows "0%".
        binding.placeBonus.text = itemView.context.getString(R.string.addresses_place_bonus, "${place.currentBonus?.toFloat()?.toInt() ?: 0}%")

        // A distance of exactly 0.0 counts as unknown and hides the label and its icon.
        if (showDistance && place.distance != 0.0) {
            ViewUtils.show(binding.radiusText)
            ViewUtils.show(binding.image)
            // Above 1000 metres, e.g. 2500, the kilometers text gets
            // DistanceFormatter.format(2.5f); otherwise rounded metres, so 999.6 shows 1000.
            binding.radiusText.text = if (place.distance > 1000) itemView.context.getString(R.string.kilometers).format(
                DistanceFormatter.format((place.distance / 1000f).toFloat())
            ) else itemView.context.getString(R.string.meters).format(place.distance.roundToInt())
            // Beyond 100 km, e.g. 150000, the kilometre text just set is replaced by the
            // over-100-km string.
            if (place.distance > 100000) {
                binding.radiusText.text = context.context.getString(R.string.address_more_100_km)
            }
        } else {
            ViewUtils.hide(binding.radiusText)
            ViewUtils.hide(binding.image)
        }

        context.setOnClickListener { onAddressClickListener(place) }

        // In map mode only the icon image changes; the phone and booking checks are skipped.
        if (showMapIcon) {
            binding.callIcon.setImageDrawable(ContextCompat.getDrawable(context.context, R.drawable.ic_show_place_on_map))
        } else {
            if (place.phone.isNullOrBlank()) {
                ViewUtils.makeInvisible(binding.callIcon)
            } else {
                ViewUtils.show(binding.callIcon)
                binding.callIcon.setImageDrawable(ContextCompat.getDrawable(context.context, R.drawable.ic_call))
                binding.callIcon.setOnClickListener { onCallClickListener(place) }
            }

            // The booking button shows only when telegramChatId is non-blank.
            if (place.telegramChatId.isNullOrBlank()) {
                binding.bookTable.visibility = View.GONE
            } else {
                binding.bookTable.visibility = View.VISIBLE
                binding.bookTable.setOnClickListener { onBookClickListener(place) }
            }
        }
    }
}
