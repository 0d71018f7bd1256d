// Stand-in for CameraX (androidx.camera:camera-core): the camera, its control and info, the lens selector and the
// base of the use cases. Not the library: only the members this app calls. There is no camera device here; the
// camera is an image file named by the Java system property `stub.camera.image` (see ProcessCameraProvider).
package androidx.camera.core

import android.graphics.Bitmap
import android.os.Looper
import androidx.concurrent.futures.ResolvableFuture
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.util.concurrent.ListenableFuture
import java.io.File

interface Camera {
    val cameraControl: CameraControl
    val cameraInfo: CameraInfo
}

interface CameraControl {
    /** Fails (IllegalStateException) on a camera without a flash unit. */
    fun enableTorch(torch: Boolean): ListenableFuture<Void>
}

interface CameraInfo {
    /** The back camera has a flash unit, the front one has none. */
    fun hasFlashUnit(): Boolean

    /** TorchState.ON or TorchState.OFF, as last set through enableTorch. */
    val torchState: LiveData<Int>
}

object TorchState {
    const val OFF = 0
    const val ON = 1
}

class CameraSelector private constructor(internal val front: Boolean) {
    companion object {
        @JvmField val DEFAULT_BACK_CAMERA = CameraSelector(false)
        @JvmField val DEFAULT_FRONT_CAMERA = CameraSelector(true)
    }
}

/** What ProcessCameraProvider binds to a camera. */
abstract class UseCase {
    internal var camera: StandInCamera? = null

    internal open fun onBound(camera: StandInCamera) {
        this.camera = camera
    }

    internal open fun onUnbound() {
        camera = null
    }
}

/**
 * A bound camera: every frame it "sees" is [frame], decoded from [source]. It is open while [owner] is at least
 * STARTED.
 */
internal class StandInCamera(
    val source: File,
    val frame: Bitmap,
    val front: Boolean,
    val owner: LifecycleOwner
) : Camera, CameraControl, CameraInfo {
    private val torch = MutableLiveData(TorchState.OFF)

    val isOpen: Boolean
        get() = owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    override val cameraControl: CameraControl get() = this
    override val cameraInfo: CameraInfo get() = this
    override val torchState: LiveData<Int> get() = torch

    /**
     * Fixed by lens here; CameraX reports whether the device's camera actually has a flash.
     */
    override fun hasFlashUnit() = !front

    override fun enableTorch(torch: Boolean): ListenableFuture<Void> {
        val result = ResolvableFuture.create<Void>()
        if (!hasFlashUnit()) {
            result.setException(IllegalStateException("No flash unit"))
            return result
        }
        val state = if (torch) TorchState.ON else TorchState.OFF
        if (Looper.myLooper() == Looper.getMainLooper()) this.torch.value = state else this.torch.postValue(state)
        result.set(null)
        return result
    }
}
