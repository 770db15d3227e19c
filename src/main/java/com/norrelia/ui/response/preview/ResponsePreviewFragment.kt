/*
 * Shows a read-only preview of one survey response as a pull-to-refresh list and hands off to the
 * edit screen. onViewCreated reads the selected investigation and builds the list in initViews and
 * setupFields, then, after a short delay, starts observing the view model's survey items and
 * status. Each non-empty item list is filtered, submitted to the adapter, and gets a fresh set of
 * per-item file observers that patch files into matching rows. Shared state lives in the
 * activity-scoped HomeViewModel (response, caseItem, responseEditFlag) and in this fragment's
 * uiItemList and dataSyncedFromServer flag.
 */
package com.norrelia.ui.response.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.norrelia.R
import com.norrelia.data.model.CaseItem
import com.norrelia.data.model.FormFile
import com.norrelia.data.model.SurveyUiItem
import com.norrelia.databinding.FragmentResponsePreviewBinding
import com.norrelia.ui.BaseFragment
import com.norrelia.ui.HomeViewModel
import com.norrelia.ui.billing.BillingIssueDialog
import com.norrelia.ui.investigations.HomeActivity
import com.norrelia.ui.investigations.InvestigationViewModel
import com.norrelia.ui.response.ResponseItemDecorator
import com.norrelia.ui.response.newform.AwsS3Manager
import com.norrelia.ui.response.newform.FormEmbeddedContentViewer
import com.norrelia.ui.response.newform.NewResponseListeners
import com.norrelia.ui.response.newform.adapters.FilePreviewInterface
import com.norrelia.ui.response.newform.viewholders.FileMode
import com.norrelia.ui.response.preview.filepreview.DialogPreviewFragment
import com.norrelia.utils.GeneralUtils
import com.norrelia.utils.NoAnimationItemAnimator
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * The fragment serves as its own refresh listener, file-preview handler and response-item
 * listener, so setupFields passes it to the adapter for both callback arguments.
 */
class ResponsePreviewFragment : BaseFragment(),
    SwipeRefreshLayout.OnRefreshListener,
    FilePreviewInterface,
    NewResponseListeners {

    private val viewModel: ResponsePreviewViewModel by viewModel()
    private val investigationViewModel : InvestigationViewModel by viewModel()
    lateinit var fieldAdapter: ResponsePreviewRecyclerAdapter
    lateinit var binding: FragmentResponsePreviewBinding

    /**
     * Lazy because requireActivity throws before the fragment is attached; being activity-scoped,
     * this model carries the response and case between fragments of the same activity.
     */
    private val sharedViewModel by lazy { requireActivity().getViewModel<HomeViewModel>() }

    private var optionMenu: Menu? = null
    /**
     * Set to true when surveyStatus emits 1 and cleared once the next submitted list has been
     * posted, which is the only place the refresh spinner is turned off; onRefresh resets it to
     * false.
     */
    var dataSyncedFromServer: Boolean = false
    private
    /**
     * Read from the "INTENT_FROM" argument, defaulting to empty; it decides the response lookup in
     * initViews, the route taken by editForm and the back navigation.
     */
    var intentFrom: String = ""
    /**
     * Replaced on each non-empty emission; file observers use an item's index here as the adapter
     * position passed to notifyItemChanged.
     */
    var uiItemList: ArrayList<SurveyUiItem> = arrayListOf()
    var investigationIdentifier = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentResponsePreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Used only by the billing lookup that runs before editing.
        investigationIdentifier = sharedViewModel.preferences.selectedInvestigation()
        initViews()

        // The 500 ms delay runs initViewModel only after initViews has created the adapter;
        // fieldAdapter is lateinit, so observing survey items earlier would throw.
        // The delay is tied to the view lifecycle, so it is dropped if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(500)
            initViewModel()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.new_response_menu, menu)
        optionMenu = menu
        // Save is always hidden here; edit stays visible unless one of the branches below hides
        // it.
        menu.findItem(R.id.form_save).isVisible = false
        // An archived case takes priority over a locked one; a null hidden flag counts as not
        // archived, and the action view must exist, or the !! throws.
        if (sharedViewModel.caseItem.hidden == true) {
            menu.findItem(R.id.form_edit).isVisible = false
            menu.findItem(R.id.archived).isVisible = true
            val menuWidget: View = menu.findItem(R.id.archived).actionView!!
            val layout = menuWidget.findViewById<View>(R.id.rootView) as ConstraintLayout
            val title = layout.findViewById<View>(R.id.archived) as TextView
            title.text = getString(R.string.archived)
        }
        else if(sharedViewModel.caseItem.lockedAt != null  || sharedViewModel.response.lockedAt != null) {
            menu.findItem(R.id.form_edit).isVisible = false
            menu.findItem(R.id.archived).isVisible = true
            val menuWidget: View = menu.findItem(R.id.archived).actionView!!
            val layout = menuWidget.findViewById<View>(R.id.rootView) as ConstraintLayout
            val title = layout.findViewById<View>(R.id.archived) as TextView
            title.text = getString(R.string.locked)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.form_edit -> {
                investigationViewModel // view models are made on the main thread; the billing below is read on IO
                // Billing is read on IO and handled back on the main thread; if no local billing
                // record exists, neither the dialog nor the edit runs. Example: a free trial with
                // provisionedUntil yesterday shows the dialog, while one with provisionedUntil
                // tomorrow goes to editForm.
                lifecycleScope.launch(){
                    val billing = withContext(Dispatchers.IO) {
                        investigationViewModel.getLocalBilling(investigationIdentifier)
                    }
                    billing?.let { bill ->
                        if (bill.delinquent) {
                            BillingIssueDialog().show(childFragmentManager, "BILLING_ISSUE_DIALOG_TAG")
                        } else if (bill.freeTrial && bill.provisionedUntil != null) {
                            if (bill.provisionedUntil!! < Date()) {
                                BillingIssueDialog("", bill.freeTrial).show(childFragmentManager, "BILLING_ISSUE_DIALOG_TAG")
                            } else {
                                editForm()
                            }
                        } else {
                            editForm()
                        }
                    }
                }
                // Returns true at once, before the billing check has finished.
                true
            }
            else -> return super.onOptionsItemSelected(item)
        }

    }

    private fun initViews() {
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        // The spinner starts on and is only stopped after a synced item list has been submitted.
        binding.swipeRefreshLayout.isRefreshing = true

        (requireActivity() as HomeActivity).supportActionBar
            ?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)

        sharedViewModel.response.title.setTitle()

        intentFrom =
            requireArguments().getString("INTENT_FROM", "")

        setupFields()
        // Every non-null emission for the local identifier stores its identifier and marks the
        // response as edited, so a later edit skips the lookup in editForm.
        if (intentFrom == "ResponsesFragment") {
            viewModel.getResponseWithLocalIdentifier(sharedViewModel.response.identifier).observe(viewLifecycleOwner, { response ->
                response?.let {
                    sharedViewModel.response.identifier = response.identifier
                    sharedViewModel.responseEditFlag = true
                }

            })
        }
        // setupFields runs before this line, so its SimpleItemAnimator cast applies to the
        // RecyclerView's default animator, not to this replacement.
        binding.recyclerViewResponsePreview.itemAnimator = NoAnimationItemAnimator()

        if(sharedViewModel.preferences.isInvestigationLongitudinal()) {
            viewModel // view models are made on the main thread; the case below is read on IO
            lifecycleScope.launch() {
                // A blank case uri falls back to the response's case identifier; a missing case is
                // shown as a placeholder labelled "No Case".
                val caseUri = if (sharedViewModel.caseItem.uri.isBlank()) sharedViewModel.response.caseIdentifier else sharedViewModel.caseItem.uri
                val caseItem = withContext(Dispatchers.IO) {
                    viewModel.getCase(caseUri)
                }
                binding.caseItem = caseItem ?: CaseItem().apply {
                    this.label = "No Case"
                }
                binding.constraintCase.visibility = View.VISIBLE
            }
        }

    }

    private fun initViewModel() {

        // The returned LiveData is observed only to keep it active for the view's lifetime; its
        // values are ignored, and the list is driven by surveyItems instead.
        viewModel.getSurveyAndResponses(
            sharedViewModel.response.survey,
            sharedViewModel.response.identifier,
            intentFrom
        ).observe(viewLifecycleOwner,  {  })

        viewModel.surveyItems.observe(viewLifecycleOwner, { items ->
            if (!items.isNullOrEmpty()) {
                uiItemList = ArrayList(items.filter { it.shouldShow() == true })
                observerFiles()
                // The post queues the flag check behind the submitted list. Example: if status 1
                // arrives before the items, the spinner stops and the flag resets; if the items
                // come first, the spinner waits for a later emission.
                CoroutineScope(Dispatchers.Main).launch {
                    try {
                        fieldAdapter.submitList(uiItemList)
                        binding.recyclerViewResponsePreview.post {
                            if (dataSyncedFromServer) {
                                binding.swipeRefreshLayout.isRefreshing = false
                                dataSyncedFromServer = false
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })

        viewModel.surveyStatus.observe(viewLifecycleOwner, { status ->

            if (status == 1) {
                dataSyncedFromServer = true
            }
        })
    }

    /**
     * Holds only the most recently created file observer; fileObservations keeps every LiveData
     * and observer pair so all of them can be detached.
     */
    private var fileObserver: Observer<List<FormFile>>? = null
    private val fileObservations = arrayListOf<Pair<LiveData<List<FormFile>>, Observer<List<FormFile>>>>()
    private fun observerFiles() {
        // Old observers are removed first so rows of the new list are not patched by observers
        // made for an earlier list.
        fileObservations.forEach { (data, observer) -> data.removeObserver(observer) }
        fileObservations.clear()
        CoroutineScope(Dispatchers.Main).launch {
            // Each File item gets its own observer; the deferred results are never awaited, and
            // items of other types are skipped.
            val deferredItems = uiItemList.map {
                async {
                    if (it.type == "File") {
                        observeParticularItems(it)
                    }
                }
            }
        }

    }

    fun observeParticularItems(item: SurveyUiItem) {
        // Clear/set observer
        viewModel.getFilesWithResponseIdentifier(
            item.identifier,
            sharedViewModel.response.identifier
        ).apply {
            // Only one file observer is kept in fileObserver, so registering it for a new item
            // first detaches it from this item's LiveData; observers made for earlier File items
            // are removed in observerFiles before a new list is observed.
            fileObserver?.let { this.removeObserver(it) }

            // Finds the first row with the same identifier, gives it a copy of the files, redraws
            // that one position and stops searching.
            fileObserver = Observer<List<FormFile>> { files ->
                if (uiItemList.size > 0) {
                    uiItemList.forEachIndexed { index, surveyUiItem ->
                        if (item.identifier == surveyUiItem.identifier) {
                            surveyUiItem.files = ArrayList(files)
                            fieldAdapter.notifyItemChanged(index)
                            return@Observer
                        }
                    }
                }
            }
            fileObserver?.let { observer ->
                viewLifecycleOwnerLiveData.value?.let { owner ->
                    // This observer is bound to the view lifecycle, so it stops receiving file
                    // updates when this fragment's view is destroyed.
                    this.observe(owner, observer)
                    // Recorded so the next observerFiles can detach it; when the view owner is
                    // null, nothing is observed or recorded.
                    fileObservations.add(this to observer)
                }
            }
        }
    }


    private fun setupFields() {

        // The fragment is passed for both listener roles; this must run before initViewModel,
        // which submits lists to this adapter.
        fieldAdapter = ResponsePreviewRecyclerAdapter(this, this)
        binding.recyclerViewResponsePreview.adapter = fieldAdapter

        // Zero top, 36 dp left and 24 dp right spacing are converted to pixels for the item
        // decorator.
        val topSpacing = GeneralUtils.convertDpToPixel(0f, requireActivity()).toInt()
        val leftSpacing = GeneralUtils.convertDpToPixel(36f, requireActivity()).toInt()
        val rightSpacing = GeneralUtils.convertDpToPixel(24f, requireActivity()).toInt()

        binding.recyclerViewResponsePreview.addItemDecoration(
            ResponseItemDecorator(topSpacing, leftSpacing, rightSpacing)
        )

        (binding.recyclerViewResponsePreview.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
    }

    private fun editForm() {
        // Coming from NewResponseFragment before the response is flagged as edited, navigation
        // waits until the lookup by local identifier yields a response; otherwise it navigates at
        // once and passes intentFrom on.
        if (intentFrom == "NewResponseFragment" && !sharedViewModel.responseEditFlag) {
            viewModel.getResponseWithLocalIdentifier(sharedViewModel.response.identifier)
                .observe(viewLifecycleOwner, { response ->
                    response?.let {
                        sharedViewModel.response.identifier = response.identifier
                        sharedViewModel.responseEditFlag = true
                        findNavController().navigate(R.id.action_responsePreviewFragment_to_newResponseFragment)
                    }
                })
        } else {
            sharedViewModel.responseEditFlag = true
            val bundle = bundleOf("INTENT_FROM" to intentFrom)
            findNavController().navigate(
                R.id.action_responsePreviewFragment_to_newResponseFragment,
                bundle
            )
        }
    }

    fun backToResponsesFragment() {
        // Archives and saved views pop back one step; other sources go to responsesFragment,
        // clearing the back stack up to and including any existing copy of it.
        if (intentFrom == "ArchivesFragment" || intentFrom == "SavedViewFragment")
            findNavController().navigateUp()
        else {
            val navOption = NavOptions.Builder().setPopUpTo(R.id.responsesFragment, true).build()
            findNavController().navigate(R.id.responsesFragment, null, navOption)
        }
    }

    override fun onRefresh() {
        // Clearing the flag keeps the spinner running until status 1 arrives again for this
        // refresh; the returned LiveData is not observed here.
        dataSyncedFromServer = false
        viewModel.getSurveyAndResponses(
            sharedViewModel.response.survey,
            sharedViewModel.response.identifier,
            "REFRESH"
        )
    }

    /**
     * Editing callbacks from the adapter do nothing on this screen.
     */
    override fun openBarcodeScanner(item: SurveyUiItem, itemPosition: Int) {
    }

    override fun needDatePicker(item: SurveyUiItem, itemPosition: Int) {
    }

    override fun openSignatureDialog(item: SurveyUiItem, itemPosition: Int) {
    }

    override fun onItemChange(surveyUiItem: SurveyUiItem) {

    }

    override fun getGPSLocation(item: SurveyUiItem, itemPosition: Int) {
    }

    /**
     * A null item is ignored; if several files share the identifier, the last match becomes the
     * selected index, and deletion is always disabled.
     */
    override fun showPreview(item: SurveyUiItem?, file: FormFile) {
        item?.let{
            val previewFragment = DialogPreviewFragment()
            previewFragment.setFiles(item.files)
            item.files.forEachIndexed { index, formFile ->
                if (file.identifier == formFile.identifier) {
                    previewFragment.setSelectedIndex(index)
                }
            }
            previewFragment.setDeleteEnable(!true)
            previewFragment.show(childFragmentManager, "DialogPreviewFragmentTag")
        }
    }

    override fun retryUpload(item: SurveyUiItem?, file: FormFile) {

        // Progress is reset to zero and stored through the view model before the single file is
        // uploaded again.
        file.uploaded = 0.0
        viewModel.updatedPercentage(file)
        AwsS3Manager.uploadFiles(arrayListOf(file))

    }

    override fun openPicker(item: SurveyUiItem, fileMode: FileMode) {
        // Only embedded content opens a viewer; other file modes do nothing, and the click is
        // logged at error level.
        if(fileMode == FileMode.EMBEDDED) {
            Timber.e("webview click")
            FormEmbeddedContentViewer(item.embeddedContent).show(childFragmentManager, "FormEmbeddedContentViewer")
        }

    }
}
