package com.obdemex.boladecristal

import android.app.WallpaperManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import app.binding.ScreenLayoutBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import com.obdemex.boladecristal.wallpapers as WallpapersScreen

/**
 * Hosts the screens (navigation graph in screen_layout) and serves them: the app's content, the
 * loading overlay, messages, preferences, sharing, wallpapers and ads.
 */
class MainActivity : AppCompatActivity() {
    private lateinit var binding: ScreenLayoutBinding
    private var interstitialAd: InterstitialAd? = null
    private var rewardedAd: RewardedAd? = null
    private var rewardListener: RewardListener? = null

    interface RewardListener {
        fun onRewarded()
    }

    companion object {
        private const val TAG = "MainActivity"
        // Google's sample ad units
        private const val INTERSTITIAL_AD_UNIT = "ca-app-pub-3940256099942544/1033173712"
        private const val REWARDED_AD_UNIT = "ca-app-pub-3940256099942544/5224354917"

        @JvmField
        var currentScreen = ""

        @JvmStatic
        fun setCurrentScreen(screen: String) {
            currentScreen = screen
        }

        /** Run on the main thread once the content has loaded. */
        var articlesCallback: (() -> Unit)? = null
        var articles = ArrayList<menu.LinkItem>()
        var wallpaperCategories = ArrayList<menu.LinkItem>()
        var wallpapers = ArrayList<menu.AppEntry>()
        /** The wallpapers again: the home covers preview them. */
        val arrayApp: List<menu.AppEntry> get() = wallpapers
        var selectedCategory = ""
        /** There is no billing here, so the user is never premium; only a test sets this. */
        var isPremium = false
        var blurRadius = 8f
        var blurDarkness = 0.4f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScreenLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Each screen's title is its destination's label; Bola and wallpapers refine it afterwards.
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
            .addOnDestinationChangedListener { _, destination, _ -> supportActionBar?.title = destination.label }
        if (shouldShowInterstitial()) loadInterstitialAd()
        Thread { loadContent() }.start()
    }

    /** Reads assets/content.json off the main thread, then publishes it on the main thread. */
    private fun loadContent() {
        val json = JSONObject(assets.open("content.json").bufferedReader().use { it.readText() })
        val categories = linkItems(json.getJSONArray("wallpaperCategories"))
        val articleList = linkItems(json.getJSONArray("articles"))
        val wallpaperArray = json.getJSONArray("wallpapers")
        val wallpaperList = ArrayList<menu.AppEntry>()
        for (i in 0 until wallpaperArray.length()) {
            val o = wallpaperArray.getJSONObject(i)
            wallpaperList.add(menu.AppEntry(o.getString("link"), o.getString("icon"), o.getString("appId"), o.getString("title")))
        }
        runOnUiThread {
            wallpaperCategories = categories
            articles = articleList
            wallpapers = wallpaperList
            articlesCallback?.invoke()
        }
    }

    private fun linkItems(array: JSONArray) = ArrayList<menu.LinkItem>().apply {
        for (i in 0 until array.length()) {
            val o = array.getJSONObject(i)
            add(menu.LinkItem(o.getString("title"), o.getString("image"), o.getString("link")))
        }
    }

    /** The wallpapers screen closes its own layers first; otherwise back works as usual. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val handler = WallpapersScreen.backPressHandler
        if (handler != null) handler() else super.onBackPressed()
    }

    /**
     * Shows or hides the loading overlay. On the ball screen, showing it with an interstitial
     * loaded shows the ad, and the reveal runs once the ad is dismissed.
     */
    fun setLoading(loading: Boolean) {
        binding.blurView.visibility = if (loading) View.VISIBLE else View.GONE
        if (loading) binding.rotateLoading1.start() else binding.rotateLoading1.stop()
        val ad = interstitialAd
        if (loading && currentScreen == "bola" && ad != null) {
            interstitialAd = null
            ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    loadInterstitialAd()
                    BolaDaily.revealCallback?.invoke()
                }
            })
            ad.show(this)
        }
    }

    fun showStatusMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    private val prefs get() = getSharedPreferences("boladecristal", MODE_PRIVATE)

    /** The stored value, or -1 when there is none. */
    fun getFloatPref(key: String): Float = prefs.getFloat(key, -1f)

    fun setFloatPref(value: Float, key: String) {
        prefs.edit().putFloat(key, value).apply()
    }

    fun getStringResource(name: String): String = getString(resources.getIdentifier(name, "string", packageName))

    fun shareApp() {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text))
        startActivity(Intent.createChooser(send, getString(R.string.share_title)))
    }

    fun addAnimToBtnShare(view: View) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.btn_zoom))
    }

    /** Sets the image at url as home (left toggle) and/or lock (right toggle) screen wallpaper. */
    fun loadWallpaper(url: String) {
        var which = 0
        if (WallpapersScreen.leftButtonToggled) which = which or WallpaperManager.FLAG_SYSTEM
        if (WallpapersScreen.rightButtonToggled) which = which or WallpaperManager.FLAG_LOCK
        setLoading(true)
        Glide.with(this).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                try {
                    WallpaperManager.getInstance(this@MainActivity).setBitmap(resource, null, true, which)
                } catch (e: IOException) {
                    Log.w(TAG, "wallpaper not set", e)
                }
                setLoading(false)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                setLoading(false)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    fun shouldShowInterstitial() = !isPremium

    fun getInterstitialAd(): InterstitialAd? = interstitialAd

    private fun loadInterstitialAd() {
        InterstitialAd.load(this, INTERSTITIAL_AD_UNIT, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                interstitialAd = ad
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                Log.w(TAG, "interstitial not loaded: " + error.message)
            }
        })
    }

    fun loadRewardedAd() {
        RewardedAd.load(this, REWARDED_AD_UNIT, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                rewardedAd = ad
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                Log.w(TAG, "rewarded ad not loaded: " + error.message)
            }
        })
    }

    fun hasRewardedAd() = rewardedAd != null

    /** Shows the loaded rewarded ad once; its reward goes to the listener. */
    fun showRewardedAd() {
        val ad = rewardedAd ?: return
        rewardedAd = null
        ad.show(this) { rewardListener?.onRewarded() }
    }

    fun setRewardListener(listener: RewardListener) {
        rewardListener = listener
    }
}
