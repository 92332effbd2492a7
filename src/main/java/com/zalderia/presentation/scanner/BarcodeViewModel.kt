/*
 * Requests CameraX's camera provider when the view model is created and publishes it through
 * cameraProvider. The listener runs on the main executor, so provider.value can be set directly.
 */
package com.zalderia.presentation.scanner

import android.app.Application
import android.util.Log
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.ExecutionException

/** The camera of the scanner screens, once CameraX has it ready. */
class BarcodeViewModel(application: Application) : AndroidViewModel(application) {

    private val provider = MutableLiveData<ProcessCameraProvider>()

    val cameraProvider: LiveData<ProcessCameraProvider>
        get() = provider

    init {
        val future = ProcessCameraProvider.getInstance(application)
        future.addListener({
            // A device without a camera gives no provider
            try {
                provider.value = future.get()
            } catch (e: ExecutionException) {
                Log.e("BarcodeViewModel", "No camera", e)
            }
        }, ContextCompat.getMainExecutor(application))
    }
}
