package com.obdemex.boladecristal

/**
 * The ball screen's mode ("futuro", "diaria" or "sino"), set by the home buttons before they
 * navigate, and the reveal that the ball screen hands out for MainActivity to run after an ad.
 */
object BolaDaily {
    var revealCallback: (() -> Unit)? = null
    var currentMode: String? = null

    fun trackScreen(mode: String?) {
        currentMode = mode
    }

    fun setTrackedScreen(mode: String?) {
        currentMode = mode
    }
}
