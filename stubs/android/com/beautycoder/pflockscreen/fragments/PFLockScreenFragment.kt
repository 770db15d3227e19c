// Stand-in for the PIN lock-screen library's screen (the library is not served): a title, the
// digits typed so far as dots, and a pad of 0-9, a left button and delete. In create mode it asks
// for the code (twice with validation) and hands back the encoded code; in login mode it checks
// the typed code against the encoded one.
package com.beautycoder.pflockscreen.fragments

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.beautycoder.pflockscreen.PFFLockScreenConfiguration
import com.beautycoder.pflockscreen.security.PFSecurityManager

class PFLockScreenFragment : Fragment() {

    interface OnPFLockScreenCodeCreateListener {
        fun onCodeCreated(encodedCode: String)
        fun onNewCodeValidationFailed()
    }

    interface OnPFLockScreenLoginListener {
        fun onCodeInputSuccessful()
        fun onFingerprintSuccessful()
        fun onPinLoginFailed()
        fun onFingerprintLoginFailed()
    }

    private var configuration: PFFLockScreenConfiguration? = null
    private var loginListener: OnPFLockScreenLoginListener? = null
    private var codeCreateListener: OnPFLockScreenCodeCreateListener? = null
    private var leftButtonListener: View.OnClickListener? = null
    private var encodedPinCode = ""
    private var code = ""
    private var firstCode: String? = null
    private lateinit var titleView: TextView
    private lateinit var codeView: TextView

    fun setConfiguration(configuration: PFFLockScreenConfiguration) { this.configuration = configuration }
    fun setLoginListener(listener: OnPFLockScreenLoginListener) { loginListener = listener }
    fun setCodeCreateListener(listener: OnPFLockScreenCodeCreateListener) { codeCreateListener = listener }
    fun setOnLeftButtonClickListener(listener: View.OnClickListener) { leftButtonListener = listener }
    fun setEncodedPinCode(encodedPinCode: String) { this.encodedPinCode = encodedPinCode }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        titleView = TextView(context).apply { gravity = Gravity.CENTER; textSize = 18f }
        codeView = TextView(context).apply { gravity = Gravity.CENTER; textSize = 28f }
        val pad = GridLayout(context).apply { columnCount = 3 }
        (listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", LEFT, "0", DELETE)).forEach { key ->
            pad.addView(Button(context).apply {
                text = key
                setOnClickListener { v -> press(key, v) }
            })
        }
        showTitle()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(titleView)
            addView(codeView)
            addView(pad)
        }
    }

    private fun press(key: String, view: View) {
        when (key) {
            LEFT -> leftButtonListener?.onClick(view)
            DELETE -> code = code.dropLast(1)
            else -> code += key
        }
        codeView.text = "•".repeat(code.length)
        if (code.length == (configuration?.codeLength ?: 4)) codeEntered()
    }

    private fun codeEntered() {
        val config = configuration ?: return
        val entered = code
        val helper = PFSecurityManager.getInstance().pinCodeHelper
        if (config.mode == PFFLockScreenConfiguration.MODE_AUTH) {
            if (helper.checkPin(encodedPinCode, entered)) {
                loginListener?.onCodeInputSuccessful()
            } else {
                if (config.clearCodeOnError) clearCode()
                loginListener?.onPinLoginFailed()
            }
            return
        }
        clearCode()
        val first = firstCode
        when {
            config.newCodeValidation && first == null -> firstCode = entered
            first != null && first != entered -> {
                firstCode = null
                codeCreateListener?.onNewCodeValidationFailed()
            }
            else -> codeCreateListener?.onCodeCreated(helper.encodePin(entered))
        }
        showTitle()
    }

    private fun clearCode() {
        code = ""
        codeView.text = ""
    }

    private fun showTitle() {
        val config = configuration
        titleView.text = when {
            config == null -> ""
            firstCode != null -> config.newCodeValidationTitle
            config.mode == PFFLockScreenConfiguration.MODE_CREATE -> "Create a passcode"
            else -> config.title
        }
    }

    private companion object {
        const val LEFT = "‹"
        const val DELETE = "⌫"
    }
}
