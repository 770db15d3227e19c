/*
 * Runs sign-up as a chain of view model results. If a PAYLOAD link is present, it fills the study
 * label and the account's e-mail, invite token and study id. The two survey templates are read
 * from intake.json and follow_up.json. Field validation returns a code through stringError, and a
 * code of 0 starts createAccount. A successful authData fetches the user. A successful user result
 * then either creates the demo study or, when a link is present, opens PasscodeActivity. A created
 * study lays full-screen onboarding pages over the activity, and their finish callback also opens
 * PasscodeActivity.
 */
package com.norrelia.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import com.google.gson.reflect.TypeToken
import com.norrelia.R
import com.norrelia.databinding.FragmentSignUpBinding
import com.norrelia.di.provideGson
import com.norrelia.network.Resource
import com.norrelia.network.models.LinkData
import com.norrelia.network.models.PostSurveyItem
import com.norrelia.ui.BaseFragment
import com.norrelia.ui.PasscodeActivity
import com.norrelia.utils.GeneralUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Creates an account and logs in with it. Without a link (PAYLOAD) it then makes the user's demo
 * study with its two demo forms and shows the onboarding pages; with one it opens that study.
 */
class SignUpFragment : BaseFragment() {
    private lateinit var binding: FragmentSignUpBinding
    private val viewModel: LoginViewModel by viewModel()
    /**
     * Set only from a non-blank PAYLOAD. Null means no invite link, and that decides between
     * making the demo study and opening the linked one.
     */
    private var link: LinkData? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSignUpBinding.inflate(inflater, container, false)
        binding.fragment = this
        binding.viewModel = viewModel
        // Lets layout expressions bound to viewModel follow its LiveData for the lifetime of this
        // view.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A blank or missing PAYLOAD leaves link null, exactly as if no link had come.
        arguments?.getString("PAYLOAD")?.takeIf { it.isNotBlank() }?.let {
            link = provideGson().fromJson(it, LinkData::class.java).also { data -> setStudyLabel(data) }
        }
        // The TypeToken keeps the list's element type, which Gson needs in order to build
        // PostSurveyItem objects instead of plain maps.
        val type = object : TypeToken<ArrayList<PostSurveyItem>>() {}.type
        with(GeneralUtils) {
            // Both templates are set on the view model each time the view is created, ahead of any
            // request.
            viewModel.intakeData = provideGson().fromJson(requireContext().loadJSONFile("intake.json"), type)
            viewModel.followUpData = provideGson().fromJson(requireContext().loadJSONFile("follow_up.json"), type)
        }

        // The code names the first failing field: 1 is name, 2 is e-mail, 4 is password. The other
        // two layouts have their errors cleared. Only 0 sends the request. Any other non-zero code
        // clears all three errors and sends nothing.
        viewModel.stringError.observe(viewLifecycleOwner) {
            val required = getString(R.string.error_field_required)
            binding.nameLayout.error = if (it == 1) required else null
            binding.emailLayout.error = if (it == 2) required else null
            binding.passwordLayout.error = if (it == 4) required else null
            if (it == 0) viewModel.createAccount()
        }
        viewModel.error.observe(viewLifecycleOwner) { GeneralUtils.showError(binding.root, it) }
        viewModel.authData.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.also { response ->
                when (response.status) {
                    Resource.Status.SUCCESS -> response.data?.also {
                        // GeneralUtils.getSplitString splits it.user on "/", and the part it picks
                        // with 2 is passed to getUser.
                        viewModel.getUser(GeneralUtils.getSplitString(it.user, "/", 2))
                    }
                    Resource.Status.ERROR -> showError(response.message)
                    Resource.Status.LOADING -> {
                    }
                }
            }
        }
        viewModel.user.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.also { response ->
                when (response.status) {
                    // Without a link, the account's names become the title of the new demo study.
                    // With a link, the linked study is opened instead.
                    Resource.Status.SUCCESS ->
                        if (link == null) viewModel.createInvestigation(viewModel.account.names) else openPasscode()
                    Resource.Status.ERROR -> showError(response.message)
                    Resource.Status.LOADING -> {
                    }
                }
            }
        }
        viewModel.investigationData.observe(viewLifecycleOwner) {
            // Only the text before the first space is used in the greeting. A name with no spaces
            // is used whole.
            val firstName = viewModel.account.names.split(" ")[0]
            // The onboarding pages are added over the whole activity content, not inside this
            // fragment's view. Their finish callback opens the passcode screen.
            requireActivity().addContentView(ComposeView(requireContext()).apply {
                setContent { OnboardViews(firstName) { openPasscode() } }
            }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    private fun setStudyLabel(data: LinkData) {
        binding.studyInfo.visibility = View.VISIBLE
        binding.studyName.text = data.payload.investigationTitle
        // The group line stays hidden when the link has no group name.
        if (data.payload.groupName.isNotBlank()) {
            binding.groupName.visibility = View.VISIBLE
            binding.groupName.text = "Group: ${data.payload.groupName}"
        }
        // The invited address, token and study id are stored on the account before any request is
        // sent.
        viewModel.account.email = data.payload.email
        viewModel.account.invite = data.payload.token
        viewModel.account.investigationId = data.payload.investigationIdentifier
    }

    private fun showError(message: String?) {
        // Loading is cleared first, because an error ends the chain of requests.
        viewModel.loading(false)
        GeneralUtils.showError(binding.root, message ?: "")
    }

    private fun openPasscode() {
        startActivity(Intent(requireActivity(), PasscodeActivity::class.java).apply {
            putExtra("INTENT_FROM", "LoginActivity")
            // Only a linked sign-up passes SELECTED_INVESTIGATION to the passcode screen.
            link?.let { putExtra("SELECTED_INVESTIGATION", it.payload.investigationIdentifier) }
        })
        requireActivity().finish()
    }

    fun login() {
        // Returns to log-in by popping this screen off the navigation back stack.
        findNavController().popBackStack()
    }
}
