package com.norrelia.databinding

import android.os.SystemClock
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.SupportMenuInflater
import androidx.appcompat.view.menu.MenuBuilder
import androidx.constraintlayout.widget.ConstraintLayout
import com.norrelia.R
import com.norrelia.data.model.CaseItem
import com.norrelia.utils.views.SignaturePad
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FormBindingsTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    private fun inflate(layout: Int): View = LayoutInflater.from(context).inflate(layout, null, false)

    @Test
    fun responsePreviewShowsTheLabelOfTheBoundCase() {
        val binding = FragmentResponsePreviewBindingImpl(null, inflate(R.layout.fragment_response_preview))
        binding.caseItem = CaseItem().apply { label = "Case 7" }
        binding.executePendingBindings()

        assertEquals("Case 7", binding.caseTitle.text.toString())
        // the case row stays hidden until the fragment finds the study longitudinal
        assertEquals(View.GONE, binding.constraintCase.visibility)
    }

    @Test
    fun archivedMenuItemHoldsTheLabelThePreviewSets() {
        val menu = MenuBuilder(context)
        SupportMenuInflater(context).inflate(R.menu.new_response_menu, menu)
        val item = menu.findItem(R.id.archived)

        val layout = item.actionView!!.findViewById<View>(R.id.rootView) as ConstraintLayout
        assertTrue(layout.findViewById<View>(R.id.archived) is TextView)
        assertFalse(item.isVisible)
    }

    @Test
    fun signaturePadTellsWhenAStrokeIsFinishedAndWhenCleared() {
        val binding = DialogSignatureBindingImpl(null, inflate(R.layout.dialog_signature))
        val pad = binding.signaturePad
        pad.layout(0, 0, 400, 200)
        val calls = mutableListOf<String>()
        pad.setOnSignedListener(object : SignaturePad.OnSignedListener {
            override fun onStartSigning() { calls += "start" }
            override fun onSigned() { calls += "signed" }
            override fun onClear() { calls += "clear" }
            override fun onSignCompleted() { calls += "completed" }
        })

        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 80f, MotionEvent.ACTION_MOVE to 160f,
            MotionEvent.ACTION_MOVE to 240f, MotionEvent.ACTION_UP to 300f).forEachIndexed { i, (action, x) ->
            pad.onTouchEvent(MotionEvent.obtain(t, t + i * 20L, action, x, x / 2, 0))
        }
        assertEquals("start", calls.first())
        assertEquals(listOf("completed"), calls.filter { it == "completed" })
        assertEquals("completed", calls.last())
        assertFalse(pad.isEmpty)

        pad.clear()
        assertEquals("clear", calls.last())
        assertTrue(pad.isEmpty)
    }
}
