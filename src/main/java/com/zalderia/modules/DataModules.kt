/*
 * Registers three singletons in a Koin module, each built from dependencies that Koin resolves by
 * type through get(). The modules that provide those dependencies must be loaded together with
 * this one.
 */
package com.zalderia.modules

import com.zalderia.data.location.LocationPrefs
import com.zalderia.data.push.PushPrefs
import com.zalderia.data.referrer.ReferrerStore
import org.koin.dsl.module

/**
 * Settings kept on the device.
 */
object DataModules {
    val module = module {
        single { PushPrefs(get(), get(), get()) }
        single { LocationPrefs(get()) }
        single { ReferrerStore(get(), get(), get()) }
    }
}
