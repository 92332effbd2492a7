package com.zalderia.utils.push

import com.zalderia.booking.IntroGate

object PushNavigation {
    /**
     * A push may open a screen only once the app's menu is in place, after the intro.
     */
    val isAvailable: Boolean
        get() = !IntroGate.shouldShowIntro()
}
