/*
 * Exercises the home screen: where each button leads with its title and BolaDaily mode, the
 * built-in app grid by language, the server list replacing it and opening a tapped link, an answer
 * that lands after the home view is gone, the articles and covers section, and the December
 * decoration. Tests change the default locale, so tearDown puts back the one captured when the
 * test instance was built.
 */
package com.obdemex.boladecristal

import android.content.Intent
import android.view.View
import databinding.MenuBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.util.Locale

@RunWith(AppTestRunner::class)
class MenuTest {
    /**
     * Read when the test instance is built, before any test changes the default, and restored in
     * tearDown.
     */
    private val locale = Locale.getDefault()

    @Before
    fun setUp() = resetApp()

    @After
    fun tearDown() = Locale.setDefault(locale)

    @Test
    fun homeButtonsOpenTheBallInTheirModeAndTheTitleFollowsTheScreen() {
        val activity = launch()
        val title = { activity.supportActionBar!!.title.toString() }
        assertEquals("Bola de Cristal", title())
        // Bell and daily reach the same diaria destination and differ only in
        // BolaDaily.currentMode; more opens wallpapers with no mode.
        for ((button, destination, mode, screenTitle) in listOf(
            Screen({ it.bellButton }, R.id.diaria, "sino", "Bola del Sí o No"),
            Screen({ it.futureButton }, R.id.futuro, "futuro", "Bola del Futuro"),
            Screen({ it.dailyButton }, R.id.diaria, "diaria", "Bola del Futuro"),
            Screen({ it.moreButton }, R.id.wallpapersFragment, null, "Fondos de pantalla"))) {
            button(activity.home()).performClick()
            advance(100)
            assertEquals(destination, activity.currentDestination())
            assertEquals(screenTitle, title())
            assertEquals(mode, BolaDaily.currentMode)
            // Backs out one step at a time until the main fragment is current, then expects the
            // mode cleared and the home title back.
            while (activity.currentDestination() != R.id.mainFragment) {
                activity.onBackPressed()
                advance(100)
            }
            assertEquals(null, BolaDaily.currentMode)
            assertEquals("Bola de Cristal", title())
        }
    }

    /**
     * Destructured in the loop above in declaration order: button, destination, mode, title.
     */
    private data class Screen(val button: (MenuBinding) -> View, val destination: Int, val mode: String?, val title: String)

    @Test
    fun builtInListFollowsTheLanguageWithoutTheAppItself() {
        /**
         * With appsCache set to "error" and no server started, the grid shows the built-in list.
         */
        resetApp(appsCache = "error")
        Locale.setDefault(Locale("es"))
        val grid = launch().home().appsRecycler
        /**
         * Three columns and 46 Spanish titles, first Tarot Original, with the app's own title left
         * out.
         */
        assertEquals(3, (grid.layoutManager as androidx.recyclerview.widget.GridLayoutManager).spanCount)
        val titles = grid.itemTexts(R.id.appTitle)
        assertEquals(46, titles.size)
        assertEquals("Tarot Original", titles[0])
        assertFalse(titles.contains("Bola de Cristal"))
    }

    @Test
    fun otherLanguagesGetTheEnglishList() {
        resetApp(appsCache = "error")
        // Japanese has no list of its own, so the English list with the same 46 entries shows.
        Locale.setDefault(Locale.JAPANESE)
        val titles = launch().home().appsRecycler.itemTexts(R.id.appTitle)
        assertEquals(46, titles.size)
        assertEquals("Original Tarot", titles[0])
    }

    @Test
    fun serverListReplacesTheBuiltInOneAndATappedAppOpensItsLink() {
        startServer()
        Locale.setDefault(Locale("es"))
        val activity = launch()
        // The server's list has three entries; waitUntil polls until the adapter reports that
        // count.
        waitUntil("server apps") { activity.home().appsRecycler.adapter!!.itemCount == 3 }
        val grid = activity.home().appsRecycler
        assertEquals(listOf("Tarot 3D", "Calendario Lunar", "Runas 3D"), grid.itemTexts(R.id.appTitle))
        (grid.itemViews<View>(R.id.appIcon)[1].parent as View).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.com/apps/lunar", opened.dataString)
    }

    @Test
    fun answerLandingAfterTheHomeIsGoneIsAskedForAgainOnReturnAndDroppedOnceTheAppIsLeft() {
        startServer()
        Locale.setDefault(Locale("es"))
        // Only created and started, so the lifecycle can be driven by hand at the end.
        val controller = Robolectric.buildActivity(MainActivity::class.java).create().start()
        val activity = controller.get()
        // the home view goes before the server's answer can land on the main thread
        activity.home().futureButton.performClick()
        // Running the pending transactions of the navigation host's child manager completes the
        // move to the ball screen at once.
        activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.executePendingTransactions()
        // A real one-second sleep gives the background request time to finish while the home view
        // is away; advance then runs what it posted.
        Thread.sleep(1000)
        advance(100)
        activity.onBackPressed()
        waitUntil("the server's list") { activity.currentFragment() is menu && activity.home().appsRecycler.adapter!!.itemCount == 3 }
        // the app is left, then the answer comes
        val home = activity.currentFragment()
        // After destroy, the old fragment's private fetchRemoteApps is called by reflection; the
        // test passes if that late call throws nothing.
        controller.resume().pause().stop().destroy()
        menu::class.java.getDeclaredMethod("fetchRemoteApps").apply { isAccessible = true }.invoke(home)
    }

    @Test
    fun contentCallbackShowsArticlesAndCoversAndTheirButtonsOpenWallpapers() {
        val activity = launch()
        val home = activity.home()
        // These home elements must be visible, and the three article titles and the first
        // article's link are checked below.
        assertEquals(View.VISIBLE, home.coversLayout.visibility)
        assertEquals(View.VISIBLE, home.moreButton.visibility)
        assertEquals(View.VISIBLE, home.articlesTitle.visibility)
        assertEquals(listOf("Las fases de la luna", "Cómo leer la bola de cristal", "La rueda del año"),
            home.articlesRecycler.itemTexts(R.id.articleTitle))
        (home.articlesRecycler.itemViews<View>(R.id.articleTitle)[0].parent as View).performClick()
        assertEquals("https://example.com/articulos/fases-de-la-luna", shadowOf(activity).nextStartedActivity.dataString)
        home.moreButton.performClick()
        advance(100)
        assertEquals(R.id.wallpapersFragment, activity.currentDestination())
        activity.onBackPressed()
        advance(100)
        // articlesButton leads to the same wallpapers destination as moreButton.
        activity.home().articlesButton.performClick()
        advance(100)
        assertEquals(R.id.wallpapersFragment, activity.currentDestination())
    }

    @Test
    fun decemberDecorationFollowsTheDate() {
        val today = LocalDate.now()
        // The decoration shows from 8 December to the end of the month; the test computes that
        // rule from today's date.
        val shown = today.monthValue == 12 && today.dayOfMonth >= 8
        val home = launch().home()
        assertEquals(if (shown) View.VISIBLE else View.GONE, home.seasonalLayout.visibility)
        // When shown, the image also carries an animation; when hidden, none.
        assertEquals(shown, home.seasonalImage.animation != null)
    }
}
