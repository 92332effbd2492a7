/*
 * Click listener for the share button that passes the film captured at bind time to the share
 * callback.
 */
package com.zalderia.ui.mainscreen.holder

import android.view.View
import com.zalderia.staff.domain.KaroFilm

internal class KaroFilmShareClickListener(
        itemClick: (KaroFilm) -> Unit,
        private val film: KaroFilm,
        private val shareClick: (KaroFilm) -> Unit) : View.OnClickListener {

    override fun onClick(v: View?) {
        shareClick(film)
    }
}
