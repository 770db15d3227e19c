/*
 * Asks the server to mail a password reset link to the address typed in, which is prefilled from
 * the USER_EMAIL argument. The layout calls sendResetLink through the bound fragment variable. The
 * view model's loading, join and error streams drive the progress view and the messages.
 */
package com.norrelia.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.norrelia.databinding.FragmentForgotPasswordBinding
import com.norrelia.ui.BaseFragment
import com.norrelia.utils.GeneralUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Asks the server to e-mail a password reset link; the link opens ResetPasswordFragment.
 */
class ForgotPasswordFragment : BaseFragment() {
    private lateinit var binding: FragmentForgotPasswordBinding
    private val viewModel: LoginViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentForgotPasswordBinding.inflate(inflater, container, false)
        binding.fragment = this
        binding.editTextEmail.setText(arguments?.getString("USER_EMAIL") ?: "")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.isLoading.observe(viewLifecycleOwner) {
            binding.progressView.visibility = if (it) View.VISIBLE else View.GONE
        }
        // Messages on the join stream are shown through the same showError call as errors.
        viewModel.join.observe(viewLifecycleOwner) { GeneralUtils.showError(binding.root, it) }
        viewModel.error.observe(viewLifecycleOwner) { GeneralUtils.showError(binding.root, it) }
    }

    fun sendResetLink() {
        // The typed address is copied into the view model's Email before the request, and the
        // request reads it from there.
        viewModel.email.email = binding.editTextEmail.text.toString()
        viewModel.askForResetLink()
    }
}
