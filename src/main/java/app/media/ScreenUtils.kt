/*
 * Reads the device's full screen size once, on first use, and reports the status bar height from
 * the system dimension, with a 25 dp fallback.
 */
package app.media

import android.content.Context
import android.util.DisplayMetrics
import android.util.Size
import android.view.WindowManager
import com.cylenor.base.CyleNorApplication
import util.DensityUtils
import kotlin.math.max
import kotlin.math.min

object ScreenUtils {

    @JvmStatic
    fun getScreenSize(): Size = screen

    private val screen by lazy {
        val wm = CyleNorApplication.instance.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        wm.defaultDisplay.getRealMetrics(dm)
        // The long side is always the width and the short side the height, so a 1080x2400 portrait
        // screen gives Size(2400, 1080) in either orientation.
        Size(max(dm.widthPixels, dm.heightPixels), min(dm.heightPixels, dm.widthPixels))
    }


    @JvmStatic
    fun getStatusBarHeight(): Int {
        // The 25 dp fallback stays when the platform has no "status_bar_height" dimension, since
        // the identifier is then 0.
        var statusHeight = DensityUtils.dpToPx(CyleNorApplication.instance, 25)
        val resourceId =
            CyleNorApplication.instance.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusHeight = CyleNorApplication.instance.resources.getDimensionPixelSize(resourceId)
        }

        return statusHeight
    }


}
