/*
 * Inflates fragment_about and, once its view exists, sets the about_version text to the
 * about_version string formatted with the build's version name.
 */
package com.zalderia.ui.about

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zalderia.barslona.BuildConfig
import com.zalderia.barslona.R

/**
 * The menu's about item: the app's name and version.
 */
class AboutFragment : Fragment(R.layout.fragment_about) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.about_version).text = getString(R.string.about_version, BuildConfig.VERSION_NAME)
    }
}
