/*
 * Renders a signature question in a list row. The item's stored value is parsed into a signature
 * model. A non-blank signature is shown as an image decoded from base64, with the signatory and
 * time beneath it, while a blank one hides both views. The button passes the item and its adapter
 * position to the listener, which opens the signature dialog, and every bind ends by loading the
 * item's web view.
 */
package com.norrelia.ui.response.newform.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.norrelia.R
import com.norrelia.binding.BindingAdapter
import com.norrelia.data.model.SurveyUiItem
import com.norrelia.databinding.ListItemSignatureBinding
import com.norrelia.ui.response.newform.NewResponseListeners
import com.norrelia.utils.GeneralUtils
import java.util.Date
import java.util.TimeZone

class SignatureViewHolder(
    val binding: ListItemSignatureBinding,
    val newResponseListeners: NewResponseListeners
) :
    RecyclerView.ViewHolder(binding.root) {
    private val mGlide: RequestManager = Glide.with(binding.root.context)
    private val requestOptions = RequestOptions()
    private var surveyUiItem: SurveyUiItem? = null

    fun bind(item: SurveyUiItem) {
        surveyUiItem = item
        binding.item = item
        binding.signatureButton.setOnClickListener {
            // The position is read when the button is clicked, not at bind time, so it stays
            // current if rows move.
            newResponseListeners.openSignatureDialog(item, absoluteAdapterPosition)
        }
        // When toSignature returns null an empty model is used instead, which takes the blank
        // branch below.
        var signatureModel: SignatureModel? = GeneralUtils.toSignature(item.value)
        if (signatureModel == null) {
            signatureModel = SignatureModel()
        }
        if (signatureModel.signature.isNotBlank()) {
            mGlide
                .load(GeneralUtils.base64EncodedStringToBitmap(signatureModel.signature))
                .apply(requestOptions)
                .error(R.drawable.ic_baseline_person)
                .placeholder(GeneralUtils.getProgressDrawable(binding.root.context))
                .into(binding.signature)
            // dateTime holds seconds and must parse as a whole number; it is scaled to
            // milliseconds, so 90 becomes 90000.
            binding.value.text =
                "${signatureModel.signatory}\n${
                    GeneralUtils.toString(
                        Date(signatureModel.dateTime.toLong() * 1000),
                        "dd MMM yyyy HH:mm a", TimeZone.getDefault()
                    )
                }"
            binding.signature.visibility = View.VISIBLE
            binding.value.visibility = View.VISIBLE
            binding.signatureButton.text = "Redo Signature"
        } else {
            // Both views are hidden explicitly because the holder is reused, and a recycled row
            // would otherwise keep the previous item's image and text.
            binding.signature.visibility = View.GONE
            binding.value.visibility = View.GONE
            binding.signatureButton.text = "Add Signature"
        }
        BindingAdapter.loadWebView(
            binding.webView.findViewById(R.id.webView)!!,
            item,
            newResponseListeners
        )
    }
}
