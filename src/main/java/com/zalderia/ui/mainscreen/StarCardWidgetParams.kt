package com.zalderia.ui.mainscreen

/**
 * Position and size of the stars card on screen, in pixels.
 */
data class StarCardWidgetParams(val x: Int, val y: Int, val width: Int, val height: Int)
