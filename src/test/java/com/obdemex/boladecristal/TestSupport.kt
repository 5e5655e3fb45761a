package com.obdemex.boladecristal

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apistub.ApiServer
import org.junit.Assert.fail
import org.junit.runners.model.FrameworkMethod
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper, letting worker threads (content, network, Glide, blur) land, until done() holds. */
fun waitUntil(what: String, done: () -> Boolean) {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }
    fail("timed out waiting for $what")
}

/** Lets time pass on the main looper (animations, typed text, polling). */
fun advance(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Clears what the screens keep in static fields, so that each test starts as a fresh process would. */
fun resetApp(appsCache: String = "") {
    menu::class.java.getDeclaredField("cachedAppsJson").apply { isAccessible = true }.set(null, appsCache)
    wallpapers.backPressHandler = null
    MainActivity.isPremium = false
    MainActivity.articlesCallback = null
}

fun startServer() = ApiServer.start(System.getProperty("apistub.keystore"))

/** Launches MainActivity as Android would and waits for its content. */
fun launch(controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java)): MainActivity {
    val activity = controller.setup().get()
    waitUntil("content") { MainActivity.wallpapers.isNotEmpty() }
    return activity
}

fun MainActivity.currentFragment() =
    supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!

/** The home screen's views, while home is shown. */
fun MainActivity.home() =
    menu::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(currentFragment()) as databinding.MenuBinding

fun MainActivity.currentDestination() =
    androidx.navigation.Navigation.findNavController(this, R.id.nav_host_fragment).currentDestination!!.id

/** Binds every item of the list and returns the view with the given id of each. */
fun <T : View> RecyclerView.itemViews(id: Int): List<T> {
    val adapter = adapter!!
    return (0 until adapter.itemCount).map { position ->
        val holder = adapter.createViewHolder(this, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        if (holder.itemView.id == id) holder.itemView as T else holder.itemView.findViewById(id)
    }
}

fun RecyclerView.itemTexts(id: Int) = itemViews<TextView>(id).map { it.text.toString() }

/** Robolectric with one server stand-in for the whole run: its package is loaded outside the per-test-class sandboxes. */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquirePackage("apistub").build()
}
