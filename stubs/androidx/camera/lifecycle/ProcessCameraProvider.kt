// Stand-in for CameraX's ProcessCameraProvider (androidx.camera:camera-lifecycle). Not the library: only the members
// this app calls.
//
// The camera is an image file: set the Java system property `stub.camera.image` to its path (PNG, JPEG, anything
// BitmapFactory decodes), e.g. -Dstub.camera.image=/path/page.jpg or System.setProperty(...) before binding. Both
// lenses see that image: the preview shows it, analysis gets it as frames (about ten a second while the lifecycle
// is STARTED), a capture writes it to the output file. With no such property, or a file that does not decode, this
// is a device with no camera: bindToLifecycle throws IllegalArgumentException, and a capture then ends in
// OnImageSavedCallback.onError.
package androidx.camera.lifecycle

import android.content.Context
import android.graphics.BitmapFactory
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.StandInCamera
import androidx.camera.core.UseCase
import androidx.concurrent.futures.ResolvableFuture
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class ProcessCameraProvider private constructor() {
    private var camera: StandInCamera? = null
    private var useCases = listOf<UseCase>()
    private var clock: ScheduledExecutorService? = null
    private var observer: LifecycleEventObserver? = null

    /**
     * Call on the main thread. A new binding replaces the one before (one camera at a time); the use cases are
     * unbound when the owner is destroyed.
     */
    fun bindToLifecycle(owner: LifecycleOwner, cameraSelector: CameraSelector, vararg useCases: UseCase?): Camera {
        // No main-thread check here, unlike CameraX.
        val path = System.getProperty(IMAGE_PROPERTY)
        val frame = path?.let { File(it) }?.takeIf { it.isFile }?.inputStream()?.use { BitmapFactory.decodeStream(it) }
            ?: throw IllegalArgumentException("No available camera can be found ($IMAGE_PROPERTY: $path)")
        unbindAll()
        val cam = StandInCamera(File(path), frame, cameraSelector === CameraSelector.DEFAULT_FRONT_CAMERA, owner)
        camera = cam
        this.useCases = useCases.filterNotNull()
        // Unlike CameraX, nothing checks whether a use case is already bound to another owner.
        this.useCases.forEach { it.onBound(cam) }
        val analyses = this.useCases.filterIsInstance<ImageAnalysis>()
        clock = Executors.newSingleThreadScheduledExecutor { Thread(it, "stand-in-camera").apply { isDaemon = true } }
            .also {
                it.scheduleWithFixedDelay({
                    if (cam.isOpen) analyses.forEach { a -> a.offerFrame(cam.frame) }
                }, 0, FRAME_MS, TimeUnit.MILLISECONDS)
            }
        observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && camera === cam) unbindAll()
        }.also { owner.lifecycle.addObserver(it) }
        return cam
    }

    fun unbindAll() {
        clock?.shutdownNow()
        clock = null
        useCases.forEach { it.onUnbound() }
        useCases = listOf()
        val cam = camera ?: return
        camera = null
        observer?.let { cam.owner.lifecycle.removeObserver(it) }
        observer = null
    }

    companion object {
        const val IMAGE_PROPERTY = "stub.camera.image"
        private const val FRAME_MS = 100L
        private val instance by lazy { ProcessCameraProvider() }

        /**
         * Already complete when returned; CameraX completes it once initialisation is done.
         */
        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> =
            ResolvableFuture.create<ProcessCameraProvider>().apply { set(instance) }
    }
}
