/*
 * Click listener that passes the film captured at bind time to the item callback, so each row
 * reports its own film.
 */
package com.zalderia.ui.mainscreen.holder

import android.view.View
import com.zalderia.staff.domain.KaroFilm

internal class KaroFilmItemClickListener(
        private val itemClick: (KaroFilm) -> Unit,
        private val film: KaroFilm,
        shareClick: (KaroFilm) -> Unit) : View.OnClickListener {

    override fun onClick(v: View?) {
        itemClick(film)
    }
}
