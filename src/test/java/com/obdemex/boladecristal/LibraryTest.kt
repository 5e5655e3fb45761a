/*
 * Checks small shared pieces one at a time: the notification channel factory, the screen layout
 * binding's missing-view error, HttpRequest's difference between an error status and a failed
 * connection, and BlurUtil's output on a lone white point and on a plain colour.
 */
package com.obdemex.boladecristal

import android.app.NotificationManager
import android.graphics.Bitmap
import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.ScreenLayoutBinding
import app.ui.attrs.ChannelFactory
import network.HttpRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import utils.BlurUtil

@RunWith(AppTestRunner::class)
class LibraryTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun channelFactoryHandsOnItsArguments() {
        val channel = ChannelFactory.createChannel("answers", "Respuestas", NotificationManager.IMPORTANCE_HIGH)
        assertEquals("answers", channel.id)
        assertEquals("Respuestas", channel.name)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.importance)
    }

    @Test
    fun screenLayoutBindingNamesTheFirstMissingView() {
        // The first child of the content view is the activity's inflated screen layout, which
        // binds with every view present.
        val root = launch().findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        assertEquals(R.id.rotateLoading1, ScreenLayoutBinding.bind(root).rotateLoading1.id)
        // blurView holds rotateLoading1, which comes first in the lookup order
        (root as ViewGroup).removeView(root.findViewById(R.id.blurView))
        // A bare FrameLayout holds none of the views, so the first id in lookup order,
        // linearLayout1, is named; the real root without blurView names rotateLoading1.
        for ((view, missing) in listOf(FrameLayout(context) to "linearLayout1", root to "rotateLoading1")) {
            try {
                ScreenLayoutBinding.bind(view)
                fail("bound without $missing")
            } catch (e: NullPointerException) {
                assertEquals("Missing required view with ID: com.obdemex.boladecristal:id/$missing", e.message)
            }
        }
    }

    @Test
    fun httpRequestTellsAnErrorStatusFromAFailedConnection() {
        startServer()
        val refused = HttpRequest("https://api.example/wicca/wallpaperLog.php", "POST", arrayOf("other"), arrayOf("1"))
        // execute is true because an answer arrived, though its status is not 2xx and it carries a
        // body.
        assertTrue(refused.execute())
        assertFalse(refused.isSuccessful())
        // isOk does not run the request again, since execute already has; it only rereads the
        // stored status.
        assertFalse(refused.isOk())
        assertTrue(refused.hasBody())
        // Nothing is expected to listen on port 1 of localhost, so the connection fails inside
        // isOk, status stays -1 and body stays null; the null value takes the empty-value path.
        val unreachable = HttpRequest("http://localhost:1/", "POST", arrayOf("id"), arrayOf(null))
        assertFalse(unreachable.isOk())
        assertFalse(unreachable.hasBody())
    }

    @Test
    fun blurSpreadsALonePointAndKeepsAPlainColour() {
        // A 9 by 9 black bitmap with one white pixel at the centre; radius 1 gives a three-pixel
        // window.
        val point = Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK); setPixel(4, 4, Color.WHITE) }
        val blurred = BlurUtil.blur(null, point, 1f)
        // blur works on a copy, so the source keeps its white centre.
        assertEquals(Color.WHITE, point.getPixel(4, 4))
        assertNotEquals(Color.BLACK, blurred.getPixel(5, 5))
        assertTrue(Color.red(blurred.getPixel(4, 4)) < 255)
        // The corner lies 4 pixels from the point on each axis, while three passes of radius 1
        // spread it at most 3, so the corner stays black.
        assertEquals(Color.BLACK, blurred.getPixel(0, 0))
        val plain = Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888).apply { eraseColor(0xff336699.toInt()) }
        // Identical values average to themselves, even with a seven-pixel window wider than the
        // five-pixel side, because the edges repeat.
        assertEquals(0xff336699.toInt(), BlurUtil.blur(null, plain, 3f).getPixel(2, 2))
    }
}
