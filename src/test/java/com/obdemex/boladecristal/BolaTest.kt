/*
 * Drives the ball screen through the main activity: each test resets the app, opens the screen
 * from a home button, then reveals by tapping the touch area or by calling resetScene and
 * revealBola directly, and advances the clock until the answer controls show. Bola's private
 * _binding field, static usedNumbers list and blendAlpha method are reached by reflection, so
 * renaming them breaks these tests. The checks cover the letter-by-letter reveal, the wait for an
 * interstitial, answer sets and no-repeat rules, release of sound players, the alpha-mask blend
 * and the share chooser.
 */
package com.obdemex.boladecristal

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.view.View
import androidx.core.widget.doAfterTextChanged
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import viewbinding.BolaBinding

@RunWith(AppTestRunner::class)
class BolaTest {
    private lateinit var activity: MainActivity

    /**
     * resetApp runs at both ends because tests here set app-wide values such as
     * MainActivity.isPremium through the class itself.
     */
    @Before
    fun setUp() = resetApp()

    @After
    fun tearDown() = resetApp()

    /**
     * Launches, clicks the chosen home button, lets 100 ms pass for navigation, and expects the
     * ball fragment on top; the cast fails if the button led elsewhere.
     */
    private fun open(button: (databinding.MenuBinding) -> View): Bola {
        activity = launch()
        button(activity.home()).performClick()
        advance(100)
        return activity.currentFragment() as Bola
    }

    /**
     * Reads Bola's private _binding field by reflection on each use, so views always reflects the
     * current binding.
     */
    private val Bola.views get() = Bola::class.java.getDeclaredField("_binding").apply { isAccessible = true }.get(this) as BolaBinding

    /**
     * Builds the set of string resources named prefix1 to prefixcount, for example daily1 to
     * daily520, that an answer must belong to.
     */
    private fun strings(prefix: String, count: Int) = (1..count).map { activity.getStringResource("$prefix$it") }.toSet()

    /** Waits through the typed intro and answer; returns the answer once the controls show. */
    private fun Bola.answer(): String {
        // At most 200 steps of 100 ms, twenty seconds of test clock, before the helper gives up.
        repeat(200) {
            advance(100)
            if (views.answerControls.visibility == View.VISIBLE) return views.description.text.toString()
        }
        throw AssertionError("no answer")
    }

    @Test
    fun dailyRevealTypesTheIntroThenAnAnswerAndShowsTheControls() {
        // With isPremium set the reveal runs straight on; the next test covers the path where an
        // interstitial is loaded.
        MainActivity.isPremium = true
        val bola = open { it.dailyButton }
        assertEquals("Bola del Futuro", activity.supportActionBar!!.title)
        assertEquals(R.drawable.futuro, shadowOf(bola.views.cardImage.drawable).createdFromResId)
        assertEquals(R.drawable.fbackground2, shadowOf(bola.views.backgroundImage.drawable).createdFromResId)
        assertEquals(View.INVISIBLE, bola.views.answerControls.visibility)
        val typed = ArrayList<String>()
        // Records the description text after every change, so the check below can compare it
        // against growing prefixes.
        bola.views.description.doAfterTextChanged { typed.add(it.toString()) }
        bola.views.touchArea.performClick()
        assertEquals(1f, bola.views.ballView.alpha)
        val answer = bola.answer()
        assertTrue(answer in strings("daily", 520))
        val intro = activity.getString(R.string.future_description)
        // letter by letter: the whole intro, then the whole answer
        assertEquals(intro.indices.map { intro.take(it + 1) } + answer.indices.map { answer.take(it + 1) }, typed)
        assertEquals(View.VISIBLE, bola.views.shareButton.visibility)
    }

    @Test
    fun revealWaitsForTheInterstitialWhenOneIsLoaded() {
        val bola = open { it.futureButton }
        // Without isPremium an interstitial is loaded, so the tap first shows the blur overlay and
        // keeps the tap hint, and both clear only after 10 ms.
        assertNotNull(activity.getInterstitialAd())
        bola.views.touchArea.performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.blurView).visibility)
        assertEquals(View.VISIBLE, bola.views.tapHint.visibility)
        advance(10)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.blurView).visibility)
        assertEquals(View.INVISIBLE, bola.views.tapHint.visibility)
        assertTrue(bola.answer() in strings("daily", 520))
        assertNotNull(activity.getInterstitialAd())
    }

    @Test
    fun tapsAfterAnAnswerResetThenRevealAgain() {
        MainActivity.isPremium = true
        val bola = open { it.futureButton }
        bola.views.touchArea.performClick()
        val first = bola.answer()
        // A tap while the answer shows clears the scene instead of revealing again; only the
        // following tap reveals.
        bola.views.touchArea.performClick()
        advance(100)
        assertEquals("", bola.views.description.text.toString())
        assertEquals(View.VISIBLE, bola.views.tapHint.visibility)
        assertEquals(View.INVISIBLE, bola.views.answerControls.visibility)
        bola.views.touchArea.performClick()
        assertNotEquals(first, bola.answer())
    }

    @Test
    fun sinoAnswersNeverRepeatTwiceInARow() {
        MainActivity.isPremium = true
        val bola = open { it.bellButton }
        assertEquals("Bola del Sí o No", activity.supportActionBar!!.title)
        val sino = strings("sino", 33)
        var previous = ""
        // 150 rounds call resetScene and revealBola directly, skipping the taps, across the 33
        // sino strings; each answer must differ from the one before.
        repeat(150) {
            bola.resetScene()
            bola.revealBola()
            val answer = bola.answer()
            assertTrue(answer in sino)
            assertNotEquals(previous, answer)
            previous = answer
        }
    }

    @Test
    fun every520RevealsGive520DifferentAnswers() {
        MainActivity.isPremium = true
        val bola = open { it.dailyButton }
        (Bola::class.java.getDeclaredField("usedNumbers").apply { isAccessible = true }.get(null) as ArrayList<*>).clear()
        val answers = (1..520).map { bola.resetScene(); bola.revealBola(); bola.answer() }.toSet()
        // 520 reveals giving 520 distinct answers means no daily string repeats until all of them
        // have been used once.
        assertEquals(520, answers.size)
        assertTrue(strings("daily", 520).containsAll(answers))
    }

    @Test
    fun eachRevealReleasesThePreviousSoundAndLeavingReleasesTheLast() {
        MainActivity.isPremium = true
        // The media info provider lets the shadow player accept any data source, and the create
        // listener collects every player made.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        val players = ArrayList<MediaPlayer>()
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
        val bola = open { it.futureButton }
        bola.views.touchArea.performClick()
        bola.answer()
        bola.resetScene()
        bola.revealBola()
        bola.answer()
        // One player per reveal, and the first is already in END, that is released, once the
        // second reveal has run.
        assertEquals(2, players.size)
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players[0]).state)
        activity.onBackPressed()
        advance(100)
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players[1]).state)
    }

    @Test
    fun maskedTextureKeepsTheSourceColourWithTheMaskAlpha() {
        val bola = open { it.futureButton }
        // blendAlpha is private and takes the source and mask bitmaps in that order.
        val blend = Bola::class.java.getDeclaredMethod("blendAlpha", Bitmap::class.java, Bitmap::class.java).apply { isAccessible = true }
        val source = BitmapFactory.decodeResource(activity.resources, R.drawable.future1)
        val mask = BitmapFactory.decodeResource(activity.resources, R.drawable.ball_mask)
        val out = blend.invoke(bola, source, mask) as Bitmap
        val centre = source.getPixel(32, 32)
        // The assertions expect the pixel at (32, 32) unchanged, and the corner to carry the
        // centre's RGB with alpha 0, as centre and 0x00FFFFFF expresses.
        assertEquals(centre, out.getPixel(32, 32))
        assertEquals(centre and 0x00FFFFFF, out.getPixel(0, 0))
    }

    @Test
    fun shareOpensAChooserForTheApp() {
        MainActivity.isPremium = true
        val bola = open { it.futureButton }
        bola.views.touchArea.performClick()
        bola.answer()
        bola.views.shareButton.performClick()
        // The first started activity must be a chooser wrapping an ACTION_SEND whose text holds
        // the app's package name; the null check below proves nothing else was started.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("com.obdemex.boladecristal"))
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
