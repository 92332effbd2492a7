package com.zalderia.ui.widgets.configed

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.switchmaterial.SwitchMaterial

/**
 * The app's on/off switch.
 */
class GeneralSwitch @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SwitchMaterial(context, attrs)
