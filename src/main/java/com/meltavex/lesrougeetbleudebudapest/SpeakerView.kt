/*
 * Draws a round speaker icon positioned from the view's own size: a translucent disc, a ring, a
 * speaker body and two sound-wave arcs, all centred. The single Paint is reused for every shape,
 * so each shape sets its style, colour and stroke width just before it is drawn. primaryCard picks
 * the disc tint.
 */
package com.meltavex.lesrougeetbleudebudapest

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import kotlin.math.min

internal class SpeakerView(
    context: Context,
    private val primaryCard: Boolean
) : View(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDraw(canvas: Canvas) {
        // Sits 5dp inside the smaller side, so the 2.5dp ring is not clipped. In the 58dp slot the
        // radius is 24dp, which clears the icon's reach of 17dp left and 18dp right of centre.
        val radius = min(width, height) / 2f - dpF(5f)
        val cx = width / 2f
        val cy = height / 2f

        paint.style = Paint.Style.FILL
        paint.color = if (primaryCard) Color.argb(50, 216, 222, 233) else Color.argb(55, 7, 29, 73)
        canvas.drawCircle(cx, cy, radius, paint)

        paint.style = Paint.Style.STROKE
        paint.strokeWidth = dpF(2.5f)
        paint.color = Colors.silverLight
        canvas.drawCircle(cx, cy, radius, paint)

        paint.style = Paint.Style.FILL
        paint.color = Colors.silverLight
        val speaker = Path().apply {
            moveTo(cx - dpF(17f), cy - dpF(8f))
            lineTo(cx - dpF(8f), cy - dpF(8f))
            lineTo(cx + dpF(3f), cy - dpF(17f))
            lineTo(cx + dpF(3f), cy + dpF(17f))
            lineTo(cx - dpF(8f), cy + dpF(8f))
            lineTo(cx - dpF(17f), cy + dpF(8f))
            close()
        }
        canvas.drawPath(speaker, paint)

        paint.style = Paint.Style.STROKE
        paint.strokeWidth = dpF(3f)
        // Sweeps 80 degrees starting at -40, centred on the rightward axis, so both arcs open away
        // from the speaker body.
        canvas.drawArc(
            RectF(cx - dpF(9f), cy - dpF(12f), cx + dpF(11f), cy + dpF(12f)),
            -40f,
            80f,
            false,
            paint
        )
        canvas.drawArc(
            RectF(cx - dpF(14f), cy - dpF(20f), cx + dpF(18f), cy + dpF(20f)),
            -40f,
            80f,
            false,
            paint
        )
    }
}
