/*
 * Robolectric tests that build MainActivity with setup(), flatten its view tree and check the
 * phrasebook screen and its speech. The first test matches the header and category titles, counts
 * the cards and checks their fill colours, then renders the scroll content to a PNG. The second
 * drives the TextToSpeech shadow through init results, two card taps and activity destruction.
 */
package com.meltavex.lesrougeetbleudebudapest

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.os.SystemClock
import android.speech.tts.TextToSpeech
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowTextToSpeech

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    /**
     * Pre-order walk, with each parent listed before its children, so texts[0] is the first
     * TextView in tree order.
     */
    private fun descendants(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group ->
            (0 until group.childCount).flatMap { descendants(group.getChildAt(it)) }
        } ?: emptyList())

    @Test
    fun opensOnThePhrasebook() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val views = descendants(activity.window.decorView)
        val texts = views.filterIsInstance<TextView>().map { it.text.toString() }
        val cards = views.filterIsInstance<PhraseCardView>()

        assertEquals("Les Rouge et Bleu de Budapest", texts[0])
        assertTrue(texts.containsAll(phrasebook.map { it.title }))
        assertEquals(56, cards.size)
        // The first card of each category is the navy one.
        val fills = cards.map { (it.background as GradientDrawable).color!!.defaultColor }
        // Start index of each category: sizes 3 and 4 give [0, 3, 7], and dropLast removes the
        // total, leaving [0, 3].
        val firsts = phrasebook.runningFold(0) { start, category -> start + category.phrases.size }.dropLast(1)
        assertEquals(cards.indices.map { if (it in firsts) Colors.navy else Colors.cardBlue }, fills)

        // The whole scrolling content, drawn over the window's cream, for a reader to look at.
        val content = cards[0].parent as View
        val screen = Bitmap.createBitmap(content.width, content.height, Bitmap.Config.ARGB_8888)
        screen.eraseColor(Colors.cream)
        content.draw(Canvas(screen))
        // The path is relative to the test's working directory.
        File("target/screen.png").outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun tapSpeaksTheHungarian() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        val cards = descendants(controller.get().window.decorView).filterIsInstance<PhraseCardView>()

        // A failed init must leave the language unset; only SUCCESS selects Hungarian.
        tts.onInitListener.onInit(TextToSpeech.ERROR)
        assertNull(tts.currentLanguage)
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals(Locale("hu", "HU"), tts.currentLanguage)

        cards[1].performClick()
        // A touch on a card's speaker icon reaches the card.
        val speaker = cards[8].getChildAt(1)
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            cards[8].dispatchTouchEvent(MotionEvent.obtain(time, time, action,
                speaker.left + speaker.width / 2f, speaker.top + speaker.height / 2f, 0))
        }
        // View posts the click from ACTION_UP, so the main looper must run before the spoken text
        // is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Szia", "Beszél franciául?"), tts.spokenTextList)
        // The mode of the last speak call.
        assertEquals(TextToSpeech.QUEUE_FLUSH, tts.queueMode)

        controller.destroy()
        assertTrue(tts.isShutdown)
    }
}
