/*
 * Configures a GLES 2 surface with an alpha channel in the constructor, then hands drawing to a
 * WaveRenderer. Each public method wraps its renderer calls in queueEvent, so they run on the GL
 * thread between frames, in the order they were made.
 */
package app.ui.attrs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * The ball: a translucent GLES 2 surface on top of the window, drawn by WaveRenderer. Every call
 * is handed to the renderer on the GL thread.
 */
public class WaveSurfaceView extends GLSurfaceView {
    private final WaveRenderer renderer;

    public WaveSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(2);
        // Asks for 8 bits for each colour channel and for alpha, a 16-bit depth buffer and no
        // stencil. Like the client version, this must come before setRenderer.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        setZOrderOnTop(true);
        renderer = new WaveRenderer(context);
        setRenderer(renderer);
    }

    public void setTextureBitmap(Bitmap bitmap) {
        queueEvent(() -> renderer.setBitmap(bitmap));
    }

    public void fadeIn(long duration) {
        queueEvent(() -> renderer.fadeIn(duration));
    }

    public void fadeOut(long duration) {
        queueEvent(() -> renderer.fadeOut(duration));
    }

    /**
     * All five setters share one queued event, so no frame is drawn with only part of the new
     * values applied.
     */
    public void setWaveParams(float amplitude, float noiseAmplitude, float alphaMin, float alphaMax, float speed) {
        queueEvent(() -> {
            renderer.setWaveAmplitude(amplitude);
            renderer.setWaveNoiseAmplitude(noiseAmplitude);
            renderer.setAlphaMin(alphaMin);
            renderer.setAlphaMax(alphaMax);
            renderer.setWaveSpeed(speed);
        });
    }
}
