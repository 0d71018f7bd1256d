// Stand-in for CameraX's ImageAnalysis, ImageProxy and ImageInfo (androidx.camera:camera-core). Not the library:
// only the members this app calls. Frames are the stand-in camera's image (see ProcessCameraProvider), handed over
// as an RGBA_8888 android.media.Image with one plane.
package androidx.camera.core

import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.graphics.Rect
import android.media.Image
import android.util.Size
import android.view.Surface
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

annotation class ExperimentalGetImage

interface ImageInfo {
    /** Degrees to turn the frame clockwise to show it upright: always 0, the image file is upright. */
    val rotationDegrees: Int
}

interface ImageProxy : AutoCloseable {
    @get:ExperimentalGetImage
    val image: Image?
    val imageInfo: ImageInfo
    override fun close()
}

/**
 * Delivers frames to the analyzer while the camera is open. Either backpressure strategy gives the analyzer one
 * frame at a time: the next frame comes only after the last ImageProxy is closed (so an analyzer that never closes
 * gets a single frame).
 */
class ImageAnalysis private constructor(private val targetResolution: Size?) : UseCase() {

    class Builder {
        private var resolution: Size? = null

        /** Frames larger than this (either orientation) are scaled down to fit it. */
        fun setTargetResolution(resolution: Size) = apply { this.resolution = resolution }

        /**
         * The strategy is ignored in this stub, unlike CameraX, where it chooses between dropping
         * frames and queueing them.
         */
        fun setBackpressureStrategy(strategy: Int) = this

        fun build() = ImageAnalysis(resolution)
    }

    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    /** A Surface.ROTATION_* value; recorded only, the frames stay upright. */
    var targetRotation: Int = Surface.ROTATION_0

    private var analyzer: Analyzer? = null
    private var executor: Executor? = null
    private var frameOut = false
    private var scaledFrom: Bitmap? = null
    private var scaled: Bitmap? = null

    @Synchronized
    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
        this.executor = executor
        this.analyzer = analyzer
    }

    @Synchronized
    fun clearAnalyzer() {
        analyzer = null
        executor = null
    }

    /** Called by the camera's frame clock. */
    internal fun offerFrame(frame: Bitmap) {
        val proxy: FrameProxy
        val target: Analyzer
        val runOn: Executor
        synchronized(this) {
            target = analyzer ?: return
            runOn = executor ?: return
            if (frameOut) return
            frameOut = true
            proxy = FrameProxy(sized(frame)) { synchronized(this) { frameOut = false } }
        }
        try {
            runOn.execute { target.analyze(proxy) }
        } catch (e: RejectedExecutionException) {
            proxy.close()
        }
    }

    private fun sized(frame: Bitmap): Bitmap {
        val target = targetResolution ?: return frame
        val scale = min(
            max(target.width, target.height).toFloat() / max(frame.width, frame.height),
            min(target.width, target.height).toFloat() / min(frame.width, frame.height)
        )
        if (scale >= 1f) return frame
        if (scaledFrom !== frame) {
            scaled = Bitmap.createScaledBitmap(
                frame, max(1, (frame.width * scale).roundToInt()), max(1, (frame.height * scale).roundToInt()), true
            )
            scaledFrom = frame
        }
        return scaled!!
    }

    override fun onUnbound() {
        super.onUnbound()
        synchronized(this) { frameOut = false }
    }

    companion object {
        const val STRATEGY_KEEP_ONLY_LATEST = 0
        const val STRATEGY_BLOCK_PRODUCER = 1
    }
}

private class FrameProxy(private val bitmap: Bitmap, private val onClose: () -> Unit) : ImageProxy {
    private var closed = false

    override val image: Image by lazy { RgbaImage(bitmap) }

    override val imageInfo = object : ImageInfo {
        override val rotationDegrees = 0
    }

    override fun close() {
        synchronized(this) {
            if (closed) return
            closed = true
        }
        onClose()
    }
}

/** An RGBA_8888 image of one plane: R, G, B, A bytes per pixel, rows packed. */
private class RgbaImage(bitmap: Bitmap) : Image() {
    private val w = bitmap.width
    private val h = bitmap.height
    private val bytes: ByteBuffer

    init {
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        bytes = ByteBuffer.allocate(w * h * 4)
        for (p in pixels) {
            bytes.put((p shr 16).toByte()).put((p shr 8).toByte()).put(p.toByte()).put((p ushr 24).toByte())
        }
        bytes.flip()
    }

    private val plane = object : Plane() {
        override fun getRowStride() = w * 4
        override fun getPixelStride() = 4
        override fun getBuffer(): ByteBuffer = bytes.duplicate()
    }

    override fun getFormat() = PixelFormat.RGBA_8888
    override fun getWidth() = w
    override fun getHeight() = h
    /**
     * Always 0 in this stub; camera frames carry their capture time.
     */
    override fun getTimestamp() = 0L
    override fun getTransform() = 0
    override fun getScalingMode() = 0
    override fun getPlanes() = arrayOf<Plane>(plane)
    override fun getCropRect() = Rect(0, 0, w, h)
    /**
     * Closing does nothing here; on a real Image, calls made after close throw
     * IllegalStateException.
     */
    override fun close() {}
}
