// Stand-in for Leonids' ParticleSystem (com.plattysoft.leonids), which no registry here serves:
// only the members the app calls, drawing the particles for real on a view laid over the parent.
package com.plattysoft.leonids;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class ParticleSystem {
    private final ViewGroup parent;
    private final Bitmap image;
    private final int maxParticles;
    private final long timeToLive;
    private final float density;
    private final Random random = new Random();
    private final long base = SystemClock.uptimeMillis();
    /** Each particle: birth time (since base), start x, start y, x and y speed (px/ms), angle, scale. */
    private final List<float[]> particles = new ArrayList<>();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    private final View layer;
    private final ValueAnimator ticker = ValueAnimator.ofFloat(0f, 1f);
    private float speedMin, speedMax, rotationSpeed, scaleMin = 1f, scaleMax = 1f;
    private long fadeOut;
    private float emitterX, emitterY, particlesPerSecond, owed;
    private long lastTick;

    public ParticleSystem(Activity activity, int maxParticles, int drawableRedId, long timeToLive) {
        this(activity, maxParticles, drawableRedId, timeToLive, android.R.id.content);
    }

    public ParticleSystem(Activity activity, int maxParticles, int drawableRedId, long timeToLive, int parentViewId) {
        this.parent = activity.findViewById(parentViewId);
        // The resource is decoded with BitmapFactory, so only a bitmap resource gives an image in
        // this stub, and the width and height calls later need one; Leonids itself loads the id as
        // a Drawable and also takes an animation drawable.
        this.image = BitmapFactory.decodeResource(activity.getResources(), drawableRedId);
        this.maxParticles = maxParticles;
        this.timeToLive = timeToLive;
        this.density = activity.getResources().getDisplayMetrics().density;
        this.layer = new View(activity) {
            @Override
            protected void onDraw(Canvas canvas) {
                drawParticles(canvas);
            }
        };
        ticker.setRepeatCount(ValueAnimator.INFINITE);
        ticker.addUpdateListener(animation -> tick());
    }

    /** Speed in dp per millisecond, in a random direction. */
    public ParticleSystem setSpeedRange(float speedMin, float speedMax) {
        this.speedMin = speedMin;
        this.speedMax = speedMax;
        return this;
    }

    /** Degrees per second. */
    public ParticleSystem setRotationSpeed(float rotationSpeed) {
        this.rotationSpeed = rotationSpeed;
        return this;
    }

    /** The particles fade out over the last milliseconds of their life. */
    public ParticleSystem setFadeOut(long milliseconds) {
        this.fadeOut = milliseconds;
        return this;
    }

    public ParticleSystem setScaleRange(float minScale, float maxScale) {
        this.scaleMin = minScale;
        this.scaleMax = maxScale;
        return this;
    }

    /** Emits numParticles at once from the centre of the emitter view. */
    public void oneShot(View emitter, int numParticles) {
        start(emitter);
        for (int i = 0; i < numParticles; i++) {
            addParticle(lastTick);
        }
    }

    /** Emits particlesPerSecond from the centre of the emitter view until stopEmitting. */
    public void emit(View emitter, int particlesPerSecond) {
        start(emitter);
        this.particlesPerSecond = particlesPerSecond;
    }

    /** No new particles; those alive finish their life. */
    public void stopEmitting() {
        particlesPerSecond = 0;
    }

    private void start(View emitter) {
        int[] emitterAt = new int[2];
        int[] parentAt = new int[2];
        emitter.getLocationInWindow(emitterAt);
        parent.getLocationInWindow(parentAt);
        emitterX = emitterAt[0] - parentAt[0] + emitter.getWidth() / 2f;
        emitterY = emitterAt[1] - parentAt[1] + emitter.getHeight() / 2f;
        lastTick = SystemClock.uptimeMillis();
        if (layer.getParent() == null) {
            parent.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ticker.start();
        }
    }

    private float between(float a, float b) {
        return a + random.nextFloat() * (b - a);
    }

    private void addParticle(long now) {
        if (particles.size() >= maxParticles) return;
        double direction = random.nextDouble() * 2 * Math.PI;
        float speed = between(speedMin, speedMax) * density;
        // Each particle gets a random starting angle from 0 to 360 degrees in this stub, while
        // Leonids starts particles unrotated unless an initial rotation range is set.
        particles.add(new float[] {now - base, emitterX, emitterY, (float) Math.cos(direction) * speed,
            (float) Math.sin(direction) * speed, random.nextFloat() * 360f, between(scaleMin, scaleMax)});
    }

    private void tick() {
        long now = SystemClock.uptimeMillis();
        owed += particlesPerSecond * (now - lastTick) / 1000f;
        lastTick = now;
        for (; owed >= 1; owed--) {
            addParticle(now);
        }
        Iterator<float[]> it = particles.iterator();
        while (it.hasNext()) {
            if (now - base - it.next()[0] >= timeToLive) it.remove();
        }
        if (particles.isEmpty() && particlesPerSecond == 0) {
            ticker.cancel();
            parent.removeView(layer);
        } else {
            layer.invalidate();
        }
    }

    private void drawParticles(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        for (float[] p : particles) {
            float age = now - base - p[0];
            float left = timeToLive - age;
            paint.setAlpha(fadeOut > 0 && left < fadeOut ? (int) (255 * Math.max(0f, left) / fadeOut) : 255);
            matrix.setTranslate(-image.getWidth() / 2f, -image.getHeight() / 2f);
            matrix.postScale(p[6], p[6]);
            matrix.postRotate(p[5] + rotationSpeed * age / 1000f);
            matrix.postTranslate(p[1] + p[3] * age, p[2] + p[4] * age);
            canvas.drawBitmap(image, matrix, paint);
        }
    }
}
