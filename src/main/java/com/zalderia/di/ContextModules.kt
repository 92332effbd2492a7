package com.zalderia.di

import android.content.Context
import com.zalderia.modules.AppModules

class ContextModules(private val applicationContext: Context) {

    fun getModule(): m.b.b.h.a {
        return AppModules.instance.getModule(applicationContext)
    }
}
