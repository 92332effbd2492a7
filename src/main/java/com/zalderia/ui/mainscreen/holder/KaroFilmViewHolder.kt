/*
 * Binds one KaroFilm to a recycled row. It sets the row and share listeners, shows the content
 * layout over the placeholder, and then shows or hides the title, genres and description depending
 * on whether each has content. Last, it loads the poster through a redirected URL. Every field
 * sets visibility in both branches, so a reused row never keeps a view shown or hidden for an
 * earlier film.
 */
package com.zalderia.ui.mainscreen.holder

import androidx.core.text.HtmlCompat
import com.zalderia.barslona.R
import com.zalderia.base.list.holder.BaseViewHolder
import com.zalderia.binding.KaroFilmsItemBinding as ItemKaroFilmsRecyclerBinding
import com.zalderia.booking.extensions.ImageLoader
import com.zalderia.booking.extensions.ViewUtils
import com.zalderia.staff.api.tools.RetrofitFactory
import com.zalderia.staff.domain.KaroFilm

class KaroFilmViewHolder(private val binding: ItemKaroFilmsRecyclerBinding) : BaseViewHolder<KaroFilm>(binding.root) {

    override fun bind(item: KaroFilm, itemClick: (KaroFilm) -> Unit, shareClick: (KaroFilm) -> Unit) {
        binding.root.isClickable = true
        binding.root.isFocusable = true
        // Listeners are replaced on every bind, so a recycled row calls back with the current
        // film.
        binding.root.setOnClickListener(KaroFilmItemClickListener(itemClick, item, shareClick))
        binding.shareButton.setOnClickListener(KaroFilmShareClickListener(itemClick, item, shareClick))

        ViewUtils.show(binding.layout)
        ViewUtils.hide(binding.placeholderLayout)

        if (item.name.isEmpty()) {
            ViewUtils.hide(binding.titleText)
        } else {
            ViewUtils.show(binding.titleText)
            binding.titleText.text = item.name
        }

        // Both null and an empty list hide the view.
        if (item.genres.isNullOrEmpty()) {
            ViewUtils.hide(binding.genresText)
        } else {
            ViewUtils.show(binding.genresText)
            // For example, ["Drama", "Comedy"] becomes "Drama, Comedy".
            binding.genresText.text = item.genres.joinToString(", ")
        }

        if (item.description.isEmpty()) {
            ViewUtils.hide(binding.descriptionText)
        } else {
            ViewUtils.show(binding.descriptionText)
            HtmlCompat.fromHtml(item.description, HtmlCompat.FROM_HTML_MODE_COMPACT, null, KaroFilmDescriptionTagHandler(binding.descriptionText))
        }

        // The item's desktop path is appended to the resource prefix, which ends with a slash.
        val url = RetrofitFactory.redirect(binding.root.resources.getString(R.string.karo_image_url) + item.desktop)

        ImageLoader.load(url, binding.image)

    }

}
