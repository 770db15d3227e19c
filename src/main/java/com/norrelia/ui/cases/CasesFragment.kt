/*
 * Shows the cases of the selected investigation as a list and lets the user add, open, search,
 * archive, lock and unlock them. After the view is created, a short delayed call builds the list
 * adapter and starts two observers: one for a server fetch that drives the loading shimmer and the
 * empty panel, and one for locally stored cases that fills the list. Adding a case first passes
 * through a billing check. Archive and lock actions come either from swipe buttons on a row or
 * from a multi-select action bar. Each local change that reports 1 asks the hosting activity to
 * sync cases with the server.
 */
package com.norrelia.ui.cases

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.view.ActionMode
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.norrelia.R
import com.norrelia.data.model.CaseItem
import com.norrelia.databinding.DialogNewCaseBinding
import com.norrelia.databinding.FragmentCasesBinding
import com.norrelia.network.Resource
import com.norrelia.network.archive.models.PostArchive
import com.norrelia.network.archive.models.ResponseIdentifier
import com.norrelia.network.models.NetworkCases
import com.norrelia.ui.BaseFragment
import com.norrelia.ui.HomeViewModel
import com.norrelia.ui.archive.ArchiveViewModel
import com.norrelia.ui.billing.BillingIssueDialog
import com.norrelia.ui.investigations.HomeActivity
import com.norrelia.ui.investigations.InvestigationViewModel
import com.norrelia.utils.CustomButtonInterface
import com.norrelia.utils.CustomImageButton
import com.norrelia.utils.GeneralUtils
import com.norrelia.utils.SwipeHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.util.Date

/**
 * Acts as the adapter's callback target for row clicks and selection changes, and as the
 * pull-to-refresh listener.
 */
class CasesFragment : BaseFragment(), CasesRecyclerAdapter.CasesInterface,
    SwipeRefreshLayout.OnRefreshListener {
    
    /**
     * Replaced by a new instance each time setupCases runs. The action mode, swipe buttons and
     * error branch all read it, so it must be set before any of them fires.
     */
    private lateinit var casesAdapter: CasesRecyclerAdapter
    private val viewModel: InvestigationViewModel by viewModel()
    /**
     * Scoped to the activity so the chosen case and preferences are shared with other screens;
     * lazy so requireActivity is only called on first use.
     */
    private val sharedViewModel: HomeViewModel by lazy { requireActivity().getViewModel<HomeViewModel>() }
    private lateinit var binding: FragmentCasesBinding
    /**
     * Stays empty until onViewCreated reads the selected investigation from preferences; every
     * case, count and billing query uses it.
     */
    private var investigationIdentifier = ""
    private var optionMenu: Menu? = null
    /**
     * Flipped by the search menu item; onPrepareOptionsMenu reads it to pick the close or search
     * icon.
     */
    private var isSearchEnable = false
    /**
     * Kept current by the scroll listener; zero means the top row is visible, which lets new
     * insertions auto-scroll.
     */
    private var firstVisibleItemPosition = 0
    /**
     * False while a server fetch is loading and true after it succeeds, so an empty local list
     * shows the empty panel only once the server has answered, not during loading.
     */
    private var casesSynced = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment's onCreateOptionsMenu, onPrepareOptionsMenu and
        // onOptionsItemSelected are not invoked.
        setHasOptionsMenu(true)
    }

    override fun onCreatePersistentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentCasesBinding.inflate(inflater, container, false)
        // Lets LiveData bound in the layout update with this fragment's lifecycle; the fragment
        // variable lets the layout call its public methods.
        binding.lifecycleOwner = this
        binding.fragment = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        investigationIdentifier = sharedViewModel.preferences.selectedInvestigation()
        // Defers loading by 100 ms on the main thread; getCases re-checks that the view still
        // exists because it may be gone when the task runs.
        Handler(Looper.getMainLooper()).postDelayed({ getCases() }, 100)
    }

    private fun getCases() {
        if (view != null) {
            // Clears filterText before the observers below are attached.
            viewModel.filterText.value = ""
            setupCases()
            viewModel.getInvestigationCases(investigationIdentifier)
                .observe(viewLifecycleOwner, caseObserver)
            // A null emission is ignored. A non-empty list hides the shimmer and the empty panel;
            // an empty list shows the panel only after a successful sync. Every non-null list is
            // submitted to the adapter.
            viewModel.getLocalCases(investigationIdentifier).observe(viewLifecycleOwner) {
                if (it != null) {
                    if (it.isNotEmpty()) {
                        stopShimmer()
                        binding.constraintNoCases.visibility = View.GONE
                    } else if (casesSynced) binding.constraintNoCases.visibility = View.VISIBLE
                    casesAdapter.submitList(it)
                }
            }
            // The returned value is not observed here.
            viewModel.getInvestigationSurveys(investigationIdentifier)
            responseSwipeListener()

            // The count is read off the main thread, then handed to the activity's menu badge back
            // on the main thread.
            lifecycleScope.launch {
                val caseCount = withContext(Dispatchers.IO) {
                    viewModel.getCasesCount(investigationIdentifier)
                }
                (requireActivity() as HomeActivity).setMenuCount(caseCount, true)
            }
        }
    }

    /**
     * Also ends the pull-to-refresh spinner, so any success, error or non-empty local list stops
     * both indicators.
     */
    private fun stopShimmer() {
        binding.shimmerContainer.stopShimmer()
        binding.shimmerContainer.visibility = View.GONE
        binding.swipeRefreshLayout.isRefreshing = false
    }

    private fun setupCases() {
        casesAdapter = CasesRecyclerAdapter(requireActivity(), this)
        binding.recyclerViewCases.adapter = casesAdapter
        // When rows are inserted while the user is at the top, the list scrolls to position 0 so
        // new rows at the head stay in view; if the user has scrolled down, their position is
        // kept.
        casesAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                if (firstVisibleItemPosition == 0) binding.recyclerViewCases.scrollToPosition(0)
            }
        })
        binding.recyclerViewCases.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // This cast assumes the list uses a LinearLayoutManager.
                firstVisibleItemPosition =
                    (binding.recyclerViewCases.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            }
        })
    }

    /**
     * Reads the stored billing on the IO dispatcher; if none is stored, nothing happens. Checks
     * run in order and the first match wins: delinquent, then an expired free trial, then the case
     * quota. Only when none applies does the new-case dialog open. Example: organization cases 10
     * and plan cases 10 gives 10 >= 10, so the quota dialog appears instead.
     */
    fun billingConditionCheck() {
        lifecycleScope.launch {
            val billing =
                withContext(Dispatchers.IO) { viewModel.getLocalBilling(investigationIdentifier) }
            if (billing != null) {
                when {
                    billing.delinquent -> {
                        BillingIssueDialog().show(childFragmentManager, "BILLING_ISSUE_DIALOG_TAG")
                    }
                    // The trial counts as expired when provisionedUntil is earlier than the
                    // current time.
                    billing.freeTrial && billing.provisionedUntil != null && billing.provisionedUntil!! < Date() -> {
                        BillingIssueDialog("", billing.freeTrial).show(
                            childFragmentManager,
                            "BILLING_ISSUE_DIALOG_TAG"
                        )
                    }
                    billing.quotas.organization.cases >= billing.quotas.plan.cases ->
                        BillingIssueDialog(investigationIdentifier).show(
                            childFragmentManager,
                            "BILLING_ISSUE_DIALOG_TAG"
                        )
                    else -> newCaseDialog()
                }
            }
        }
    }

    private fun newCaseDialog() {

        val dialog = Dialog(requireActivity())
        val binding = DialogNewCaseBinding.inflate(LayoutInflater.from(context), null, false)
        dialog.setContentView(binding.root)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        dialog.window?.setLayout(-1, -2)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // The dialog cannot be cancelled by back or an outside tap, so only Cancel, OK or Done
        // closes it.
        dialog.setCancelable(false)
        dialog.show()

        binding.buttonCancel.setOnClickListener {
            dialog.dismiss()
        }
        binding.buttonOk.setOnClickListener {
            val name = binding.editTextCase.text.toString()
            // Blank names are refused here, and on the Done key path below as well.
            if (!name.isBlank()) {
                // Only the OK path scrolls the outer list to the top before saving; the Done key
                // path does not.
                this@CasesFragment.binding.recyclerViewCases.scrollToPosition(0)
                storeCase(name)
                dialog.dismiss()
            } else sharedViewModel.showToast("Name cannot be empty")
        }

        binding.editTextCase.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    val name = binding.editTextCase.text.toString()
                    if (!name.isBlank()) {
                        storeCase(name)
                        dialog.dismiss()
                    } else sharedViewModel.showToast("Name cannot be empty")
                    // Returning true consumes the Done action; other editor actions return false
                    // and keep their default handling.
                    true
                }
                else -> false
            }
        }
    }

    /**
     * The server sync is requested only when the save's LiveData emits 1; any other value leaves
     * the case local.
     */
    private fun storeCase(name: String) {
        viewModel.saveLocalCase(name, investigationIdentifier)
            .observe(viewLifecycleOwner) {
                if (it == 1)
                    (requireActivity() as HomeActivity).syncDataOnServer("SYNC_CASE")
            }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        optionMenu = menu
        inflater.inflate(R.menu.cases_menu, menu)
        val meuItem: MenuItem = menu.findItem(R.id.add)
        // A menu item with a custom action view does not deliver taps to onOptionsItemSelected on
        // its own, so the tap is forwarded here.
        meuItem.actionView?.setOnClickListener { onOptionsItemSelected(meuItem) }
    }

    /**
     * Add goes through the billing check, which may open the new-case dialog. Search toggles the
     * flag and tells the activity to open or close its search field.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        val output: Boolean
        when (id) {
            R.id.add -> {
                billingConditionCheck()
                output = true
            }
            R.id.search -> {
                isSearchEnable = !isSearchEnable
                (requireActivity() as HomeActivity).openSearch(isSearchEnable)
                output = true
            }
            else -> output = super.onOptionsItemSelected(item)
        }
        return output
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val searchViewItem = menu.findItem(R.id.search)
        if (isSearchEnable)
            searchViewItem.icon = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_close)
        else
            searchViewItem.icon = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_search)
    }

    /**
     * Called from outside with the typed text; it only updates filterText.
     */
    fun searchCases(searchText: String) {
        viewModel.filterText.value = searchText
    }

    /**
     * Closes any open search, stores the tapped case on the shared view model for the next screen,
     * then navigates.
     */
    override fun caseClick(caseItem: CaseItem) {
        (requireActivity() as HomeActivity).openSearch(false)
        sharedViewModel.caseItem = caseItem
        Timber.e("case new case: ${sharedViewModel.caseItem}")
        findNavController().navigate(R.id.action_casesFragment_to_responsesFragment)
    }

    /**
     * Each refresh observes a new LiveData from the view model with the same observer.
     */
    override fun onRefresh() {
        viewModel.getInvestigationCases(investigationIdentifier)
            .observe(viewLifecycleOwner, caseObserver)
    }

    /**
     * Loading clears casesSynced and starts the shimmer. Success counts only cases not marked
     * hidden; for example, 5 cases with 2 hidden gives 3 for the menu badge, and 0 shows the empty
     * panel. An InvalidCredentials error shows its message and signs out; other errors show the
     * empty panel only if the list has no rows. An error with no errorData only stops the shimmer.
     */
    private val caseObserver = Observer<Resource<NetworkCases?>> {
        it?.let {
            when (it.status) {
                Resource.Status.LOADING -> {
                    casesSynced = false
                    binding.shimmerContainer.startShimmer()
                }
                Resource.Status.SUCCESS -> {
                    stopShimmer()
                    var casesCount = 0
                    it.data?.cases?.forEach { if (!it.hidden) casesCount++ }
                    if (casesCount == 0) binding.constraintNoCases.visibility = View.VISIBLE
                    (requireActivity() as HomeActivity).getInvestigations(1)
                    (requireActivity() as HomeActivity).setMenuCount(casesCount, true)
                    casesSynced = true
                }
                Resource.Status.ERROR -> {
                    stopShimmer()
                    it.errorData?.let { err ->
                        if (err.code == "InvalidCredentials") {
                            sharedViewModel.showToast(err.message)
                            GeneralUtils.signOut(requireActivity(), sharedViewModel.preferences)
                        } else {
                            if (casesAdapter.itemCount == 0) binding.constraintNoCases.visibility =
                                View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    private val viewModelArch: ArchiveViewModel by viewModel()
    /**
     * Set when multi-select starts and finished when it ends.
     */
    private var actionMode: ActionMode? = null
    private val actionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            mode?.menuInflater?.inflate(R.menu.menu_multi_select, menu)
            return true
        }

        // Returns false because item visibility is set directly in caseMultiSelection rather than
        // here.
        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return false
        }

        // Each action sends the uri and revision of every selected case; lock passes unlock =
        // false and unlock passes true.
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            return when (item?.itemId) {
                R.id.archive -> {
                    lifecycleScope.launch {
                        archiveItems(ArrayList<ResponseIdentifier>().apply {
                            casesAdapter.getAllSelected().forEach {
                                this.add(
                                    ResponseIdentifier(
                                        it.uri,
                                        it.revisionIdentifier
                                    )
                                )
                            }
                        })
                    }
                    true
                }
                R.id.lock -> {
                    lifecycleScope.launch {
                        lockItems(ArrayList<ResponseIdentifier>().apply {
                            casesAdapter.getAllSelected().forEach {
                                this.add(ResponseIdentifier(it.uri, it.revisionIdentifier))
                            }
                        }, false)
                    }
                    true
                }
                R.id.unlock -> {
                    lifecycleScope.launch {
                        lockItems(ArrayList<ResponseIdentifier>().apply {
                            casesAdapter.getAllSelected().forEach {
                                this.add(ResponseIdentifier(it.uri, it.revisionIdentifier))
                            }
                        }, true)
                    }
                    true
                }
                else -> false
            }
        }

        // Runs however the bar closes, including the user dismissing it, so the adapter's
        // selection is cleared every time.
        override fun onDestroyActionMode(mode: ActionMode?) {
            casesAdapter.disableSelection()
        }

    }

    private fun responseSwipeListener() {
        // The helper attaches itself to the list; swiping a case reveals archive and lock buttons
        object : SwipeHelper(requireActivity(), binding.recyclerViewCases, GeneralUtils.convertDpToPixel(90f, requireActivity()), sharedViewModel) {
            override fun instantiateUnderlayButton(
                viewHolder: RecyclerView.ViewHolder?,
                underlayButtons: MutableList<CustomImageButton>?
            ) {
                underlayButtons?.add(
                    CustomImageButton(
                        requireActivity(),
                        "Archive",
                        GeneralUtils.spToPx(12f, requireContext()),
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_light_archive),
                        ContextCompat.getColor(requireContext(), R.color.purple),
                        object : CustomButtonInterface {
                            // Archives only the swiped row. If no item exists at pos, an empty
                            // list is still posted.
                            override fun onClick(pos: Int, unlock: Boolean) {
                                archiveItems(ArrayList<ResponseIdentifier>().apply {
                                    casesAdapter.getItemAtPosition(pos)?.let {
                                        this.add(ResponseIdentifier(it.uri, it.revisionIdentifier))
                                    }
                                })
                            }
                        }
                    )
                )
                underlayButtons?.add(
                    CustomImageButton(
                        requireActivity(),
                        "Lock",
                        GeneralUtils.spToPx(12f, requireContext()),
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_lock),
                        ContextCompat.getColor(requireContext(), R.color.darkGray),
                        object : CustomButtonInterface {
                            // The unlock flag comes from the swipe helper and is passed through
                            // unchanged.
                            override fun onClick(pos: Int, unlock: Boolean) {
                                lockItems(ArrayList<ResponseIdentifier>().apply {
                                    casesAdapter.getItemAtPosition(pos)?.let {
                                        this.add(ResponseIdentifier(it.uri, it.revisionIdentifier))
                                    }
                                }, unlock)
                            }
                        }
                    )
                )
            }
        }

        // True starts the action bar through the activity, titles it with the selected count, and
        // sets item visibility. False finishes the bar, which triggers onDestroyActionMode.
        casesAdapter.isMultiSelectMode.observe(viewLifecycleOwner) {
            if (it) {
                actionMode = (requireActivity() as HomeActivity).startAction(actionModeCallback)
                actionMode?.title = casesAdapter.selectedItems.size.toString()
                caseMultiSelection()
            } else {
                actionMode?.finish()
            }
        }
    }

    /**
     * Also called by the adapter on each selection change, so the title and items track the
     * current selection.
     */
    override fun caseMultiSelection() {
        actionMode?.title = casesAdapter.selectedItems.size.toString()
        // critical: selected cases that are locked, nonCritical: unlocked ones
        var critical = 0
        var nonCritical = 0
        casesAdapter.getAllSelected().forEach {
            if (it.lockedAt != null) critical++
            else nonCritical++
        }
        when {
            // All locked shows only Unlock. Mixed shows only Lock. All unlocked shows Archive and
            // Lock. For example, 2 locked and 1 unlocked is mixed, so only Lock shows. With
            // nothing selected, no branch matches and visibility is left unchanged.
            critical > 0 && nonCritical == 0 -> {
                actionMode?.menu?.findItem(R.id.archive)?.isVisible = false
                actionMode?.menu?.findItem(R.id.lock)?.isVisible = false
                actionMode?.menu?.findItem(R.id.unlock)?.isVisible = true

            }
            critical > 0 && nonCritical > 0 -> {
                actionMode?.menu?.findItem(R.id.archive)?.isVisible = false
                actionMode?.menu?.findItem(R.id.unlock)?.isVisible = false
                actionMode?.menu?.findItem(R.id.lock)?.isVisible = true

            }
            critical == 0 && nonCritical > 0 -> {
                actionMode?.menu?.findItem(R.id.archive)?.isVisible = true
                actionMode?.menu?.findItem(R.id.unlock)?.isVisible = false
                actionMode?.menu?.findItem(R.id.lock)?.isVisible = true

            }
        }
    }

    private fun archiveItems(casesIdList: ArrayList<ResponseIdentifier>) {
        // Selection is cleared before the request is built; the identifiers were already copied
        // into casesIdList.
        casesAdapter.disableSelection()
        val archive = PostArchive().apply {
            cases = casesIdList
            status = "archive"
        }
        // Sync is requested only when the local archive call returns 1.
        lifecycleScope.launch {
            if (viewModelArch.archiveLocalItems(archive) == 1)
                (requireActivity() as HomeActivity).syncDataOnServer("SYNC_CASE")
        }
    }

    private fun lockItems(casesIdList: ArrayList<ResponseIdentifier>, unlock: Boolean) {
        casesAdapter.disableSelection()
        val archive = PostArchive().apply {
            cases = casesIdList
            // The same request type as archiving, with status "unlocked" or "locked" chosen by the
            // flag; sync again depends on a result of 1.
            status = if (unlock) "unlocked" else "locked"
        }
        lifecycleScope.launch {
            if (viewModelArch.lockLocalItems(archive) == 1)
                (requireActivity() as HomeActivity).syncDataOnServer("SYNC_CASE")
        }
    }

}
