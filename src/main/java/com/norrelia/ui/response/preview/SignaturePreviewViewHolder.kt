/*
 * Binds one signature item in the preview list. It applies the item's show or hide effects and,
 * when a value is stored, parses it into a signature. It shows the decoded image with the
 * signatory and signing time, and it always loads the item's web view.
 */
package com.norrelia.ui.response.preview

import android.view.View
import android.webkit.WebView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.norrelia.R
import com.norrelia.binding.BindingAdapter
import com.norrelia.binding.EffectsBindingAdapter
import com.norrelia.data.model.SurveyUiItem
import com.norrelia.databinding.ListItemSignaturePreviewBinding
import com.norrelia.ui.response.newform.NewResponseListeners
import com.norrelia.ui.response.newform.viewholders.SignatureModel
import com.norrelia.utils.GeneralUtils

import java.util.Date
import java.util.TimeZone

class SignaturePreviewViewHolder(
    val binding: ListItemSignaturePreviewBinding,
    val newResponseListeners: NewResponseListeners
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The Glide request manager is tied to the row's context, so loads follow that context's
     * lifecycle.
     */
    private val mGlide: RequestManager = Glide.with(binding.root.context)
    private val requestOptions = RequestOptions()

    fun bind(item: SurveyUiItem) {

        EffectsBindingAdapter.showHideEffect(itemView, item.effects)

        binding.item = item
        // A blank value hides the image only; the caption text is left as it was.
        if (item.value.isNotBlank()) {
            // A value that cannot be parsed falls back to an empty SignatureModel, so binding
            // still proceeds.
            val signature = GeneralUtils.toSignature(item.value) ?: SignatureModel()
            mGlide.load(GeneralUtils.base64EncodedStringToBitmap(signature.signature))
                .apply(requestOptions)
                .error(R.drawable.ic_baseline_person)
                .placeholder(GeneralUtils.getProgressDrawable(binding.root.context))
                .into(binding.signature)
            // dateTime is read as seconds since the epoch and scaled to milliseconds, for example
            // "1700000000" becomes 1700000000000 ms, then formatted in the device's time zone.
            binding.value.text =
                "${signature.signatory}\n${
                    with(GeneralUtils) {
                        Date(signature.dateTime.toLong() * 1000).toString(
                            "dd MMM yyyy HH:mm a",
                            TimeZone.getDefault()
                        )
                    }
                }"
            binding.signature.visibility = View.VISIBLE
        } else {
            binding.signature.visibility = View.GONE
        }

        // The WebView is looked up by id inside the bound webView view and asserted non-null.
        val webView: WebView = binding.webView.findViewById(R.id.webView)!!
        BindingAdapter.loadWebView(webView, item, newResponseListeners)
    }
}
