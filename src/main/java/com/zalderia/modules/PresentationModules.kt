package com.zalderia.modules

import org.koin.dsl.module

/**
 * Empty: nothing of this layer is resolved through Koin. Screens create their view models,
 * presenters and routers themselves.
 */
object PresentationModules {
    val module = module { }
}
