/*
 * Lets a user choose a new password after arriving from a reset link. The layout calls
 * resetPassword. It decodes the PAYLOAD argument as LinkData, builds a PostResetPassword from the
 * link's user identifier and token plus both password fields, and asks LoginViewModel to send it.
 * The view model's user event then does one of two things. On success it opens PasscodeActivity
 * and closes the host activity. On error it clears the loading state and shows the message.
 */
package com.norrelia.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.norrelia.databinding.FragmentResetPasswordBinding
import com.norrelia.di.provideGson
import com.norrelia.network.Resource
import com.norrelia.network.login.PostResetPassword
import com.norrelia.network.models.LinkData
import com.norrelia.ui.BaseFragment
import com.norrelia.ui.PasscodeActivity
import com.norrelia.utils.GeneralUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Opened by a password reset link (PAYLOAD: the link's JSON); a new password logs the user in.
 */
class ResetPasswordFragment : BaseFragment() {
    private lateinit var binding: FragmentResetPasswordBinding
    private val viewModel: LoginViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentResetPasswordBinding.inflate(inflater, container, false)
        binding.fragment = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.isLoading.observe(viewLifecycleOwner) {
            binding.progressView.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.error.observe(viewLifecycleOwner) { GeneralUtils.showError(binding.root, it) }
        // Each user result is read through getContentIfNotHandled, so a result that was already
        // handled is skipped when the observer sees it again.
        viewModel.user.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.also { response ->
                when (response.status) {
                    Resource.Status.SUCCESS -> {
                        // INTENT_FROM tells PasscodeActivity it came from log-in. Finishing the
                        // host activity removes the log-in screens from the back stack.
                        startActivity(Intent(requireActivity(), PasscodeActivity::class.java).putExtra("INTENT_FROM", "LoginActivity"))
                        requireActivity().finish()
                    }
                    Resource.Status.ERROR -> {
                        // On failure the loading flag is turned off here, before the message is
                        // shown.
                        viewModel.loading(false)
                        GeneralUtils.showError(binding.root, response.message ?: "")
                    }
                    Resource.Status.LOADING -> {
                    }
                }
            }
        }
    }

    fun resetPassword() {
        // The link is decoded again on every tap from the PAYLOAD argument. Its payload supplies
        // the user identifier and token that are sent with the new password.
        val link = provideGson().fromJson(arguments?.getString("PAYLOAD"), LinkData::class.java)
        viewModel.postResetPassword = PostResetPassword(
            link.payload.userIdentifier,
            link.payload.token,
            binding.editTextPassword.text.toString(),
            binding.editTextConfirmPassword.text.toString()
        )
        viewModel.resetPassword()
    }
}
