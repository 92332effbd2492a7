/*
 * Feeds gift card backgrounds to a card slider and tracks the one the slider shows as the selected
 * background. The pager's setPrimaryItem call updates selectedBackground and, when the id changes,
 * reports it to the single registered listener. Registering a listener replays the current
 * selection at once, so it can be set before or after the first page appears. Each card's image is
 * loaded by Picasso with a rounded, center-cropped fit into the item's image view.
 */
package com.zalderia.ui.giftcard.giftcardcreating

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.zalderia.barslona.R
import com.zalderia.helpers.cardslider.CardSliderAdapter
import com.zalderia.staff.api.tools.PicassoCache
import com.zalderia.staff.models.GiftCardBackground
import com.squareup.picasso.Picasso

class GiftCardBackgroundAdapter(list: List<GiftCardBackground>) : CardSliderAdapter<GiftCardBackground>(list) {
    private var listener: OnBackgroundSelectedListener? = null
    private val backgroundList: List<GiftCardBackground> = list
    var selectedBackground: GiftCardBackground? = null
        private set

    // Notifies the listener only when the page shown brings a different background.
    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        // Backgrounds are compared by id, so repeated calls for a page whose id matches the
        // current selection report nothing.
        if (selectedBackground == null || selectedBackground!!.id != backgroundList[position].id) {
            selectedBackground = backgroundList[position]
            if (listener != null) listener!!.onBackgroundSelected(selectedBackground!!)
        }
    }

    val backgrounds: List<GiftCardBackground>
        get() = getItems()

    fun setOnBackgroundSelectedListener(listener: OnBackgroundSelectedListener) {
        this.listener = listener
        // This replay lets a late listener learn the selection without waiting for the next page
        // change.
        if (selectedBackground != null) listener.onBackgroundSelected(selectedBackground!!)
    }

    interface OnBackgroundSelectedListener {
        fun onBackgroundSelected(model: GiftCardBackground)
    }

    override fun getItemLayoutId(position: Int): Int {
        return R.layout.item_gift_card_background
    }

    override fun loadBackgroundImage(position: Int, itemContentView: View, background: GiftCardBackground?) {
        // If no Picasso instance is returned, the ?. chain skips loading and the image view keeps
        // whatever it showed.
        val picasso: Picasso? = PicassoCache.getPicassoInstance(itemContentView.context)
        picasso?.load(background?.url)
                ?.transform(PicassoCache.getRoundTransformation())
                ?.centerCrop()
                ?.fit()
                ?.placeholder(R.drawable.news_placeholder)
                ?.into(itemContentView.findViewById<ImageView>(R.id.iv))
    }
}
