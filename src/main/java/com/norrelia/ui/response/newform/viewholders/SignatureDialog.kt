/*
 * Full-screen dialog in which the user draws a signature; Save is enabled only after the pad
 * reports a completed stroke and disabled again when it reports a clear. Saving encodes the pad's
 * transparent bitmap as a Base64 PNG string, passes it to the constructor callback and closes.
 * When rebuilt from saved state, the dialog closes without setting up its buttons.
 */
package com.norrelia.ui.response.newform.viewholders

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.norrelia.R
import com.norrelia.databinding.DialogSignatureBinding
import com.norrelia.utils.views.SignaturePad

import java.io.ByteArrayOutputStream

/**
 * The callback defaults to doing nothing, so a dialog made without one discards the signature.
 */
class SignatureDialog(val onSaveSignature: (String) -> Unit = {}) : DialogFragment() {

    private lateinit var binding: DialogSignatureBinding
    private var signatureAdded: Boolean = false

    override fun onResume() {
        super.onResume()
        // The window is resized in onResume, after the dialog window exists, to fill the screen
        // behind a 70% black background.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawableResource(R.color.colorBlack70)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogSignatureBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A copy the system makes anew after a rotation or a restore has no caller to answer, so it closes.
        if (savedInstanceState == null) init() else dismiss()
    }

    private fun init() {

        binding.buttonClear.setOnClickListener {
            binding.signaturePad.clear()
        }

        binding.buttonCancel.setOnClickListener {
            dismiss()
        }

        binding.buttonSave.setOnClickListener {
            val signature: String = getSignature()
            onSaveSignature(signature)
            dismiss()
        }

        binding.signaturePad.setOnSignedListener(object : SignaturePad.OnSignedListener {
            override fun onStartSigning() {}

            override fun onSigned() {}

            override fun onClear() {
                signatureAdded = false
                handleSignatureButton()
            }

            override fun onSignCompleted() {
                signatureAdded = true
                handleSignatureButton()
            }

        })

    }

    // Uses requireActivity, so calling it while the dialog is detached throws.
    fun handleSignatureButton() {
        if (signatureAdded) {
            binding.buttonSave.isEnabled = true
            binding.buttonSave.backgroundTintList = ContextCompat.getColorStateList(requireActivity(), R.color.colorElectricBlue)
        } else {
            binding.buttonSave.isEnabled = false
            binding.buttonSave.backgroundTintList = ContextCompat.getColorStateList(requireActivity(), R.color.grey600)
        }
    }

    private fun getSignature(): String {
        val bitmap = binding.signaturePad.transparentSignatureBitmap
        val baos = ByteArrayOutputStream()
        // If the pad returns no bitmap, nothing is written and an empty string is returned; the
        // quality 100 has no effect on lossless PNG.
        bitmap?.compress(Bitmap.CompressFormat.PNG, 100, baos)
        // Flag 0 is Base64.DEFAULT, which wraps the encoded text with line breaks.
        return Base64.encodeToString(baos.toByteArray(), 0)
    }
}
