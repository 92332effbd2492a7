package com.zalderia.modules

import org.koin.dsl.module

// Empty: screens create their view models themselves (by viewModels()).
object ViewModelModules {
    val module = module { }
}
