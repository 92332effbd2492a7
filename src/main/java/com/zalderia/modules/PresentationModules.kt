package com.zalderia.modules

import org.koin.dsl.module

// Empty: Moxy creates the presenters.
object PresentationModules {
    val module = module { }
}
