package com.obdemex.boladecristal

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import utils.BlurUtil
import java.util.concurrent.FutureTask

/** A layout whose background can be a blurred, darkened picture of what the window shows behind it. */
class BlurView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Called from a worker thread. The window is drawn on the UI thread, at a quarter of its size,
     * over view's bounds; the picture is blurred by radius and darkened by darkness (0 to 1) here,
     * then set as view's background on the UI thread.
     */
    fun applyBlur(activity: Activity, view: View, radius: Float, darkness: Float) {
        val capture = FutureTask { snapshot(activity.window.decorView, view) }
        activity.runOnUiThread(capture)
        val behind = capture.get() ?: return
        val blurred = BlurUtil.blur(activity, behind, radius)
        Canvas(blurred).drawColor(Color.argb((darkness * 255).toInt(), 0, 0, 0))
        activity.runOnUiThread { view.background = BitmapDrawable(resources, blurred) }
    }

    private fun snapshot(window: View, view: View): Bitmap? {
        if (view.width == 0 || view.height == 0) return null
        val at = IntArray(2)
        view.getLocationInWindow(at)
        val bitmap = Bitmap.createBitmap(maxOf(1, view.width / 4), maxOf(1, view.height / 4), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.scale(0.25f, 0.25f)
        canvas.translate(-at[0].toFloat(), -at[1].toFloat())
        window.draw(canvas)
        return bitmap
    }
}
