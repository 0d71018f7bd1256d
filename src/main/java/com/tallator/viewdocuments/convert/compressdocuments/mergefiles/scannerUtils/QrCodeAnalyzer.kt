package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.scannerUtils

import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage

/**
 * Forwards each barcode's raw value found in a camera frame; a frame with several barcodes calls
 * the listener once per barcode.
 */
class QrCodeAnalyzer(private val barcodeListener: (String) -> Unit) : ImageAnalysis.Analyzer {

    private val scanner = BarcodeScanning.getClient()

    @ExperimentalGetImage
    override fun analyze(imageProxy: ImageProxy) {
        // A frame with no backing image is neither scanned nor closed here.
        imageProxy.image?.let { imageToAnalyze ->
            val image =
                InputImage.fromMediaImage(imageToAnalyze, imageProxy.imageInfo.rotationDegrees)
            scanner.process(image)
                .addOnSuccessListener { barcodes ->
                    barcodes.forEach { barcode ->
                        val rawValue = barcode.rawValue ?: ""
                        barcodeListener(rawValue)
                    }
                }
                .addOnFailureListener {
                }.addOnCompleteListener {
                    // When the image is from CameraX analysis use case, must
                    // call image.close() on received images when finished
                    // using them. Otherwise, new images may not be received
                    // or the camera may stall.
                    imageProxy.close()
                }
        }
    }
}
