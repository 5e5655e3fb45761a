/*
 * Drives the wallpapers screen through Robolectric, from the category list to the grid, the
 * carousel and the preview, covering rewarded-ad unlocking, view logging, saving, applying and
 * back handling. open() launches MainActivity and reaches the screen from home's moreButton. The
 * pick helpers then click freshly bound item views and advance the main looper so that each click
 * lands. A float pref "wpN" set to 1f marks wallpaper N as unlocked, and -1f as locked. The
 * statics and the default Locale are restored around each test, and only the tests that check
 * logging start the server.
 */
package com.obdemex.boladecristal

import android.app.WallpaperManager
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.provider.MediaStore
import android.view.View
import android.view.WindowManager
import androidx.core.widget.ImageViewCompat
import apistub.ApiServer
import databinding.FragmentWallpapersBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.util.Locale

/**
 * AppTestRunner loads apistub outside the sandboxes, so the server and its view counts persist
 * across test classes.
 */
@RunWith(AppTestRunner::class)
class WallpapersTest {
    /**
     * Set by open(). The recreate test reassigns it to the new activity.
     */
    private lateinit var activity: MainActivity
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Captured at construction, because one test changes the default locale and tearDown must
     * restore it.
     */
    private val locale = Locale.getDefault()

    @Before
    fun setUp() = resetApp()

    @After
    fun tearDown() {
        resetApp()
        Locale.setDefault(locale)
    }

    /**
     * Re-read on each access, so after a recreate it returns the new fragment.
     */
    private val screen get() = activity.currentFragment() as wallpapers
    /**
     * Reads the private binding by reflection each time. The cast throws if the field is null,
     * that is, when the view has been destroyed.
     */
    private val views get() = wallpapers::class.java.getDeclaredField("_binding").apply { isAccessible = true }.get(screen) as FragmentWallpapersBinding

    private fun open(): FragmentWallpapersBinding {
        controller = Robolectric.buildActivity(MainActivity::class.java)
        activity = launch(controller)
        // From home, moreButton navigates to the wallpapers screen. The 100 ms advance lets that
        // navigation run.
        activity.home().moreButton.performClick()
        advance(100)
        return views
    }

    private fun pickCategory(name: String) {
        // The position comes from the title's index in MainActivity.wallpaperCategories. An
        // unknown name gives -1, and the lookup then throws.
        views.categoriesRecyclerview.itemViews<View>(R.id.categoryTitle)[MainActivity.wallpaperCategories.indexOfFirst { it.title == name }].performClick()
        advance(100)
    }

    /** Opens the carousel at the grid's wallpaper number index of the category. */
    private fun pickWallpaper(category: String, index: Int) {
        pickCategory(category)
        // index counts within the grid of the category picked on the line before.
        views.wallpapersRecyclerview.itemViews<View>(R.id.wallpaperImage)[index].performClick()
        advance(100)
    }

    private fun openPreview(link: String) {
        activity.setFloatPref(1f, "wp$link")
        pickWallpaper("Todos", link.toInt() - 1)
        views.downloadButton.performClick()
        waitUntil("the preview") { views.wallpaperpan.visibility == View.VISIBLE }
    }

    /**
     * With no active network, AdRequest.deliver answers every load with onAdFailedToLoad.
     */
    private fun noNetwork() = shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

    /**
     * The !! fails the test if the icon has no tint list.
     */
    private fun tint(view: android.widget.ImageView) = ImageViewCompat.getImageTintList(view)!!.defaultColor

    @Test
    fun categoryOpensItsGridUnderItsNameThenTheCarouselAtTheChosenWallpaper() {
        open()
        assertEquals("Fondos de pantalla", activity.supportActionBar!!.title)
        assertEquals(listOf("Todos", "Sabbats", "Luna"), views.categoriesRecyclerview.itemTexts(R.id.categoryTitle))
        for ((name, count) in listOf("Todos" to 6, "Sabbats" to 3, "Luna" to 2)) {
            pickCategory(name)
            assertEquals(name, activity.supportActionBar!!.title)
            assertEquals(View.VISIBLE, views.wallpapersPanel.visibility)
            assertEquals(count, views.wallpapersRecyclerview.adapter!!.itemCount)
            activity.onBackPressed()
        }
        pickWallpaper("Luna", 1)
        assertEquals(View.GONE, views.wallpapersPanel.visibility)
        assertEquals(View.VISIBLE, views.carouselPanel.visibility)
        waitUntil("the carousel") { views.carouselRecyclerview.getSelectedPosition() == 1 }
        assertEquals("Desbloquear", views.downloadText.text.toString())
    }

    @Test
    fun scrollingTheCarouselChangesTheCurrentWallpaperAndItsDownloadState() {
        open()
        activity.setFloatPref(1f, "wp3")
        pickWallpaper("Luna", 1)
        waitUntil("the carousel") { views.carouselRecyclerview.getSelectedPosition() == 1 }
        assertEquals("Desbloquear", views.downloadText.text.toString())
        assertEquals(View.VISIBLE, views.carouselRecyclerview.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.lockIcon).visibility)
        views.carouselRecyclerview.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil("the scroll") { views.downloadText.text.toString() == "Aplicar" }
        assertEquals(View.GONE, views.carouselRecyclerview.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.lockIcon).visibility)
    }

    @Test
    fun lockedWallpaperUnlocksThroughARewardedAd() {
        open()
        pickWallpaper("Todos", 1)
        assertEquals(-1f, activity.getFloatPref("wp2"))
        views.downloadButton.performClick()
        assertEquals(View.VISIBLE, views.loadingOverlay.visibility)
        assertTrue(!views.downloadButton.isEnabled)
        advance(1100)
        advance(100)
        assertEquals(1f, activity.getFloatPref("wp2"))
        assertEquals("Aplicar", views.downloadText.text.toString())
        assertEquals(View.GONE, views.loadingOverlay.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.blurView).visibility)
        assertTrue(views.downloadButton.isEnabled)
        assertEquals(View.GONE, views.wallpaperpan.visibility)
    }

    @Test
    fun withNoAdAfterTenSecondsTheUserIsToldAndTheWallpaperStaysLocked() {
        noNetwork()
        open()
        pickWallpaper("Todos", 0)
        views.downloadButton.performClick()
        advance(9500)
        assertEquals(View.VISIBLE, views.loadingOverlay.visibility)
        advance(1000)
        assertEquals("El anuncio no está disponible, inténtalo más tarde", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, views.loadingOverlay.visibility)
        assertTrue(views.downloadButton.isEnabled)
        assertEquals(-1f, activity.getFloatPref("wp1"))
    }

    @Test
    fun previewLogsItsViewOnceOpensBlurredWithBothTogglesOnAndTogglesFlip() {
        startServer()
        open()
        val before = ApiServer.views("4")
        openPreview("4")
        assertTrue(views.wallpaperpan.background is BitmapDrawable)
        waitUntil("the view log") { activity.getFloatPref("logwallpaper4") == 1f }
        assertEquals(before + 1, ApiServer.views("4"))
        val on = 0xffbe3ff4.toInt()
        for ((button, icon) in listOf(views.leftToggleButton to views.leftToggleIcon, views.rightToggleButton to views.rightToggleIcon)) {
            assertEquals(on, tint(icon))
            assertNotNull(button.background)
            button.performClick()
            assertEquals(0xd3bfbfbf.toInt(), tint(icon))
            assertNull(button.background)
            button.performClick()
            assertEquals(on, tint(icon))
        }
        activity.onBackPressed()
        views.downloadButton.performClick()
        waitUntil("the preview") { views.wallpaperpan.visibility == View.VISIBLE }
        Thread.sleep(300)
        advance(100)
        assertEquals(before + 1, ApiServer.views("4"))
    }

    @Test
    fun viewIsLoggedEvenWhenTheAppIsLeftBeforeTheServerAnswers() {
        startServer()
        open()
        activity.setFloatPref(1f, "wp5")
        pickWallpaper("Todos", 4)
        views.downloadButton.performClick()
        controller.pause().stop().destroy()
        waitUntil("the view log") { activity.getFloatPref("logwallpaper5") == 1f }
    }

    @Test
    fun saveWritesAJpegIntoPicturesOrSaysItCouldNot() {
        open()
        openPreview("2")
        views.saveButton.performClick()
        waitUntil("the save") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Imagen guardada en Imágenes", ShadowToast.getTextOfLatestToast())
        val insert = shadowOf(activity.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertEquals("image/jpeg", insert.contentValues.getAsString(MediaStore.Images.Media.MIME_TYPE))
        assertEquals("Pictures", insert.contentValues.getAsString(MediaStore.Images.Media.RELATIVE_PATH))
        val entry = MainActivity.wallpapers[1]
        val full = entry.appId
        entry.appId = "file:///android_asset/img/none.png"
        views.saveButton.performClick()
        waitUntil("the failure") { ShadowToast.getTextOfLatestToast() == "No se pudo guardar la imagen" }
        entry.appId = full
        assertEquals(View.GONE, activity.findViewById<View>(R.id.blurView).visibility)
    }

    @Test
    fun refusedStoragePermissionIsToldInTheDeviceLanguage() {
        open()
        val denied = intArrayOf(PackageManager.PERMISSION_DENIED)
        for ((language, message) in listOf("fr" to "Permissions pour enregistrer l'image non accordées",
                "ja" to "Permisos para guardar la imagen no otorgados")) {
            Locale.setDefault(Locale(language))
            screen.onRequestPermissionsResult(1001, arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE), denied)
            assertEquals(message, ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun applySetsHomeAndOrLockWallpaperByTheToggles() {
        open()
        openPreview("3")
        val wallpaper = shadowOf(WallpaperManager.getInstance(activity))
        views.rightToggleButton.performClick()
        views.applyButton.performClick()
        waitUntil("the wallpaper") { wallpaper.getBitmap(WallpaperManager.FLAG_SYSTEM) != null }
        assertNull(wallpaper.getBitmap(WallpaperManager.FLAG_LOCK))
        views.leftToggleButton.performClick()
        views.applyButton.performClick()
        assertEquals("Elige pantalla de inicio o de bloqueo", ShadowToast.getTextOfLatestToast())
        views.rightToggleButton.performClick()
        views.applyButton.performClick()
        waitUntil("the lock wallpaper") { wallpaper.getBitmap(WallpaperManager.FLAG_LOCK) != null }
    }

    @Test
    fun backClosesPreviewThenCarouselThenGridThenTheScreenButNotUnderTheLoadingOverlay() {
        open()
        openPreview("1")
        views.loadingOverlay.visibility = View.VISIBLE
        activity.onBackPressed()
        assertEquals(View.VISIBLE, views.wallpaperpan.visibility)
        views.loadingOverlay.visibility = View.GONE
        activity.onBackPressed()
        assertEquals(View.GONE, views.wallpaperpan.visibility)
        assertEquals(View.VISIBLE, views.carouselPanel.visibility)
        activity.onBackPressed()
        assertEquals(View.GONE, views.carouselPanel.visibility)
        assertEquals(View.VISIBLE, views.wallpapersPanel.visibility)
        activity.onBackPressed()
        assertEquals(View.GONE, views.wallpapersPanel.visibility)
        assertEquals("Fondos de pantalla", activity.supportActionBar!!.title)
        activity.onBackPressed()
        advance(100)
        assertEquals(R.id.mainFragment, activity.currentDestination())
    }

    @Test
    fun recreatedScreenDropsTheOldAdPollingAndBackHandler() {
        noNetwork()
        open()
        pickWallpaper("Todos", 0)
        views.downloadButton.performClick()
        controller.recreate()
        activity = controller.get()
        advance(11000)
        activity.onBackPressed()
        advance(100)
        assertEquals(R.id.mainFragment, activity.currentDestination())
    }

    @Test
    fun screenIsSecureWithTheFirstWallpaperBlurredBehind() {
        open()
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
        waitUntil("the background") { views.backgroundImage.drawable is BitmapDrawable }
        activity.onBackPressed()
        advance(100)
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE == 0)
    }
}
