/*
 * Launches MainActivity with the local ApiServer running, checks that home is the menu screen
 * under the app title and lists the server's apps with their icons loaded, then draws the window
 * into target/home.png. The statics are reset before the server starts and the server runs before
 * launch, so the menu's first request finds it.
 */
package com.obdemex.boladecristal

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The start: MainActivity launched as Android would, with the server stand-in; the home screen saved as target/home.png. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartTest {
    @Test
    fun start() {
        // Clears any apps JSON that an earlier test class left in menu's static cache, which would
        // otherwise fill the list without a request.
        resetApp()
        startServer()
        val activity = launch()
        assertTrue(activity.currentFragment() is menu)
        assertEquals("Bola de Cristal", activity.supportActionBar!!.title)
        val apps = activity.findViewById<RecyclerView>(R.id.appsRecycler)
        // itemViews binds each of the three positions in turn, so this holds only once every icon
        // image has arrived and been set.
        waitUntil("the server's apps") { apps.adapter?.itemCount == 3 && apps.itemViews<ImageView>(R.id.appIcon).all { it.drawable != null } }
        val screen = activity.window.decorView
        // The bitmap takes the decor view's laid-out size, which comes from the w411dp-h891dp
        // qualifier in @Config.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // The path is relative to the working directory, so the target folder must already exist.
        // PNG is lossless, so Android ignores the quality value of 100.
        File("target/home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
