/*
 * Puts a 4-digit passcode or fingerprint check in front of the app using the PFLockScreen library.
 * onCreate reads the launch extras, and lockScreenFragment then checks whether a PIN encryption
 * key exists. If a key exists and the caller was LoginActivity, the screen goes straight to
 * HomeActivity. Otherwise the lock fragment opens in login or create mode. A success either starts
 * HomeActivity or returns RESULT_OK to the caller. Three wrong PINs return RESULT_OK with
 * APP_CLOSE set.
 */
package com.norrelia.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.beautycoder.pflockscreen.PFFLockScreenConfiguration
import com.beautycoder.pflockscreen.fragments.PFLockScreenFragment
import com.beautycoder.pflockscreen.security.PFResult
import com.beautycoder.pflockscreen.security.PFSecurityManager
import com.beautycoder.pflockscreen.viewmodels.PFPinCodeViewModel
import com.norrelia.R
import com.norrelia.databinding.ActivityPasscodeBinding
import com.norrelia.ui.investigations.HomeActivity
import com.norrelia.ui.investigations.InvestigationViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PasscodeActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPasscodeBinding
    /**
     * Comes from the RESET_PASSCODE extra. When true, a correct PIN or fingerprint deletes the
     * stored PIN instead of moving on.
     */
    private var resetPasscode = false
    private val sharedViewModel: HomeViewModel by viewModel()
    private val viewModel: InvestigationViewModel by viewModel()
    /**
     * Holds the INTENT_FROM extra, or "" if it is absent. Only the value "LoginActivity" sends a
     * success to firstLogin instead of back to the caller.
     */
    private var intentFrom = ""

    private val mCodeCreateListener = object : PFLockScreenFragment.OnPFLockScreenCodeCreateListener {
        override fun onCodeCreated(encodedCode: String) {
            // The new code is stored before HomeActivity starts, so the next launch finds it.
            sharedViewModel.preferences.savePasscode(encodedCode)
            firstLogin()
        }

        override fun onNewCodeValidationFailed() {
            sharedViewModel.showToast("Passcode does not match.")
        }
    }
    /**
     * Counts the wrong PINs left and is never reset while this activity lives. From 3 it falls to
     * 2 ("2 attempts remaining"), then 1 ("1 attempt remaining"), then 0, which signs out.
     */
    var failCount = 3
    private val mLoginListener = object : PFLockScreenFragment.OnPFLockScreenLoginListener {
        override fun onCodeInputSuccessful() {
            if (resetPasscode) {
                resetPassword()
            } else if (intentFrom == "LoginActivity") {
                firstLogin()
            } else {
                showHomeActivity()
            }
        }

        override fun onPinLoginFailed() {
            failCount--
            if (failCount == 0) {
                sharedViewModel.showToast("All attempts failed, Signing out.")
                val intent = Intent()
                // The APP_CLOSE extra is the only thing that tells this result apart from the
                // plain RESULT_OK that showHomeActivity returns.
                intent.putExtra("APP_CLOSE", true)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                // The word is singular only when exactly one attempt is left.
                val attempt = if (failCount == 1) "attempt" else "attempts"
                showAlert("Please try again. $failCount $attempt remaining.") { dialog, _ ->
                    dialog.dismiss()
                }
            }
        }

        // A fingerprint success follows the same routing as a correct PIN.
        override fun onFingerprintSuccessful() {
            if (resetPasscode) {
                resetPassword()
            } else if (intentFrom == "LoginActivity") {
                firstLogin()
            } else {
                showHomeActivity()
            }
        }

        // Fingerprint failures do not lower failCount.
        override fun onFingerprintLoginFailed() {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_passcode)
        intent?.let {
            resetPasscode = it.getBooleanExtra("RESET_PASSCODE", false)
            intentFrom = it.getStringExtra("INTENT_FROM") ?: ""
        }

        lockScreenFragment()

        // Requests billing for the investigation id saved in preferences.
        viewModel.getInvestigationBilling(sharedViewModel.preferences.selectedInvestigation())

    }

    private fun lockScreenFragment() {
        // Each call makes a new PFPinCodeViewModel and observes it, tied to this activity's
        // lifecycle.
        val viewModel = PFPinCodeViewModel()
        viewModel.isPinCodeEncryptionKeyExist
            .observe(this, { result: PFResult<Boolean>? ->
                if (result != null) {
                    // A null result is ignored. An error shows a toast and no lock screen.
                    if (result.error != null) {
                        sharedViewModel.showToast("Can not get pin code info")
                    } else {
                        // When a key exists and the caller is LoginActivity, the PIN prompt is
                        // skipped completely.
                        if (result.result && intentFrom == "LoginActivity") {
                            firstLogin()
                        } else {
                            showLockScreenFragment(result.result)
                        }
                    }
                }
            })
    }

    private fun showLockScreenFragment(isPinExist: Boolean) {
        // Uses 4 digits, asks for a new code twice to confirm it, and clears the input after a
        // wrong entry.
        val builder = PFFLockScreenConfiguration.Builder(this)
            .setTitle(if (isPinExist) "Enter your passcode" else "")
            .setCodeLength(4)
            .setNewCodeValidation(true)
            .setNewCodeValidationTitle("Please input code again")
            .setUseFingerprint(true)
            .setClearCodeOnError(true)

        val fragment = PFLockScreenFragment()
        fragment.setOnLeftButtonClickListener {
            sharedViewModel.showToast("Left Button")
        }
        // 1 = authenticate with an existing pin, 0 = create a new one
        builder.setMode(if (isPinExist) 1 else 0)
        if (isPinExist) {
            // The fragment checks input against this encoded PIN from preferences.
            fragment.setEncodedPinCode(sharedViewModel.preferences.getPasscode())
            fragment.setLoginListener(mLoginListener)
        } else {
            // Reveals the createPasscode view only in create mode. Nothing here hides it again.
            binding.createPasscode.visibility = View.VISIBLE
        }
        fragment.setConfiguration(builder.build())
        fragment.setCodeCreateListener(mCodeCreateListener)

        // replace swaps out any earlier lock fragment, for example after a reset rebuilds the
        // screen, instead of stacking a second one.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container_view, fragment)
            .commit()
    }

    private fun showHomeActivity() {
        // Does not start HomeActivity. It only returns to the activity that started this one.
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun firstLogin() {
        val intent = Intent(this, HomeActivity::class.java)
        intent.putExtra("FIRST_INTENT", true)
        // SELECTED_INVESTIGATION is passed on only when it is not null or blank.
        if (!this.intent?.getStringExtra("SELECTED_INVESTIGATION").isNullOrBlank()) {
            intent.putExtra(
                "SELECTED_INVESTIGATION",
                this.intent?.getStringExtra("SELECTED_INVESTIGATION")
            )
        }
        startActivity(intent)
        finish()
    }

    private fun resetPassword() {
        val pinCodeHelper = PFSecurityManager.getInstance().pinCodeHelper
        // Once deletion completes, lockScreenFragment runs the key check again and rebuilds the
        // lock screen.
        pinCodeHelper.delete { lockScreenFragment() }
    }

    /**
     * Both buttons share one listener, so either one just runs clickListener.
     */
    private fun showAlert(message: String, clickListener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(this)
            .setTitle("Wrong passcode")
            .setMessage(message)
            .setPositiveButton("OK", clickListener)
            .setNegativeButton("CANCEL", clickListener)
            .create()
            .show()
    }
}
