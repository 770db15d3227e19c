/*
 * Shows a full-screen dialog that explains why billing blocks the user, choosing its text from the
 * constructor arguments. With a non-blank investigation id, it loads the locally stored billing
 * record on the IO dispatcher. If the organization's case count has reached the plan's limit, it
 * builds styled spans for the limit message. With freeTrial set, it shows an expiry heading;
 * otherwise it shows a generic billing notice, and both of these branches use setLabel for the
 * closing text and the clickable support line. The binding is created in onCreateView and must
 * exist before init runs from onViewCreated.
 */
package com.norrelia.ui.billing

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import com.norrelia.R
import com.norrelia.databinding.DialogBillingIssueBinding
import com.norrelia.ui.investigations.InvestigationViewModel
import com.norrelia.utils.GeneralUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A non-blank investigationId takes precedence over freeTrial; leaving both at their defaults
 * gives the generic billing text.
 */
class BillingIssueDialog(private val investigationId: String = "", private val freeTrial: Boolean = false): DialogFragment() {

    /**
     * Koin resolves this lazily on first access, which happens inside the coroutine in init.
     */
    internal val viewModel: InvestigationViewModel by viewModel()
    private lateinit var binding: DialogBillingIssueBinding

    /**
     * The window is sized here because the dialog exists once the fragment has started; it fills
     * the screen over the colorBlack70 backdrop.
     */
    override fun onResume() {
        super.onResume()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawableResource(R.color.colorBlack70)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogBillingIssueBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        if (investigationId.isNotBlank()) {
            // Runs in lifecycleScope, so the lookup is cancelled if the fragment's lifecycle is
            // destroyed before it returns.
            lifecycleScope.launch {
                // Only the lookup runs on IO; the block then resumes on the main thread, where the
                // views may be touched.
                val billing = withContext(Dispatchers.IO) {
                    viewModel.getLocalBilling(investigationId)
                }
                // A null record, or a count still below the plan limit, leaves the layout's
                // default texts in place.
                billing?.let {
                    if (it.quotas.organization.cases >= it.quotas.plan.cases) {
                        binding.label.text = "Sorry, you can't create more cases"
                        val label = SpannableString("You have reached the maximum amount of cases this plan: ${it.quotas.plan.cases} cases.\n")
                        // For a plan of 50 cases, "50 cases" is 8 characters, so the bold span
                        // runs from 56 to 64.
                        val totalLength = "${it.quotas.plan.cases} cases".length
                        val labelEnd = SpannableString("To create more cases, please contact the study admin or upgrade your plan from the web dashboard.\n")
                        // A span range outside its string makes setSpan throw; the catch logs it,
                        // and any subtitle not yet assigned keeps its default text.
                        try {
                            // 56 is the length of the fixed text before the case count
                            label.setSpan(StyleSpan(Typeface.BOLD), 56, 56+totalLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            binding.subtitle.text = label
                            // Bolds the final 15 characters of the closing sentence, trailing
                            // newline included.
                            labelEnd.setSpan(StyleSpan(Typeface.BOLD), labelEnd.length - 15, labelEnd.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            binding.subtitle2.text = labelEnd
                            val label3 = SpannableString("If you need help please contact our support: help@sampleco.example.")
                            // Tapping the linked range opens an email app addressed to the
                            // support_email string resource.
                            val clickableSpan = object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    Toast.makeText(requireContext(), "Click", Toast.LENGTH_SHORT).show()
                                    val email = getString(R.string.support_email)
                                    GeneralUtils.openEmailApp(email, requireActivity())
                                }

                                // Removes the underline that ClickableSpan draws by default.
                                override fun updateDrawState(ds: TextPaint) {
                                    super.updateDrawState(ds)
                                    ds.isUnderlineText = false
                                }
                            }

                            // The last 23 characters hold the e-mail address
                            label3.setSpan(clickableSpan, label3.length - 23, label3.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            // Colours the same 23-character range that the click span covers.
                            label3.setSpan(
                                ForegroundColorSpan(
                                    ContextCompat.getColor(requireActivity(), R.color.colorElectricBlue)
                                ), label3.length - 23, label3.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            binding.subtitle3.text = label3
                            // Without LinkMovementMethod, the TextView would not pass taps to the
                            // ClickableSpan.
                            binding.subtitle3.movementMethod = LinkMovementMethod.getInstance();

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        } else if (freeTrial) {
            binding.label.text = "Free trial has expired"
            // A height of 1 collapses the subtitle, since the free-trial branch sets no subtitle
            // text.
            binding.subtitle.layoutParams.height = 1
            setLabel()
        } else {
            binding.subtitle.text = "There is an issue with this study’s billing.\n"
            setLabel()
        }
        // Set in every branch, and before the billing coroutine finishes, so the dialog can always
        // be closed.
        binding.buttonCancel.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Fills subtitle2 and subtitle3 with the same closing text and support link as the case-limit
     * branch, without the Toast.
     */
    private fun setLabel() {
        val labelEnd = SpannableString("To create more cases, please contact the study admin or upgrade your plan from the web dashboard.\n")
        labelEnd.setSpan(StyleSpan(Typeface.BOLD), labelEnd.length - 15, labelEnd.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.subtitle2.text = labelEnd
        val label3 = SpannableString("If you need help please contact our support: help@sampleco.example.")
        try {
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val email = getString(R.string.support_email)
                    GeneralUtils.openEmailApp(email, requireActivity())
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }

            label3.setSpan(clickableSpan, label3.length - 23, label3.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            label3.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(requireActivity(), R.color.colorElectricBlue)
                ), label3.length - 23, label3.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.subtitle3.text = label3
            binding.subtitle3.movementMethod = LinkMovementMethod.getInstance();

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
