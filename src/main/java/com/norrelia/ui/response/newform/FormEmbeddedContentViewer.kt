package com.norrelia.ui.response.newform

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.norrelia.databinding.FormEmbeddedContentViewerBinding

/**
 * Shows the embedded content of a field description full screen. The content is kept in the
 * arguments, so the system can make the viewer anew after a rotation or a restore.
 */
class FormEmbeddedContentViewer() : DialogFragment() {

    constructor(embeddedContent: String) : this() {
        arguments = bundleOf("embeddedContent" to embeddedContent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FormEmbeddedContentViewerBinding.inflate(inflater, container, false)
        binding.webView.webChromeClient = WebChromeClient()
        binding.webView.webViewClient = WebViewClient()
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.useWideViewPort = true
        // As in BindingAdapter, the content is handed over as it is: loadData would read it as a URL.
        binding.webView.loadDataWithBaseURL(null, requireArguments().getString("embeddedContent")!!, "text/html", "UTF-8", null)
        binding.back.setOnClickListener { dismiss() }
        return binding.root
    }
}
