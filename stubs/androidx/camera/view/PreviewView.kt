// Stand-in for CameraX's PreviewView (androidx.camera:camera-view). Not the library: only the members this app
// calls. A FrameLayout that shows the stand-in camera's picture (see ProcessCameraProvider) in an ImageView,
// cropped to fill the view.
package androidx.camera.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.camera.core.Preview

class PreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val picture = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }

    init {
        addView(picture, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    val surfaceProvider = Preview.SurfaceProvider { request ->
        if (Looper.myLooper() == Looper.getMainLooper()) picture.setImageBitmap(request.frame)
        else Handler(Looper.getMainLooper()).post { picture.setImageBitmap(request.frame) }
    }
}
