package com.zalderia.ui.base.viewmodel

/** The model of a screen that has no model of its own; it carries only the base's messages. */
class FragmentViewModel : BaseViewModel()
