/*
 * A tappable card row for one Phrase: a column of three labels beside a SpeakerView, on a rounded
 * background with a Colors.red border. primary switches the fill, the text colours and a shadow on
 * the Hungarian line, and action runs on each click.
 */
package com.meltavex.lesrougeetbleudebudapest

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.widget.LinearLayout

internal class PhraseCardView(
    context: Context,
    phrase: Phrase,
    primary: Boolean,
    action: () -> Unit
) : LinearLayout(context) {
    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        isClickable = true
        isFocusable = true
        // Gives accessibility services one spoken summary of the whole card, with a tap prompt in
        // French.
        contentDescription = "${phrase.source}. ${phrase.translated}. Touchez pour écouter."
        setOnClickListener { action() }
        setPadding(dp(18), dp(14), dp(14), dp(14))
        background = rounded(
            if (primary) Colors.navy else Colors.cardBlue,
            dp(14).toFloat(),
            Colors.red,
            dp(1)
        )
        elevation = dp(5).toFloat()

        // A width of 0 with weight 1 gives the text column all the space left after the fixed 58dp
        // speaker, so long phrases wrap instead of pushing the icon out.
        addView(LinearLayout(context).apply {
            orientation = VERTICAL
            gravity = Gravity.CENTER_VERTICAL
            addView(context.label(
                phrase.source,
                15f,
                if (primary) Colors.cream else Colors.ink,
                Typeface.NORMAL
            ))
            addView(context.label(
                phrase.translated,
                30f,
                if (primary) Colors.white else Colors.ink,
                Typeface.BOLD
            ).apply {
                // Replaces the sans-serif face set by label, so only the Hungarian line is serif.
                typeface = Typeface.create(Typeface.SERIF, Typeface.BOLD)
                if (primary) {
                    setShadowLayer(dpF(2f), 0f, dpF(2f), Color.argb(130, 0, 0, 0))
                }
            })
            addView(context.label(
                phrase.phonetic,
                15f,
                if (primary) Colors.silverLight else Colors.redDark,
                Typeface.BOLD
            ))
        }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(SpeakerView(context, primary), LayoutParams(dp(58), dp(58)))
        // Set on the card itself, so MainActivity can add it without params and still get full
        // width and a 10dp gap below.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            setMargins(0, 0, 0, dp(10))
        }
    }
}
