/*
 * Launches the main activity once and walks through the services screens call on it: float
 * preferences, string lookup by resource name, toast messages, the loading overlay, and the back
 * press that leaves the app.
 */
package com.obdemex.boladecristal

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class MainActivityTest {
    @Before
    fun setUp() = resetApp()

    @Test
    fun servicesTheScreensCall() {
        val activity = launch()
        // An unset float preference reads as -1.
        assertEquals(-1f, activity.getFloatPref("wp9"))
        activity.setFloatPref(1f, "wp9")
        assertEquals(1f, activity.getFloatPref("wp9"))
        // Looks the string up by its resource name, sino1.
        assertEquals("Sí.", activity.getStringResource("sino1"))
        activity.showStatusMessage("hola")
        assertEquals("hola", ShadowToast.getTextOfLatestToast())
        // off the ball screen, the overlay shows and no interstitial is spent
        activity.setLoading(true)
        advance(100)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.blurView).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.rotateLoading1).visibility)
        assertNotNull(activity.getInterstitialAd())
        activity.setLoading(false)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.blurView).visibility)
        // with no screen handling it, back leaves the app
        activity.onBackPressed()
        // The activity finishing means the back press reached the activity rather than a screen.
        assertTrue(activity.isFinishing)
    }
}
