/*
 * Base for barcode-scanning screens built on CameraX. After the view is created, initCamera picks
 * the back lens and observes the camera provider from BarcodeViewModel. When a provider arrives,
 * it binds if camera permission is granted and otherwise requests it. bindCamera unbinds
 * everything, then binds a Preview and an ImageAnalysis to the fragment's lifecycle and wires the
 * flash button to the bound camera. Analysis frames run on one background thread and go to
 * whichever BarcodeScanner the subclass set. The scanner is stopped on pause and destroy, and the
 * executor is shut down on destroy.
 */
package com.zalderia.base

import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.fragment.app.viewModels
import com.zalderia.barslona.R
import com.zalderia.booking.PermissionUtils
import com.zalderia.presentation.scanner.BarcodeScanner
import com.zalderia.presentation.scanner.BarcodeViewModel
import com.zalderia.ui.base.fragment.BaseFragment as BaseFragment2
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

abstract class CameraFragment(layoutId: Int) : BaseFragment2(layoutId) {

    /**
     * Provider from the view model; every binding method returns early or does nothing while it is
     * null.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    private var previewView: PreviewView? = null
    /**
     * Only bindPreview sets this; the flash button depends on it.
     */
    private var camera: Camera? = null
    private var preview: Preview? = null
    private var imageAnalysis: ImageAnalysis? = null
    private var cameraSelector: CameraSelector? = null
    private var analyzer: BarcodeScanner? = null
    /**
     * One thread, so frames reach the analyzer one at a time and in order.
     */
    private val analysisExecutor = Executors.newSingleThreadExecutor()

    private val viewModel2: BarcodeViewModel by viewModels()

    protected abstract fun getPreviewView(): PreviewView

    protected abstract fun getFlashButton(): ImageView

    private val lensFacing: Int = CameraSelector.LENS_FACING_BACK

    /**
     * Metrics stay at zero when the preview view or its display is missing.
     */
    private val displayMetrics: DisplayMetrics
        get() {
            val metrics = DisplayMetrics()
            previewView?.display?.getRealMetrics(metrics)
            return metrics
        }

    private val aspectRatio: Int
        get() = displayMetrics.let { metrics ->
            calculateAspectRatio(
                metrics.widthPixels,
                metrics.heightPixels
            )
        }

    private fun initCamera() {
        cameraSelector = CameraSelector.Builder()
            .requireLensFacing(lensFacing)
            .build()
        previewView = getPreviewView()
        // Tied to the view lifecycle, so the observer goes away with the view; each new provider
        // value repeats the permission check and binding.
        viewModel2.cameraProvider.observe(viewLifecycleOwner) { processCameraProvider ->
            cameraProvider = processCameraProvider
            if (PermissionUtils.hasCameraPermission(this)) {
                bindCamera()
            } else {
                // This path binds nothing; binding then needs a later call to bindCamera.
                PermissionUtils.requestCameraPermission(this)
            }

        }
    }

    // Picks the supported aspect ratio closest to the given dimensions.
    private fun calculateAspectRatio(width: Int, height: Int): Int {
        // max over min ignores orientation: 1080x2340 gives 2.17, which is 0.39 from 16:9 and 0.83
        // from 4:3, so 16:9 is chosen; 1200x1600 gives exactly 4:3; zero metrics give NaN, every
        // comparison fails, and 16:9 is chosen.
        val previewRatio = max(width, height).toDouble() / min(width, height)
        if (abs(previewRatio - 4.0 / 3.0) <= abs(previewRatio - 16.0 / 9.0)) {
            return AspectRatio.RATIO_4_3
        }
        return AspectRatio.RATIO_16_9
    }

    protected fun setAnalyzer(analyzer: BarcodeScanner?) {
        this.analyzer = analyzer
    }

    protected fun getAnalyzer(): BarcodeScanner? = analyzer

    protected open fun stopAnalyzer() {
        analyzer?.stop()
    }

    private fun setupFlashButton() {
        // With no bound camera, the button is left without visibility or a listener.
        val camera = camera ?: return
        val flashButton = getFlashButton()
        flashButton.visibility = if (camera.cameraInfo.hasFlashUnit()) View.VISIBLE else View.GONE
        flashButton.setOnClickListener {
            if (camera.cameraInfo.hasFlashUnit()) {
                val currentTorchState = camera.cameraInfo.torchState.value
                // OFF turns the torch on; ON, or a torch state not yet known (null), turns it off.
                val newTorchState = currentTorchState == TorchState.OFF
                camera.cameraControl.enableTorch(newTorchState)
            }
        }
        // The icon follows the camera's reported torch state, not the tap, so it updates only once
        // the change takes effect.
        camera.cameraInfo.torchState.observe(viewLifecycleOwner) { state ->
            val isOn = state == TorchState.ON
            flashButton.setImageResource(
                if (isOn) R.drawable.ic_flash_on else
                    R.drawable.ic_flash_off
            )
        }
    }

    private fun bindPreview() {
        cameraProvider?.let { provider ->
            preview?.let { provider.unbind(it) }
            previewView?.let { previewView ->
                val builder = Preview.Builder()
                    .setTargetAspectRatio(aspectRatio)

                builder.setTargetRotation(previewView.display.rotation)
                preview = builder.build()
                preview?.setSurfaceProvider(previewView.surfaceProvider)
            }
            try {
                cameraSelector?.let {
                    // Bound to the fragment rather than the view lifecycle; on failure, camera
                    // keeps its previous value.
                    camera = provider.bindToLifecycle(this, it, preview)
                }
            } catch (e: IllegalStateException) {
                Log.e("BaseCameraFragment", e.message, e)
            } catch (e: IllegalArgumentException) {
                Log.e("BaseCameraFragment", e.message, e)
            }
        }
    }

    protected fun bindAnalysis() {
        val provider = cameraProvider ?: return
        // The old analysis use case is unbound before a new one is built.
        imageAnalysis?.let {
            provider.unbind(it)
        }
        previewView?.let { previewView ->
            val builder = ImageAnalysis.Builder()
                .setTargetAspectRatio(aspectRatio)
            builder.setTargetRotation(previewView.display.rotation)
            imageAnalysis = builder.build()
        }
        // The current scanner is stopped before frames are routed again; subclasses may override
        // stopAnalyzer.
        stopAnalyzer()
        imageAnalysis?.setAnalyzer(analysisExecutor) {
            // The analyzer field is read for each frame, so setAnalyzer takes effect without
            // rebinding.
            analyzer?.analyze(it)
        }
        try {
            cameraSelector?.let {
                // The returned Camera is not stored; camera still comes from bindPreview.
                provider.bindToLifecycle(this, it, imageAnalysis)
            }
        } catch (e: IllegalStateException) {
            Log.e("BaseCameraFragment", e.message, e)
        } catch (e: IllegalArgumentException) {
            Log.e("BaseCameraFragment", e.message, e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCamera()
    }

    override fun onPause() {
        super.onPause()
        analyzer?.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        analyzer?.stop()
        // No frames are accepted after this; the fragment is not expected to bind again.
        analysisExecutor.shutdown()
    }

    protected fun bindCamera() {
        val provider = cameraProvider ?: return
        // Clears all earlier use cases; preview is then bound before analysis so camera is set
        // when setupFlashButton runs.
        provider.unbindAll()
        bindPreview()
        bindAnalysis()
        setupFlashButton()
    }
}
