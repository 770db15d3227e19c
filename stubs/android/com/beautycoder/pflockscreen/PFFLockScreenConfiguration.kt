// Stand-in for the PIN lock-screen library's configuration (the library is not served).
package com.beautycoder.pflockscreen

import android.content.Context

class PFFLockScreenConfiguration private constructor(
    val title: String,
    val codeLength: Int,
    val newCodeValidation: Boolean,
    val newCodeValidationTitle: String,
    val clearCodeOnError: Boolean,
    val mode: Int
) {
    class Builder(@Suppress("UNUSED_PARAMETER") context: Context) {
        private var title = ""
        private var codeLength = 4
        private var newCodeValidation = false
        private var newCodeValidationTitle = ""
        private var clearCodeOnError = false
        private var mode = MODE_CREATE

        fun setTitle(title: String) = apply { this.title = title }
        fun setCodeLength(length: Int) = apply { codeLength = length }
        fun setNewCodeValidation(validation: Boolean) = apply { newCodeValidation = validation }
        fun setNewCodeValidationTitle(title: String) = apply { newCodeValidationTitle = title }
        /** No fingerprint reader is used by this stand-in. */
        fun setUseFingerprint(@Suppress("UNUSED_PARAMETER") use: Boolean) = this
        fun setClearCodeOnError(clear: Boolean) = apply { clearCodeOnError = clear }
        fun setMode(mode: Int) = apply { this.mode = mode }
        fun build() = PFFLockScreenConfiguration(title, codeLength, newCodeValidation, newCodeValidationTitle, clearCodeOnError, mode)
    }

    companion object {
        const val MODE_CREATE = 0
        const val MODE_AUTH = 1
    }
}
