package com.zalderia.utils

import com.zalderia.booking.IntroGate

object ThemeUtils {
    /**
     * The intro runs in its own theme, without the bottom menu.
     */
    fun isIntroTheme(): Boolean = IntroGate.shouldShowIntro()
}
