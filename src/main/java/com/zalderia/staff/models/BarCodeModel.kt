package com.zalderia.staff.models

import android.graphics.Bitmap

/** A generated card code picture; isOneTimeCodeState tells a one-time code from the card's own. */
data class BarCodeModel(
    val bitmap: Bitmap?,
    val isOneTimeCodeState: Boolean
)
