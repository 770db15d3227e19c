/*
 * Runs a login screen that checks the email and password fields, checks the network, signs in
 * through LoginViewModel, loads the user, then starts PasscodeActivity and finishes the host
 * activity. A JSON "PAYLOAD" string in the navigation saved state switches the screen to a
 * study-invitation layout. That link data is kept as JSON in linkProperties, with fromLink set to
 * true. Sign-up receives it, password-less login saves it to preferences, and magicLogin reads it
 * back. After the user loads, the link's action decides whether a study or group join must finish
 * before the next activity starts.
 */
package com.norrelia.ui.login

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import com.google.gson.reflect.TypeToken
import com.norrelia.R
import com.norrelia.databinding.FragmentLoginBinding
import com.norrelia.di.provideGson
import com.norrelia.network.Resource
import com.norrelia.network.models.LinkData
import com.norrelia.ui.BaseFragment
import com.norrelia.ui.HomeViewModel
import com.norrelia.ui.PasscodeActivity
import com.norrelia.utils.AppPreferences
import com.norrelia.utils.GeneralUtils
import java.util.Locale
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginFragment : BaseFragment() {
    private lateinit var binding: FragmentLoginBinding
    private val viewModel: LoginViewModel by viewModel()
    private val sharedViewModel: HomeViewModel by sharedViewModel()
    private val prefs: AppPreferences by inject()
    /**
     * Holds the JSON of a LinkData that came from setStudyLabel or from preferences in magicLogin.
     * It is only used while fromLink is true.
     */
    private var linkProperties = ""
    private var fromLink = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        binding.fragment = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    private fun initViews() {
        // Fires whenever a previous destination writes a "PAYLOAD" string into this entry's saved
        // state. Gson parses the string into LinkData, which is then applied as study branding.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<String>("PAYLOAD")
            ?.observe(viewLifecycleOwner) {
                val type = object : TypeToken<LinkData>() {}.type
                val data = provideGson().fromJson<LinkData>(it.toString(), type)
                setStudyLabel(data)
            }

        viewModel.error.observe(viewLifecycleOwner, {
            it?.let {
                showProgress(false)
                GeneralUtils.showError(binding.root, it)
            }
        })

        binding.editTextEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().toCharArray().any {
                        Character.isUpperCase(it)
                    }) {
                    try {
                        binding.editTextEmail.setText(
                            s.toString().lowercase(Locale.getDefault())
                        )
                        binding.editTextEmail.setSelection(s.toString().length)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    fun newAccount() {
        val bundle = Bundle()

        // Without a link, the sign-up screen receives an empty bundle.
        if (fromLink)
            bundle.putString("PAYLOAD", linkProperties)

        findNavController().navigate(R.id.signUpFragment, bundle)
    }

    fun passwordLessLogin() {
        // Saved to preferences so that magicLogin can restore the link context when the
        // password-less flow returns.
        if (fromLink) {
            sharedViewModel.preferences.saveLinkData(linkProperties)
        }

        val bundle = Bundle()
        bundle.putString("USER_EMAIL", binding.editTextEmail.text.toString())
        findNavController().navigate(R.id.passwordLessFragment, bundle)
    }

    fun forgotPassword() {
        val bundle = Bundle()
        bundle.putString("USER_EMAIL", binding.editTextEmail.text.toString())
        findNavController().navigate(R.id.forgotPasswordFragment, bundle)
    }

    fun setStudyLabel(data: LinkData) {
        // Marks the session as link-driven, which getUser later checks to decide whether a join is
        // needed.
        fromLink = true
        // Serializes the data back to JSON so that getUser can parse it again after
        // authentication.
        linkProperties = provideGson().toJson(data) ?: ""

        binding.run {
            teamScope.visibility = View.GONE
            studyInfo.visibility = View.VISIBLE

            val title = data.payload.investigationTitle

            // For a title "Biology" of length 7, the bold span covers indices 11 to 18, which is
            // exactly the title.
            val spanString = SpannableString(
                "Welcome to $title on StudyHub"
            )

            // Bold the study title, which starts right after "Welcome to "
            spanString.setSpan(
                StyleSpan(Typeface.BOLD), 11,
                title.length + 11,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            studyName.text = spanString

            // When the group name is blank, the group label keeps the visibility set by the
            // layout.
            if (data.payload.groupName.isNotBlank()) {
                groupName.visibility = View.VISIBLE
                groupName.text = "Group: ${data.payload.groupName}"
            }

            (binding.loginForm.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Converts 30 dp into pixels for the current display before applying it as the
                // form's top margin.
                topMargin = GeneralUtils.convertDpToPixel(30f, requireActivity()).toInt()
                loginForm.layoutParams = this
            }

            // Drops the first character of the avatar path before appending it to the server_url
            // string. For "/img/a.png", the request goes to server_url + "img/a.png".
            val baseUrl = data.payload.investigationAvatar.substring(1)
            GeneralUtils.loadAvatar(
                getString(R.string.server_url) + baseUrl,
                requireActivity(),
                studyAvatar
            )

            // Prefills the email from the link. The lower-casing watcher also applies to this
            // text.
            binding.editTextEmail.setText(data.payload.email)
        }
    }

    fun attemptLogin() {
        // Reset errors.
        binding.emailLayout.error = null
        binding.passwordLayout.error = null

        // Store values at the time of the login attempt.
        val email = binding.editTextEmail.text.toString()
        val password = binding.editTextPassword.text.toString()

        // Both fields are checked before giving up, so both errors can show together. focusView
        // keeps the focus target set by the last field that failed.
        var cancel = false
        var focusView: View? = null

        // Check that an email address was entered.
        if (TextUtils.isEmpty(email)) {
            binding.emailLayout.error = getString(R.string.error_field_required)
            focusView = binding.editTextEmail
            cancel = true
        }

        // Check that a password was entered.
        if (TextUtils.isEmpty(password)) {
            binding.passwordLayout.error = getString(R.string.error_field_required)
            focusView = binding.editTextEmail
            cancel = true
        }

        if (cancel)
            focusView?.requestFocus()
        else {
            GeneralUtils.hideKeyboard(binding.root, requireActivity())
            sharedViewModel.provider.networkState.also {
                if (sharedViewModel.hasInternet(it)) {
                    // authenticateUserWithEmail takes no arguments, so the credentials saved here
                    // are the only values this method passes along.
                    sharedViewModel.preferences.saveCredentials(email, password)
                    viewModel.authenticateUserWithEmail()
                    authObserver()
                } else GeneralUtils.showError(
                    binding.root,
                    getString(R.string.no_internet_connected)
                )
            }
        }
    }

    private fun authObserver() {
        // Used by both email login and magicLogin. A response is handled only when
        // getContentIfNotHandled returns content. On success, the progress view stays up while the
        // user is fetched with the id that getSplitString extracts from the user field.
        viewModel.authData.observe(viewLifecycleOwner, { event ->
            event?.getContentIfNotHandled()?.also { response ->
                when (response.status) {
                    Resource.Status.LOADING -> showProgress(true)

                    Resource.Status.SUCCESS -> response.data?.also {
                        getUser(GeneralUtils.getSplitString(it.user, "/", 2))
                    }

                    Resource.Status.ERROR -> {
                        showProgress(false)
                        response.errorData?.let { error ->
                            GeneralUtils.showError(binding.root, error.message)
                        }
                    }
                }
            }
        })
    }

    private fun getUser(id: String) {
        viewModel.getUser(id)
        // The request is sent before the observer is attached. LOADING needs no handling because
        // the progress view is already showing from the auth step.
        viewModel.user.observe(viewLifecycleOwner, {
            it?.getContentIfNotHandled()?.also { response ->
                when (response.status) {
                    Resource.Status.LOADING -> {
                    }

                    Resource.Status.SUCCESS -> {
                        val intent =
                            Intent(requireActivity(), PasscodeActivity::class.java).apply {
                                putExtra("INTENT_FROM", "LoginActivity")

                                // A link session re-parses linkProperties. The investigation
                                // identifier is added to the intent whatever the action is.
                                if (fromLink) {
                                    provideGson().fromJson<LinkData>(
                                        linkProperties,
                                        object : TypeToken<LinkData>() {}.type
                                    ).also {
                                        putExtra(
                                            "SELECTED_INVESTIGATION",
                                            it.payload.investigationIdentifier
                                        )
                                        // Join actions leave navigation to joinObserver, while any
                                        // other action starts PasscodeActivity immediately.
                                        when (it.action) {
                                            "PUBLIC_LINK/JOIN_STUDY" -> viewModel.joinInvestigation(
                                                it.payload.investigationIdentifier,
                                                it.payload.token
                                            )
                                            "PUBLIC_LINK/JOIN_GROUP" -> viewModel.joinGroup(
                                                it.payload.groupIdentifier,
                                                it.payload.token
                                            )

                                            else -> startActivity(this).also {
                                                requireActivity().finish()
                                            }
                                        }
                                    }

                                    // Stores an empty string, so a later magicLogin finds blank
                                    // link data and leaves fromLink false.
                                    sharedViewModel.preferences.saveLinkData("")
                                    joinObserver(this)
                                } else startActivity(this).also { requireActivity().finish() }
                            }
                    }

                    Resource.Status.ERROR -> {
                        showProgress(false)
                        GeneralUtils.showError(binding.root, response.message!!)
                        // A failed user fetch resets preferences through the sign-out routine.
                        prefs.clearSharedPreferencesForSignOut()
                    }
                }
            }
        })
    }

    private fun joinObserver(intent: Intent) {
        // Any non-null join result is shown as a toast before navigation continues. Its content is
        // not inspected.
        viewModel.join.observe(viewLifecycleOwner, {
            it?.let {
                sharedViewModel.showToast(it)
                startActivity(intent).also { requireActivity().finish() }
            }
        })
    }

    /**
     * The progress view and the login form are never visible at the same time.
     */
    private fun showProgress(show: Boolean) {
        binding.progressView.visibility = if (show) View.VISIBLE else View.GONE
        binding.loginForm.visibility = if (show) View.GONE else View.VISIBLE
    }

    /**
     * The token and user id come from the data passed in, while the link context comes from the
     * preferences that passwordLessLogin saved. The response then follows the same authObserver
     * path as email login.
     */
    fun magicLogin(data: LinkData) {
        showProgress(true)

        linkProperties = sharedViewModel.preferences.linkData
        if (linkProperties.isNotBlank())
            fromLink = true

        viewModel.loginWithMagicLink(data.payload.token, data.payload.userIdentifier)
        authObserver()
    }
}
