/*
 * Reads a join link's JSON from the PAYLOAD argument and shows the study title, plus the group
 * name when there is one. On the user's tap it asks the view model to join the group or the study
 * using the link's token. A join result ends the flow: its text is toasted, Home starts with the
 * study identifier so it selects that study, and the login activity finishes.
 */
package com.norrelia.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.norrelia.databinding.FragmentJoinStudyBinding
import com.norrelia.di.provideGson
import com.norrelia.network.models.LinkData
import com.norrelia.ui.BaseFragment
import com.norrelia.ui.investigations.HomeActivity
import com.norrelia.utils.AppConstants
import com.norrelia.utils.GeneralUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Opened by a join link for a signed-in user (PAYLOAD: the link's JSON): joins the study or group,
 * then opens it at Home.
 */
class JoinStudyFragment : BaseFragment() {
    private lateinit var binding: FragmentJoinStudyBinding
    private val viewModel: LoginViewModel by viewModel()
    private lateinit var link: LinkData

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentJoinStudyBinding.inflate(inflater, container, false)
        binding.fragment = this
        link = provideGson().fromJson(arguments?.getString("PAYLOAD"), LinkData::class.java)
        binding.studyName.text = link.payload.investigationTitle
        // A blank group name leaves the group row's visibility untouched.
        if (link.payload.groupName.isNotBlank()) {
            binding.groupName.visibility = View.VISIBLE
            binding.groupName.text = "Group: ${link.payload.groupName}"
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.isLoading.observe(viewLifecycleOwner) {
            binding.progressView.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.error.observe(viewLifecycleOwner) { GeneralUtils.showError(binding.root, it) }
        viewModel.join.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show()
            startActivity(Intent(requireActivity(), HomeActivity::class.java)
                .putExtra("SELECTED_INVESTIGATION", link.payload.investigationIdentifier))
            // Finishing removes the login screens, so Back from Home does not return to them.
            requireActivity().finish()
        }
    }

    fun joinStudy() {
        // Only USER_JOIN_GROUP joins by group identifier. Every other action joins by study
        // identifier, and both use the link's token.
        if (link.action == AppConstants.USER_JOIN_GROUP) viewModel.joinGroup(link.payload.groupIdentifier, link.payload.token)
        else viewModel.joinInvestigation(link.payload.investigationIdentifier, link.payload.token)
    }
}
