/*
 * The animator runs from 0 to 360 in one second, linearly and without end, and each frame
 * invalidates the view. onDraw uses the current value as the arc's start angle, so the 270-degree
 * arc turns one full circle per second. start and stop also show and hide the view.
 */
package com.obdemex.boladecristal

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/** A spinning arc shown while something loads. */
class RotateLoading(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 4 * resources.displayMetrics.density
        color = Color.WHITE
    }
    private val spin = ValueAnimator.ofFloat(0f, 360f).apply {
        duration = 1000
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener { invalidate() }
    }

    fun start() {
        visibility = VISIBLE
        spin.start()
    }

    fun stop() {
        spin.cancel()
        visibility = GONE
    }

    override fun onDraw(canvas: Canvas) {
        // Insetting by the stroke width keeps the round-capped stroke inside the view, so it is
        // not clipped at the edges.
        val inset = paint.strokeWidth
        canvas.drawArc(inset, inset, width - inset, height - inset, spin.animatedValue as Float, 270f, false, paint)
    }
}
