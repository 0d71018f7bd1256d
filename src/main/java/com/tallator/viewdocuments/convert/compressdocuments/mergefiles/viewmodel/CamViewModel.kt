/*
 * Runs a CameraX camera for a scanning screen. startCamera binds a preview, a still-capture use
 * case and one analysis use case to a lifecycle, and stores the camera and capture objects that
 * the torch, capture and popup methods later act on. The analysis either decodes QR codes or
 * reports frame rotation. The flash and HD choices are kept here, and the HD size only shapes
 * analysis built by a later startCamera call. cameraExecutor must be assigned before startCamera,
 * and takePhoto or the torch calls do nothing until a start has succeeded.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.viewmodel

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Size
import android.view.OrientationEventListener
import android.view.Surface
import android.view.View

import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getImageMimeType
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getMimeTypeFromUri
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getPdfMimeType
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getUriPath
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.showLog
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.showToast
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.EnumType
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.FileModel
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.scannerUtils.FlashMenuItem
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.scannerUtils.FlashPopup
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.scannerUtils.HDPopup
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.scannerUtils.HdPowerMenuItem
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.scannerUtils.QrCodeAnalyzer

import java.io.File
import java.util.concurrent.ExecutorService

class CamViewModel : ViewModel() {
    private var camera: Camera? = null
    private var cameraControl: CameraControl? = null
    private var imageCapture: ImageCapture? = null
    /**
     * Rebuilt on every startCamera; the orientation listener and the QR callback both read this
     * field, so they always act on the latest analysis use case.
     */
    lateinit var imageAnalysis: ImageAnalysis
    /**
     * Must be set by the caller before startCamera, since both analysis builders register their
     * analyzer on it; reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var cameraExecutor: ExecutorService
    private var cameraSelector: CameraSelector? = null
    var isIdCardDoubleSideSelected = false
    var flashMenuItem = FlashMenuItem()
    /**
     * Its width and height become the target resolution of the rotation analysis.
     */
    var hdModel = HdPowerMenuItem()
    private var orientationEventListener: OrientationEventListener? = null

    /**
     * Keep-only-latest backpressure drops stale frames, so the callback sees the newest frame's
     * rotation in degrees as a string, for example "90", instead of a growing queue.
     */
    private fun getImageAnalysis(imageAnalyzerValue: ((String) -> Unit)? = null): ImageAnalysis {
        val imageAnalyzer = ImageAnalysis.Builder()
            .setTargetResolution(Size(hdModel.width, hdModel.height))
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
        imageAnalyzer.let {
            it.setAnalyzer(cameraExecutor) { imageProxy ->
                val rotationDegrees = imageProxy.imageInfo.rotationDegrees
                Log.d("rotationDegrees", rotationDegrees.toString())
                imageAnalyzerValue?.invoke(rotationDegrees.toString())
            }
        }
        return imageAnalyzer
    }

    /**
     * Returns without calling savedUri when no start has created imageCapture yet.
     */
    fun takePhoto(context: Context,  photoFile: File, savedUri: (( LiveData<FileModel> ) -> Unit) ) {
        val imageCapture = imageCapture ?: return

        // Create output options object which contains file + metadata
        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()

        // Set up image capture listener, which is triggered after photo has
        // been taken
        imageCapture.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(context),
            object : ImageCapture.OnImageSavedCallback {

                // The caller gets a LiveData without a value.
                override fun onError(exc: ImageCaptureException) {
                    Log.e("file**", "Photo capture failed: ${exc.message}", exc)
                    savedUri(MutableLiveData())
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    // Setting value directly is allowed here because the callback runs on the main
                    // executor passed above.
                    val file = MutableLiveData<FileModel>()
                    file.value = FileModel(
                        photoFile.name,
                        photoFile.absolutePath,
                        photoFile.lastModified(),
                        photoFile.length(),
                        getImageMimeType(),
                        output.savedUri
                    )
                    savedUri(file)
                }
            })
    }

    /**
     * Returns null when getUriPath finds no URI for the file's path. Otherwise the MIME type from
     * that URI picks the type: equal to getPdfMimeType() gives PDF, "text/plain" gives TEXT, and
     * any other value gives Image.
     */
    fun getFileModel(context: Context, photoFile: File):FileModel? {
        var fileModel:FileModel? = null
        val filePath = photoFile.absolutePath
            getUriPath(context, filePath)?.let {uri->
           val fileType = context.getMimeTypeFromUri(uri)
                val enumType  = if (fileType == getPdfMimeType()){
                    EnumType.PDF
                }else if (fileType == "text/plain"){
                    EnumType.TEXT
                }else{
                    EnumType.Image
                }
                // Unlike takePhoto, no URI is passed to this FileModel, and it is explicitly
                // marked unselected with its computed type.
                fileModel = FileModel (
                    photoFile.name,
                    photoFile.absolutePath,
                    photoFile.lastModified(),
                    photoFile.length(),
                    fileType
                )
                fileModel?.isSelected = false
                fileModel?.type = enumType
            }?: run {
                Log.d("TESTING", "getFileModel: null ")
            }
        return fileModel
    }

    /**
     * All binding happens in the provider-ready listener, so this call returns before the camera
     * is running.
     */
    fun startCamera(
        context: Context,
        viewLifeCycleOwner: LifecycleOwner,
        viewFinder: PreviewView,
        isFrontCam: Boolean,
        isQRAnalysis: Boolean,
        imageAnalyzerValue: ((String) -> Unit)? = null
    ) {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)

        // The listener runs on the main executor, which is where the binding calls and the torch
        // methods act on the stored camera.
        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get()
            val preview = Preview.Builder().build().also {
                it.setSurfaceProvider(viewFinder.surfaceProvider)
            }

            imageCapture = ImageCapture.Builder().build()
            // On the first decoded code, clearing the analyzer stops further frames. Removing
            // pending callbacks leaves at most one delayed task, which after 2000 ms unbinds every
            // use case, preview included, and then delivers the code.
            imageAnalysis = if (isQRAnalysis) {
                getQrCodeImageAnalysis { qrCode ->
                    imageAnalysis.clearAnalyzer()
                    qrHandler.removeCallbacksAndMessages(null)
                    qrHandler.postDelayed({
                        cameraProvider.unbindAll()
                        imageAnalyzerValue?.invoke(qrCode)
                    }, 2000)

                }
            } else {
                getImageAnalysis { rotatedImage ->
                    imageAnalyzerValue?.invoke(rotatedImage)
                }
            }


            // The listener of an earlier start is disabled, so one listener follows the camera.
            orientationEventListener?.disable()
            orientationEventListener = object : OrientationEventListener(context) {
                override fun onOrientationChanged(orientation: Int) {
                    // Maps device tilt to the opposite surface rotation: an orientation of 90
                    // gives ROTATION_270 and 180 gives ROTATION_180. The flat-device value -1
                    // falls into else and gives ROTATION_0.
                    val rotation: Int = when (orientation) {
                        in 45..134 -> Surface.ROTATION_270
                        in 135..224 -> Surface.ROTATION_180
                        in 225..314 -> Surface.ROTATION_90
                        else -> Surface.ROTATION_0
                    }

                    // Only the analysis use case follows the device's rotation, changing the
                    // rotationDegrees its frames report; the capture use case keeps its own
                    // rotation.
                    imageAnalysis.targetRotation = rotation

                }
            }

            // Enabled on each start; disabled by the next start or when this view model is cleared.
            orientationEventListener?.enable()

            // Select back camera as a default

            cameraSelector = if (!isFrontCam) {
                CameraSelector.DEFAULT_BACK_CAMERA
            } else {
                CameraSelector.DEFAULT_FRONT_CAMERA
            }

            // unbindAll clears use cases from an earlier start before the new set is bound. On
            // failure, a toast is shown and camera and cameraControl keep their previous values.
            try {
                // Unbind use cases before rebinding
                cameraProvider.unbindAll()

                // Bind use cases to camera
                val cam = cameraProvider.bindToLifecycle(
                    viewLifeCycleOwner,
                    cameraSelector!!,
                    imageAnalysis,
                    preview,
                    imageCapture
                )
                // Stored so the torch methods can reach the bound camera's controls.
                camera = cam
                cameraControl = cam.cameraControl

            } catch (exc: Exception) {
                context.showToast("Camera could not be started")
            }

        }, ContextCompat.getMainExecutor(context))
    }

    /**
     * Does nothing when no camera is bound or the camera has no flash unit.
     */
    fun turnOnTorch() {
        camera?.let {
            if (it.cameraInfo.hasFlashUnit()) {
                it.cameraControl.enableTorch(true)
            }
        }
    }

    fun turnOffTorch() {
        camera?.let {
            if (it.cameraInfo.hasFlashUnit()) {
                it.cameraControl.enableTorch(false)
            }
        }

    }

    /**
     * Bound to the main looper, so the delayed unbind in the QR branch runs on the main thread.
     */
    private val qrHandler = Handler(Looper.getMainLooper())
    /**
     * Built with default settings, so the HD choice does not affect QR analysis.
     */
    private fun getQrCodeImageAnalysis(codeValue: ((String) -> Unit)? = null): ImageAnalysis {
        val imageAnalyzer = ImageAnalysis.Builder()
            .build()
        imageAnalyzer.let {
            it.setAnalyzer(cameraExecutor, QrCodeAnalyzer { qrCode ->
                codeValue?.invoke(qrCode)
            })
        }
        return imageAnalyzer
    }

    /**
     * Created once per view model with the Latin options and reused by every imageToTextMl call.
     */
    private val recognizer: TextRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)

    /**
     * Stops orientation callbacks once the view model is gone, since the listener holds the
     * context given to startCamera.
     */
    override fun onCleared() {
        orientationEventListener?.disable()
    }

    /**
     * The pick is stored before the listener runs, so the listener can read the updated
     * flashMenuItem. The popup opens with the current item passed in.
     */
    fun showFlashPopUp(view: View, activity: Activity, listener: (FlashMenuItem) -> Unit) {
        FlashPopup.getInstance().setOnItemClick(object : FlashPopup.OnItemClick {
            override fun onClick(flashMenuItem: FlashMenuItem) {
                this@CamViewModel.flashMenuItem = flashMenuItem
                listener(flashMenuItem)
            }


        })
        FlashPopup.getInstance().show(view, activity, flashMenuItem)
    }

    /**
     * The listener fires only on a changed size; the new size takes effect in analysis built by a
     * later startCamera call.
     */
    fun showHdPopUp(view: View, activity: Activity, listener: () -> Unit) {
        HDPopup.getInstance().setOnItemClick(object : HDPopup.OnItemClick {
            override fun onClick(model: HdPowerMenuItem) {
                // A new HD choice is accepted when its width or height differs from the current
                // one; picking the current one again does nothing.
                if (hdModel.height != model.height || hdModel.width != model.width) {
                    hdModel = model
                    listener()
                }
            }


        })
        HDPopup.getInstance().show(view, activity, hdModel)
    }

    /**
     * Both a failed recognition task and an exception while loading the image, such as an
     * unreadable URI, reach the listener as an empty string. Callers therefore cannot tell a
     * failure from an image with no text.
     */
    fun imageToTextMl(context: Context, uri: Uri, listener: ((String) -> Unit)) {
        try {
            val image = InputImage.fromFilePath(context, uri)
            recognizer.process(image)
                .addOnSuccessListener { visionText ->
                    listener(visionText.text)
                }
                .addOnFailureListener {
                    listener("")
                }
        } catch (e: Exception) {
            showLog("imageToText exception: ${e.message}")
            listener("")
        }
    }


}
