/*
 * Runs the fortune-ball screen: a tap, or a call through BolaDaily.revealCallback, starts
 * revealBola. revealBola picks a message not used in the current cycle, masks a random texture
 * into the ball view, and plays a sound, particles and a rotating ring. The text then appears
 * letter by letter in two stages through showDescription, typeDescription and typeText. After
 * that, showControls stops the effects and rewires the touch area so that taps alternate between
 * resetting to idle and starting a new reveal. BolaDaily.currentMode selects the daily ("diaria")
 * or yes/no ("sino") variant, and the history of picked messages lives in the companion, so it
 * outlasts one fragment instance.
 */
package com.obdemex.boladecristal

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import viewbinding.BolaBinding
import com.plattysoft.leonids.ParticleSystem

class Bola : Fragment() {
    /**
     * Set only between onCreateView and onDestroyView. Reading binding outside that span throws a
     * NullPointerException, which the try/catch blocks in the delayed steps absorb.
     */
    private var _binding: BolaBinding? = null
    private val binding get() = _binding!!
    /**
     * text and charIndex are the source and position for the typeWriter runnable, and charDelay is
     * its per-step delay in milliseconds.
     */
    var text = ""
        private set
    var charIndex = 0
    var charDelay = 70L
        private set
    /**
     * Only typeWriter is posted on this handler, so removeCallbacks(typeWriter) on it is enough to
     * stop that typing.
     */
    private val typingHandler = Handler()
    private var blinkAnimation: Animation? = null
    private var slideAnimation: Animation? = null
    private var pulseAnimation: Animation? = null
    private var mediaPlayer: MediaPlayer? = null
    private val handler = Handler()
    /**
     * Filled by applyDensityOffsets and added to the minimum and maximum of every particle scale
     * range.
     */
    private var scaleMaxOffset = 0f
    private var scaleMinOffset = 0f
    private val secondaryHandler = Handler()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = BolaBinding.inflate(inflater, container, false)
        return binding.root
    }
    /**
     * Callbacks are removed before the binding is cleared, so a queued typeWriter step cannot
     * reach a null binding. The last reveal's sound is released with the view.
     */
    override fun onDestroyView() { typingHandler.removeCallbacks(typeWriter); pendingHandler?.removeCallbacksAndMessages(null); _binding = null; pendingHandler = null; mediaPlayer?.release(); mediaPlayer = null; super.onDestroyView() }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ball starts fully transparent; revealBola sets alpha to 1 and fades it in.
        binding.ballView.setAlpha(0f)
        MainActivity.setCurrentScreen("bola")
        // Lets code outside the fragment start a reveal. Any exception, for example from a
        // detached fragment whose activity cast or binding fails, is swallowed.
        BolaDaily.revealCallback = { try { revealBola() } catch (e: Exception) { } }
        binding.overlay.visibility=View.GONE
        binding.haloView.visibility=View.INVISIBLE
        // Makes touchArea clickable and starts the idle blink on the tap hint.
        setIdleState(true)
        binding.rotatingRing.visibility=View.INVISIBLE
        val showAnim = AnimationUtils.loadAnimation(context, R.anim.not_rotate)
        binding.shareButton.setOnClickListener {
                binding.shareButton.startAnimation(showAnim)
                (activity as MainActivity).shareApp()
        }
        binding.cardImageOverlay.visibility = View.INVISIBLE
        binding.cardImage.visibility = View.INVISIBLE
        binding.mistView.visibility = View.INVISIBLE
        binding.backgroundImage.visibility = View.INVISIBLE
        binding.glowView.visibility = View.INVISIBLE
        val mode = BolaDaily.currentMode
        // Only "diaria" gets the future card images and these alphas. "sino" only changes the
        // title, and any other mode leaves the title unchanged.
        val isDaily = mode == "diaria"
        if (isDaily) {
            (activity as? AppCompatActivity)?.supportActionBar?.title = (activity as MainActivity).getStringResource("bola_del_futuro")
            setCardImages(R.drawable.futuro, R.drawable.fbackground2)
            binding.cardImage.alpha = 0.3f
            binding.cardImageOverlay.alpha = 0.3f
            binding.backgroundImage.alpha = 0.9f
            binding.glowView.alpha = 0.6f
        } else {
            if (mode == "sino") { (activity as? AppCompatActivity)?.supportActionBar?.title = (activity as MainActivity).getStringResource("bola_s_no") }
        }
        blinkAnimation = AnimationUtils.loadAnimation(context, R.anim.blink)
        slideAnimation = AnimationUtils.loadAnimation(context, R.anim.idle_blink)
        pulseAnimation = AnimationUtils.loadAnimation(context, R.anim.blink)
        // Must run before the first reveal, because the particle scale ranges read these offsets.
        applyDensityOffsets()
        binding.answerControls.visibility=View.INVISIBLE
        binding.shareButton.visibility=View.INVISIBLE
        // On the interstitial branch this listener only turns loading on and does not call
        // revealBola. revealBola itself calls setLoading(false) when it runs.
        binding.touchArea.setOnClickListener { v: View ->
            val activity = activity as MainActivity
            if (activity.shouldShowInterstitial() && activity.getInterstitialAd() != null) activity.setLoading(true) else revealBola()
        }
    }
    companion object {
        /**
         * Companion state is shared by every Bola instance for the life of the process, so a newly
         * created fragment continues the same no-repeat cycle.
         */
        private val usedNumbers = ArrayList<Int>()
        /**
         * Starts at -1, so the first yes/no pick accepts any of 1..33.
         */
        private var lastSinoIndex = -1
    }
    private fun setCardImages(imageRes: Int, sideRes: Int) {
        binding.cardImage.setImageResource(imageRes)
        binding.cardImageOverlay.setImageResource(imageRes)
        binding.backgroundImage.setImageResource(sideRes)
    }
    // Keeps the RGB of the source and takes the alpha channel from the mask.
    private fun blendAlpha(source: Bitmap, mask: Bitmap): Bitmap {
        // Copies are made only when the config is not ARGB_8888, so getPixels yields the 32-bit
        // ARGB ints that the bit masks below expect.
        var src = source; var msk = mask
        if (src.config != Bitmap.Config.ARGB_8888) src = src.copy(Bitmap.Config.ARGB_8888, false)
        if (msk.config != Bitmap.Config.ARGB_8888) msk = msk.copy(Bitmap.Config.ARGB_8888, false)
        // The output size comes from the source, so the mask must be at least as large. revealBola
        // ensures this by scaling the mask to the texture's size.
        val width = src.width; val height = src.height
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val pixelCount = width * height
        val srcPixels = IntArray(pixelCount); val maskPixels = IntArray(pixelCount); val outPixels = IntArray(pixelCount)
        src.getPixels(srcPixels, 0, width, 0, 0, width, height); msk.getPixels(maskPixels, 0, width, 0, 0, width, height)
        // Example: source 0xFF336699 with mask pixel 0x80000000 gives 0x80336699, which has the
        // source colour at half opacity.
        for (i in 0 until pixelCount) { outPixels[i] = (srcPixels[i] and 0x00FFFFFF) or ((maskPixels[i] ushr 24 and 0xFF) shl 24) }
        output.setPixels(outPixels, 0, width, 0, 0, width, height)
        return output
    }
    /**
     * Each step shows the first index+1 characters and reposts itself on the main looper after
     * letterDelay ms; once index reaches the length, onComplete runs. For "Sí": "S" appears at
     * once, "Sí" after 50 ms, and onComplete runs after 100 ms. Empty text calls onComplete
     * immediately.
     */
    private fun typeText(textView: TextView, fullText: String, index: Int, onComplete: (() -> Unit)?) {
        if (index < fullText.length) {
            val subText = fullText.substring(0, index + 1)
            textView.text = subText
            Handler(Looper.getMainLooper()).postDelayed({ typeText(textView, fullText, index + 1, onComplete) }, letterDelay)
        } else { onComplete?.invoke() }
    }
    /**
     * Each run shows the first charIndex characters, then increments, and reposts while charIndex
     * is at most the length. Starting from 0 with "abc", it shows "", "a", "ab", "abc" and stops.
     * charIndex is not reset here.
     */
    private val typeWriter = object : Runnable {
        override fun run() {
            binding.description.text = text.subSequence(0, charIndex++)
            if (charIndex <= text.length) { typingHandler.postDelayed(this, charDelay) }
        }
    }
    /**
     * Returns the scene to idle after an answer: it fades the answer visuals, clears both text
     * views, stops typeWriter and restores the tap hint. Exceptions are swallowed, so a call after
     * the view is gone does nothing.
     */
    fun resetScene() {
        try {
            val animFadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_anim)
            animFadeOut.duration = 1000
            binding.mistView.clearAnimation(); binding.mistView.startAnimation(animFadeOut); binding.mistView.visibility = View.INVISIBLE
            binding.cardImageOverlay.startAnimation(animFadeOut)
            binding.cardImage.startAnimation(animFadeOut)
            binding.haloView.visibility = View.INVISIBLE
            binding.shareButton.startAnimation(animFadeOut); binding.shareButton.visibility = View.INVISIBLE
            binding.subtitleText.text = ""
            typingHandler.removeCallbacks(typeWriter)
            binding.description.text = ""
            binding.tapHint.startAnimation(blinkAnimation); binding.tapHint.visibility = View.VISIBLE
            playIdleAnimation()
            binding.answerControls.clearAnimation(); binding.answerControls.visibility = View.INVISIBLE
        } catch (e: Exception) { /* ignore */ }
    }
    /**
     * Both branches keep the overlay GONE. isIdle toggles whether touchArea accepts taps and
     * whether the tap hint shows.
     */
    private fun setIdleState(isIdle: Boolean) {
        if (isIdle) {
            binding.overlay.visibility = View.GONE
            binding.touchArea.isClickable = true
            binding.tapHint.visibility = View.VISIBLE
            playIdleAnimation()
        } else {
            binding.overlay.visibility = View.GONE
            if (binding.tapHint.visibility == View.VISIBLE) { binding.tapHint.clearAnimation(); binding.tapHint.visibility = View.INVISIBLE }
            binding.shareButton.visibility = View.INVISIBLE
            binding.touchArea.isClickable = false
        }
    }
    /**
     * Starts one reveal: visuals and effects first, then the message pick, the masked texture and
     * the sound. The answer text follows through the delayed showDescription chain.
     */
    fun revealBola() {
        val activity = activity as MainActivity
        activity.setLoading(false)
        val animFadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_anim_in)
        if (binding.tapHint.visibility == View.VISIBLE) { binding.tapHint.startAnimation(animFadeIn); binding.tapHint.visibility = View.INVISIBLE }
        val backgroundGlowIn = AnimationUtils.loadAnimation(context, R.anim.alpha_in_5)
        val glowViewGlowIn = AnimationUtils.loadAnimation(context, R.anim.alpha_in_6)
        val cardImageGlowIn = AnimationUtils.loadAnimation(context, R.anim.alpha_in_3)
        val cardOverlayGlowIn = AnimationUtils.loadAnimation(context, R.anim.alpha_in_4)
        handler.removeCallbacksAndMessages(null)
        // Blocks taps while the reveal runs. Because setting a click listener on a View makes it
        // clickable, the listener set in showControls turns taps back on.
        binding.touchArea.isClickable = false
        val animFadeOpen = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_open)
        animFadeOpen.duration = 1000
        // pulseAnimation is its own instance of the blink resource, so this 1500 ms duration does
        // not change blinkAnimation.
        pulseAnimation!!.duration = 1500
        binding.mistView.visibility = View.VISIBLE
        binding.ballContainer.startAnimation(animFadeOpen)
        binding.mistView.startAnimation(pulseAnimation)
        binding.mistView.visibility = View.VISIBLE
        binding.backgroundImage.startAnimation(backgroundGlowIn)
        binding.glowView.startAnimation(glowViewGlowIn)
        binding.cardImageOverlay.startAnimation(blinkAnimation)
        binding.cardImageOverlay.startAnimation(cardOverlayGlowIn)
        binding.cardImage.startAnimation(blinkAnimation)
        binding.cardImage.startAnimation(cardImageGlowIn)
        binding.backgroundImage.visibility = View.VISIBLE
        binding.glowView.visibility = View.VISIBLE
        binding.haloView.startAnimation(animFadeOpen)
        binding.haloView.visibility = View.VISIBLE
        // Starts the ring and the continuous emitters; showControls stops them with
        // setRevealEffects(false).
        setRevealEffects(true)
        // No-repeat draw over 1..520. Once all 520 are used the history is cleared; until then the
        // loop retries until it finds an unused number. With 519 used, that takes 520 draws on
        // average.
        if (usedNumbers.size == 520) usedNumbers.clear()
        var rndDaily = (1..520).random()
        while (usedNumbers.contains(rndDaily)) rndDaily = (1..520).random()
        usedNumbers.add(rndDaily)
        var responseText = activity.getStringResource("daily$rndDaily")
        var textureRes = 0
        // In "sino" mode rndDaily is still drawn and recorded, but it only chooses the background
        // group. The text becomes one of 33 "sino" strings, never the same one twice in a row.
        if (BolaDaily.currentMode == "sino") {
            binding.description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            var rnd = (1..33).random()
            while (lastSinoIndex == rnd) rnd = (1..33).random()
            lastSinoIndex = rnd

            responseText = activity.getStringResource("sino$rnd")
            val validBgIds = mutableListOf<Int>()
            // Example: rndDaily 15 picks among sino7–sino10. Values 25..520, which are most draws,
            // use sino11–sino13.
            when { rndDaily <= 12 -> validBgIds.addAll(listOf(R.drawable.sino1, R.drawable.sino2, R.drawable.sino3, R.drawable.sino4, R.drawable.sino5, R.drawable.sino6)); rndDaily <= 24 -> validBgIds.addAll(listOf(R.drawable.sino7, R.drawable.sino8, R.drawable.sino9, R.drawable.sino10)); else -> validBgIds.addAll(listOf(R.drawable.sino11, R.drawable.sino12, R.drawable.sino13)) }
            textureRes = validBgIds.random()
        } else {
            val random = (1..8).random()
            // Looks up the drawable by name, future1 to future8, at run time. getIdentifier
            // returns 0 when no such resource exists.
            textureRes = requireContext().resources.getIdentifier("future$random", "drawable", requireContext().packageName)
        }
        val sourceTexture = BitmapFactory.decodeResource(resources, textureRes)
        val maskBitmap = BitmapFactory.decodeResource(resources, R.drawable.ball_mask)
        val texW = sourceTexture.width; val texH = sourceTexture.height
        // The mask is scaled to the texture's size when they differ, so blendAlpha reads the same
        // pixel count from both.
        var finalBmp = if (maskBitmap.width == texW && maskBitmap.height == texH) blendAlpha(sourceTexture, maskBitmap) else blendAlpha(sourceTexture, Bitmap.createScaledBitmap(maskBitmap, texW, texH, true))
        binding.ballView.setAlpha(1f); binding.ballView.bringToFront(); binding.ballView.fadeIn(1500)
        binding.ballView.setTextureBitmap(finalBmp); binding.ballView.setZOrderOnTop(true)
        binding.ballView.setWaveParams(0.05f, 0.005f, 0.4f, 0.8f, 2f)
        // The previous reveal's player is released before a new one takes its place.
        mediaPlayer?.release(); mediaPlayer = MediaPlayer.create(activity, R.raw.futuresound); if (mediaPlayer != null) { mediaPlayer!!.setVolume(0.5f, 0.5f); mediaPlayer!!.start() }
        binding.description.typeface = Typeface.create("serif", Typeface.BOLD)
        // The prompt begins 1 s after the reveal. showDescription catches exceptions, so a run
        // after the view is destroyed ends quietly.
        Handler().postDelayed({ showDescription(responseText) }, 1000)
        binding.description.startAnimation(blinkAnimation); blinkAnimation!!.duration = 1000
        // Two one-shot bursts from touchArea: 10 e_star and 20 c_star particles, with scale ranges
        // shifted by the density offsets.
        ParticleSystem(activity, 1000, R.drawable.e_star, 2000).setSpeedRange(0.16f, 0.26f).setRotationSpeed(144f).setFadeOut(3000).setScaleRange(scaleMinOffset + 0.3f, scaleMaxOffset + 0.35f).oneShot(binding.touchArea, 10)
        ParticleSystem(activity, 1000, R.drawable.c_star, 2000).setSpeedRange(0.16f, 0.26f).setRotationSpeed(144f).setFadeOut(3000).setScaleRange(scaleMinOffset + 0.02f, scaleMaxOffset + 0.06f).oneShot(binding.touchArea, 20)
    }
    /**
     * Stage one types the prompt (the question string in "sino", the future description
     * otherwise), then waits 2 s before typing the answer.
     */
    private fun showDescription(responseText: String) {
        try { val description = if (BolaDaily.currentMode == "sino") getString(R.string.bola_input_question) else getString(R.string.future_description)
            typeText(binding.description, description, 0) { Handler().postDelayed({ typeDescription(responseText) }, 2000) } } catch (e: Exception) { }
    }
    private fun typeDescription(responseText: String) {
        // revealBola set 17 sp for the prompt; the answer is raised to 22 sp only in "sino".
        try { if (BolaDaily.currentMode == "sino") { binding.description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f) }
            binding.description.typeface = Typeface.create("serif", Typeface.NORMAL)
            typeText(binding.description, responseText, 0) { showControls() } } catch (e: Exception) { }
    }
    /**
     * Final stage: shows the answer controls and share button, fades the ball out over 3 s and
     * stops the reveal effects.
     */
    private fun showControls() {
        try { binding.answerControls.startAnimation(blinkAnimation)
            binding.answerControls.startAnimation(slideAnimation); binding.answerControls.visibility = View.VISIBLE
            binding.shareButton.startAnimation(pulseAnimation); binding.shareButton.visibility = View.VISIBLE
            try { binding.ballView.fadeOut(3000); setRevealEffects(false) } catch (e: Exception) { }
            // The new listener alternates. The first tap resets to idle and installs a second
            // listener; that one starts a reveal (or ad loading) and leaves idle. The second
            // listener stays until the next showControls replaces it.
            binding.touchArea.setOnClickListener { v: View ->
                resetScene()
                binding.touchArea.setOnClickListener { v2: View ->
                    val activity = activity as MainActivity
                    if (activity.shouldShowInterstitial() && activity.getInterstitialAd() != null) activity.setLoading(true) else revealBola()
                    setIdleState(false)
                }
                // Runs after the replacement listener is set, so touchArea is clickable and the
                // hint shows for the next tap.
                setIdleState(true)
            } } catch (e: Exception) { }
    }
    private var active = false
    /**
     * true rotates the ring in and creates two continuous emitters in purple_explosion_layout at
     * 35 and 15 particles per second; false rotates the ring out and stops both emitters. Each
     * true call replaces the stored emitter references.
     */
    fun setRevealEffects(isRevealing: Boolean) {
        if (isRevealing) {
            binding.rotatingRing.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.rotate_3d).apply { duration = 2000 })
            binding.rotatingRing.visibility = View.VISIBLE
            largeEffect = ParticleSystem(activity, 1000, R.drawable.y_e_star, 6000, R.id.purple_explosion_layout).also { emitter -> emitter.setSpeedRange(0.01f, 0.2f) }
            largeEffect?.setRotationSpeed(144f)
            largeEffect?.setFadeOut(3000)
            largeEffect?.setScaleRange(scaleMinOffset + 0.01f, scaleMaxOffset + 0.03f)
            largeEffect?.emit(binding.touchArea, 35)
            smallEffect = ParticleSystem(activity, 1000, R.drawable.r_rstar, 6000, R.id.purple_explosion_layout).also { emitter -> emitter.setSpeedRange(0.01f, 0.2f) }
            smallEffect?.setRotationSpeed(144f)
            smallEffect?.setFadeOut(3000)
            smallEffect?.setScaleRange(scaleMinOffset, scaleMaxOffset)
            smallEffect?.emit(binding.touchArea, 15)
            active = true
        } else {
            binding.rotatingRing.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.rotate_3d_out).apply { duration = 2000 })
            binding.rotatingRing.visibility = View.INVISIBLE
            largeEffect?.stopEmitting()
            smallEffect?.stopEmitting()
        }
    }
    /**
     * Kept so that a later setRevealEffects(false) can stop the emitters started by the true call.
     */
    private var largeEffect: ParticleSystem? = null
    private var smallEffect: ParticleSystem? = null
    /**
     * These offsets are added to the particles' scale range (minimum, maximum) in revealBola and
     * setRevealEffects. Densities not listed fall back to 0.8 and 0.04.
     */
    fun applyDensityOffsets() { when (resources.displayMetrics.densityDpi) {
        // densityDpi is matched exactly against these buckets, so a 420 or 480 dpi screen takes
        // the else branch.
        DisplayMetrics.DENSITY_LOW -> { scaleMaxOffset = 0.002f; scaleMinOffset = 0.05f }; DisplayMetrics.DENSITY_HIGH -> { scaleMaxOffset = 0.04f; scaleMinOffset = 0.1f }
        DisplayMetrics.DENSITY_XHIGH -> { scaleMaxOffset = 0.06f; scaleMinOffset = 1.2f }; else -> { scaleMaxOffset = 0.04f; scaleMinOffset = 0.8f } } }
    /**
     * Loads a fresh idle_blink on each call and replaces any animation already running on the tap
     * hint.
     */
    fun playIdleAnimation() { val idleBlinkAnim = AnimationUtils.loadAnimation(context, R.anim.idle_blink); binding.tapHint.startAnimation(idleBlinkAnim) }
    private var pendingHandler: Handler? = null
    /**
     * Per-character delay in ms for typeText; a 30-character answer takes about 1.5 s to appear.
     */
    private var letterDelay = 50L
}
