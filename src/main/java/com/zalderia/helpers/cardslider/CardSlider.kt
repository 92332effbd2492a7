package com.zalderia.helpers.cardslider

object CardSlider {

    /**
     * Where a card sits in the slider's window.
     */
    enum class ItemState { NORMAL, HIDDEN, LAST, INFINITE_START, INFINITE_END }
}
