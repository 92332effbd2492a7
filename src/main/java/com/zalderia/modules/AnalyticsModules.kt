package com.zalderia.modules

import org.koin.dsl.module

// Empty: App creates the tracker itself (App.koinApp).
object AnalyticsModules {
    val module = module { }
}
