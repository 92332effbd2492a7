package com.zalderia.booking

import com.zalderia.staff.utils.prefs.PreferenceManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The intro shows on every start until the user leaves it for sign-in once.
 */
object IntroGate : KoinComponent {
    private const val INTRO_PASSED = "isIntroPassed"

    private val prefs: PreferenceManager by inject()

    fun shouldShowIntro(): Boolean = !prefs.getBoolean(INTRO_PASSED, false)

    fun setIntroPassed() = prefs.putBoolean(INTRO_PASSED, true)
}
