package com.zalderia.modules

import org.koin.dsl.module

// Empty: BottomNavActivity creates its MenuRouter.
object NavigationModules {
    val module = module { }
}
