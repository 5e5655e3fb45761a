package utils;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * Blurs bitmaps in plain code: three box blurs in a row, which come close to a Gaussian blur.
 */
public final class BlurUtil {

    private BlurUtil() { }

    /** Returns a blurred copy of source; radius is in pixels, at least 1. */
    public static Bitmap blur(Activity activity, Bitmap source, float radius) {
        int r = Math.max(1, Math.round(radius));
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        int[] passed = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < 3; i++) {
            boxBlur(pixels, passed, height, width, 1, width, r);
            boxBlur(passed, pixels, width, height, width, 1, r);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Averages each pixel of each line with the r pixels on either side, edges repeated, keeping a
     * running sum per channel. Rows: step 1 and lineStep width; columns: step width and lineStep 1.
     */
    private static void boxBlur(int[] src, int[] dst, int lines, int length, int step, int lineStep, int r) {
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            int[] sum = new int[4];
            for (int k = -r; k <= r; k++) add(sum, src[start + clamp(k, length) * step], 1);
            for (int i = 0; i < length; i++) {
                dst[start + i * step] = (sum[0] / window) << 24 | (sum[1] / window) << 16 | (sum[2] / window) << 8 | sum[3] / window;
                add(sum, src[start + clamp(i - r, length) * step], -1);
                add(sum, src[start + clamp(i + r + 1, length) * step], 1);
            }
        }
    }

    private static void add(int[] sum, int color, int sign) {
        sum[0] += sign * (color >>> 24);
        sum[1] += sign * (color >> 16 & 0xFF);
        sum[2] += sign * (color >> 8 & 0xFF);
        sum[3] += sign * (color & 0xFF);
    }

    private static int clamp(int index, int length) {
        return Math.max(0, Math.min(length - 1, index));
    }
}
