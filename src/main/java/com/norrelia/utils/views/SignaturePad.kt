/*
 * Extends the library's signature view with a completion callback. The listener is kept here as
 * well as handed to the parent. Each touch that the parent handled and that ends in a finger lift
 * then calls onSignCompleted, after the parent has processed the touch.
 */
package com.norrelia.utils.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * The signature pad library's view, telling its listener also when a stroke is finished.
 */
class SignaturePad(context: Context, attrs: AttributeSet?) :
    com.github.gcacace.signaturepad.views.SignaturePad(context, attrs) {

    interface OnSignedListener : com.github.gcacace.signaturepad.views.SignaturePad.OnSignedListener {
        fun onSignCompleted()
    }

    private var listener: OnSignedListener? = null

    fun setOnSignedListener(listener: OnSignedListener?) {
        this.listener = listener
        super.setOnSignedListener(listener)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val handled = super.onTouchEvent(event)
        // A lift the parent did not handle calls nothing.
        if (handled && event.action == MotionEvent.ACTION_UP) listener?.onSignCompleted()
        return handled
    }
}
