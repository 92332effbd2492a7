package com.zalderia.base

import com.zalderia.ui.base.viewmodel.LoadableObserver

/** Observes a LiveData of one-shot Resource values; the same observer as LoadableObserver. */
typealias EventObserver<T> = LoadableObserver<T>
