/*
 * Holds the application Context and hands it to AppModules.instance to build the Koin module on
 * request.
 */
package com.zalderia.di

import android.content.Context
import com.zalderia.modules.AppModules
import org.koin.core.module.Module

class ContextModules(private val applicationContext: Context) {

    fun getModule(): Module {
        return AppModules.instance.getModule(applicationContext)
    }
}
