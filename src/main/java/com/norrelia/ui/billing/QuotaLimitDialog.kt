/*
 * Shows a full-screen notice that an upload was refused because the plan's file storage is
 * exceeded, with a tappable support link and a cancel button. onCreateView inflates the binding,
 * and onViewCreated then calls init to fill in the texts and listeners. onResume stretches the
 * already created dialog window to the whole screen and gives it a translucent background. Cancel
 * only dismisses the dialog.
 */
package com.norrelia.ui.billing

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.norrelia.R
import com.norrelia.databinding.DialogQuotaLimitBinding
import com.norrelia.utils.GeneralUtils

class QuotaLimitDialog : DialogFragment() {

    /**
     * Assigned in onCreateView; init reads it, so init must run only after the view has been
     * inflated.
     */
    private lateinit var binding: DialogQuotaLimitBinding

    override fun onResume() {
        super.onResume()
        // Runs on every resume, when the dialog window exists, so the dialog always fills the
        // screen in both directions over the translucent colour resource.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setBackgroundDrawableResource(R.color.colorBlack70)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogQuotaLimitBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        binding.label.text = "Sorry, the file was not uploaded"
        val subtitle = "File storage for this plan is exceeded.\n"
        binding.subtitle.text = subtitle

        val subtitle2 = "To upload more files, choose a smaller file or upgrade your plan.\n"
        binding.subtitle2.text = SpannableString(subtitle2)

        val subtitle3 = "If you need help please contact our support: help@acmecorp.example."
        val ss3 = SpannableString(subtitle3)
        // Both spans run from length minus 23 to length, so they always cover the final 23
        // characters of subtitle3, and rewording the sentence changes which characters become the
        // link. An exception here is only printed, and subtitle3 then keeps its layout text.
        try {
            ss3.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // The address handed to the email app comes from the string resource, not
                        // from the sentence shown on screen.
                        GeneralUtils.openEmailApp(
                            getString(R.string.support_email),
                            requireActivity()
                        )
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // Turns off the underline that the default link drawing sets, so the link
                        // is marked only by the colour span below.
                        ds.isUnderlineText = false
                    }
                },
                ss3.length - 23,
                ss3.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ss3.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.colorElectricBlue
                    )
                ), ss3.length - 23, ss3.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.subtitle3.text = ss3
            // Without this movement method the TextView would not pass taps on to the
            // ClickableSpan.
            binding.subtitle3.movementMethod = LinkMovementMethod.getInstance()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.buttonCancel.setOnClickListener {
            dismiss()
        }
    }
}
