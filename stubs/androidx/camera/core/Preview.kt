// Stand-in for CameraX's Preview (androidx.camera:camera-core). Not the library: only the members this app calls.
// The stand-in camera's image (see ProcessCameraProvider) is handed to the surface provider as a bitmap.
package androidx.camera.core

import android.graphics.Bitmap
import android.util.Size

/** A request to show the camera's picture; here it carries the picture itself. */
class SurfaceRequest internal constructor(val frame: Bitmap) {
    val resolution: Size get() = Size(frame.width, frame.height)
}

class Preview private constructor() : UseCase() {

    class Builder {
        fun build() = Preview()
    }

    fun interface SurfaceProvider {
        fun onSurfaceRequested(request: SurfaceRequest)
    }

    private var provider: SurfaceProvider? = null

    fun setSurfaceProvider(provider: SurfaceProvider?) {
        this.provider = provider
        // A single still picture; CameraX streams frames into a Surface.
        camera?.let { provider?.onSurfaceRequested(SurfaceRequest(it.frame)) }
    }

    override fun onBound(camera: StandInCamera) {
        super.onBound(camera)
        provider?.onSurfaceRequested(SurfaceRequest(camera.frame))
    }
}
