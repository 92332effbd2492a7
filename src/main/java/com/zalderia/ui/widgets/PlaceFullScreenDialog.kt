/*
 * Full-screen dialog that shows a Place, read from the arguments under its key, inside a
 * PlaceFragment.
 */
package com.zalderia.ui.widgets

import com.zalderia.barslona.R
import com.zalderia.place.PlaceFragment
import com.zalderia.staff.room.tables.Place

class PlaceFullScreenDialog : FullScreenDialogFragment() {
    private var place: Place? = null

    override fun readArguments() {
        place = arguments?.getParcelable(PLACE_TAG)
    }

    override fun applyDialogStyle() {
        // Runs after readArguments, so place is already set here; a missing place or one with no
        // pictures gets the plain style, otherwise the transparent status bar style.
        val style = if (place?.pictures.isNullOrEmpty()) {
            R.style.FullScreenDialogStyle
        } else {
            R.style.FullScreenDialogWithTransparentStatusBarStyle
        }
        setStyle(STYLE_NORMAL, style)
    }

    override fun showContent() {
        val place = this.place ?: run {
            dismiss()
            return
        }
        val fragment = PlaceFragment.newInstance(place) {
            dismiss()
        }
        childFragmentManager.beginTransaction().run {
            replace(R.id.fullscreen_dialog_fragment_container, fragment)
            commit()
        }
    }

    companion object {
        private const val PLACE_TAG = "places_tag"
    }
}
