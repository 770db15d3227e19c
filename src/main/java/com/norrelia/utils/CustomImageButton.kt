/*
 * Paints a coloured button rectangle with an optional drawable above centred text, then keeps the
 * drawn rectangle and position so later touches can be matched to it. onDraw must run before
 * onClick; until then clickRegion is null and every tap returns false. A hit passes the stored
 * position to the listener, with the unlock flag set only when the label is exactly "Unlock".
 */
package com.norrelia.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

class CustomImageButton(
    private val context: Context,
    var text: String,
    private val textSize: Int,
    var imageResId: Drawable?,
    private val color: Int,
    private val listener: CustomButtonInterface
) {
    private var clickRegion: RectF? = null
    private var pos = 0

    fun onClick(x: Float, y: Float): Boolean {
        if (clickRegion != null && clickRegion!!.contains(x, y)) {
            listener.onClick(pos, text == "Unlock")
            return true
        }
        return false
    }


    fun onDraw(c: Canvas, rectF: RectF, pos: Int, buttonWidth: Float) {
        val paint = Paint()
        paint.color = color
        c.drawRect(rectF, paint)
        paint.color = if ("Duplicate" == text) Color.BLACK else Color.WHITE
        paint.textSize = textSize * 1f
        val bounds = Rect()
        val height = rectF.height()
        val width = rectF.width()
        paint.textAlign = Paint.Align.LEFT

        paint.getTextBounds(text, 0, text.length, bounds)

        // The label is drawn only inside this branch, so a button without a drawable shows just
        // its rectangle.
        if (imageResId != null) {
            // Define the position of the image in the button
            var horizontalImagePadding = 32f
            // Buttons wider than 90 dp get larger side padding, which narrows the image.
            if (GeneralUtils.pxToDp(buttonWidth, context) > 90) {
                horizontalImagePadding = 48f
            }
            imageResId!!.setBounds(
                (rectF.left + GeneralUtils.convertDpToPixel(
                    horizontalImagePadding,
                    context
                )).toInt(),
                (rectF.top + GeneralUtils.convertDpToPixel(14f, context)).toInt(),
                (rectF.right - GeneralUtils.convertDpToPixel(
                    horizontalImagePadding,
                    context
                )).toInt(),
                (rectF.bottom - height / 3 - GeneralUtils.convertDpToPixel(8f, context)).toInt()
            )
            imageResId?.draw(c)
            // Centres the measured text and subtracts bounds.left for the glyph offset; for
            // example, a width of 200 and a text width of 60 give 70.
            val x = (width / 2f) - (bounds.width() / 2f) - bounds.left
            // The baseline sits 16 dp below the image's bottom edge.
            val y = imageResId!!.bounds.bottom + (GeneralUtils.convertDpToPixel(16f, context))
            // Calculate the position for the text to be below the image
            c.drawText(text, rectF.left + x, y.toFloat(), paint)
        }
        clickRegion = rectF
        this.pos = pos
    }
}
