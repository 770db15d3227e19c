/*
 * Shows the studies kept on the device and refreshes them from the server each time its view is
 * created or the user pulls down. After a successful refresh it loads the surveys of every
 * returned study. An empty result sends the user to the no-access screen, and an
 * InvalidCredentials error signs them out. Choosing a study stores it as selected, resets the
 * shared case filter, rebuilds the drawer and opens that study's list.
 */
package com.norrelia.ui.investigations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.norrelia.R
import com.norrelia.data.model.CaseItem
import com.norrelia.data.model.Investigation
import com.norrelia.databinding.FragmentInvestigationBinding
import com.norrelia.network.Resource
import com.norrelia.ui.HomeViewModel
import com.norrelia.utils.GeneralUtils
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The study list: shows the stored studies, refreshes them from the server, and opens the chosen
 * one (its cases when longitudinal, else its responses). With no study at all it shows the
 * no-access screen.
 */
class InvestigationFragment : Fragment(), InvestigationRecyclerAdapter.InvestigationInterface,
    SwipeRefreshLayout.OnRefreshListener {

    private lateinit var binding: FragmentInvestigationBinding
    private val viewModel: InvestigationViewModel by viewModel()
    private val sharedViewModel: HomeViewModel by lazy { requireActivity().getViewModel<HomeViewModel>() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentInvestigationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as HomeActivity).supportActionBar?.title = "Studies"
        // The adapter gets the selection current at view creation, and the check mark follows that
        // value until the view is rebuilt.
        val adapter = InvestigationRecyclerAdapter(sharedViewModel.preferences.selectedInvestigation(), this)
        binding.recyclerViewInvestigations.adapter = adapter
        viewModel.getInvestigationList().observe(viewLifecycleOwner) { adapter.submitList(it) }
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        // Refreshes on every view creation, so returning to this screen always calls the server.
        onRefresh()
    }

    override fun onRefresh() {
        binding.swipeRefreshLayout.isRefreshing = true
        viewModel.getInvestigationListFromNetwork().observe(viewLifecycleOwner) {
            binding.swipeRefreshLayout.isRefreshing = false
            // A null data object counts as empty, so it also leads to the no-access screen.
            if (it.status == Resource.Status.SUCCESS && it.data?.investigations.isNullOrEmpty()) {
                findNavController().navigate(R.id.noAccessFragment)
            } else if (it.status == Resource.Status.SUCCESS) {
                // the list shows the studies whose forms are stored
                it.data?.investigations?.forEach { study -> viewModel.getInvestigationSurveys(study.identifier) }
            } else if (it.status == Resource.Status.ERROR && it.errorData?.code == "InvalidCredentials") {
                sharedViewModel.showToast(it.errorData?.message ?: "")
                GeneralUtils.signOut(requireActivity(), sharedViewModel.preferences)
            }
        }
    }

    override fun investigationClick(investigation: Investigation) {
        sharedViewModel.preferences.storeSelectedInvestigation(investigation)
        // A fresh CaseItem with hidden = false replaces whatever the shared model held for the
        // previous study.
        sharedViewModel.caseItem = CaseItem().apply { hidden = false }
        (requireActivity() as HomeActivity).setMenuAdapter(investigation)
        findNavController().navigate(if (investigation.longitudinal) R.id.casesFragment else R.id.responsesFragment)
    }
}
