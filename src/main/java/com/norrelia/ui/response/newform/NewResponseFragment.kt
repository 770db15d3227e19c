/*
 * Shows a survey form as a list of fields, both for a new response and for editing a stored one,
 * and handles saving, leaving the form and attaching media. On start it loads billing data on an
 * IO thread, builds the field adapter from it, then observes the view model's survey items: it
 * keeps only the visible ones, evaluates their assign effects, applies defaults and hands them to
 * the adapter. The adapter calls back into the listener methods for edits, pickers, scanning,
 * signatures and file previews; several of these first store the target item or position in a
 * field that a later permission or activity result reads back. Saving first checks required
 * effects, then asks the view model to store the response; a successful update starts a sync and
 * navigates away once the sync succeeds. Leaving the form compares the current values and files
 * with what was loaded, and asks for confirmation when anything changed.
 */
package com.norrelia.ui.response.newform

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Looper.getMainLooper
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.work.Operation
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.google.zxing.integration.android.IntentIntegrator
import com.norrelia.R
import com.norrelia.data.model.CaseItem
import com.norrelia.data.model.FormFile
import com.norrelia.data.model.SurveyUiItem
import com.norrelia.databinding.BottomSheetCameraBinding
import com.norrelia.databinding.DialogResponseConfirmationBinding
import com.norrelia.databinding.FragmentNewResponseBinding
import com.norrelia.interpreter.effects.EffectsBehaviour
import com.norrelia.interpreter.effects.NonStrictRequiredEffect
import com.norrelia.interpreter.effects.StrictRequiredEffect
import com.norrelia.ui.BaseFragment
import com.norrelia.ui.HomeViewModel
import com.norrelia.ui.billing.QuotaLimitDialog
import com.norrelia.ui.investigations.HomeActivity
import com.norrelia.ui.investigations.InvestigationViewModel
import com.norrelia.ui.response.ResponseItemDecorator
import com.norrelia.ui.response.assign.AssignCaseDialog
import com.norrelia.ui.response.model.SurveyResponses
import com.norrelia.ui.response.newform.adapters.FilePreviewInterface
import com.norrelia.ui.response.newform.adapters.ResponseFieldRecyclerAdapter
import com.norrelia.ui.response.newform.viewholders.FileMode
import com.norrelia.ui.response.newform.viewholders.SignatureDialog
import com.norrelia.ui.response.preview.filepreview.DialogPreviewFragment
import com.norrelia.utils.AppConstants
import com.norrelia.utils.AppPreferences
import com.norrelia.utils.FileUtils
import com.norrelia.utils.GeneralUtils
import com.norrelia.utils.PermissionUtils
import com.norrelia.utils.location.LocationService
import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okio.buffer
import okio.sink
import okio.source
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Acts as both the field listener and the file preview listener passed to
 * ResponseFieldRecyclerAdapter, so every row action comes back to a method of this class.
 */
class NewResponseFragment : BaseFragment(), NewResponseListeners, FilePreviewInterface {

    /**
     * Set in onCreatePersistentView; every view access in the class goes through it, so nothing
     * may touch it before the view is created.
     */
    internal lateinit var binding: FragmentNewResponseBinding
    /**
     * Kept in a field so the click handlers of the photo and video buttons can dismiss the sheet
     * they belong to.
     */
    private var cameraDialog: BottomSheetDialog? = null

    internal val newResponseViewModel: NewResponseViewModel by viewModel()
    internal val viewModel: InvestigationViewModel by viewModel()
    internal val prefs: AppPreferences by inject()

    /**
     * Activity-scoped and created on first use. It carries the survey, the response, the case and
     * the edit flag that this fragment reads and replaces.
     */
    internal val sharedViewModel: HomeViewModel by lazy {
        requireActivity().getViewModel<HomeViewModel>()
    }
    /**
     * Read from preferences in initViews and passed to the view model when the response is saved.
     */
    internal var investigationIdentifier: String = ""
    private var isLongitudinal = false

    /**
     * Becomes true once a save goes ahead or the confirmation dialog opens. While it is true,
     * onItemChange only stores the item and skips re-evaluating referenced items and the row
     * refresh. Cancelling the dialog sets it back to false.
     */
    private var backPressed = false
    private var observingFiles = false
    /**
     * Null until onCreateOptionsMenu runs; the survey observers use it to show or hide the save
     * action.
     */
    private var optionMenu: Menu? = null

    /**
     * Created only after billing data has loaded and is not null.
     */
    internal lateinit var fieldAdapter: ResponseFieldRecyclerAdapter
    /**
     * Written by getLocation and openBarcodeScanner, then read back when the permission result or
     * the scan result arrives.
     */
    private var selectedItemPosition: Int? = null
    /**
     * Holds only the items that passed shouldShow, in adapter order, so an index here is also an
     * adapter position.
     */
    internal var uiItemList = ArrayList<SurveyUiItem>()
    private var currentVideoPath: String? = null
    /**
     * One-shot observer made in handleBackPress; it removes itself after its first emission.
     */
    private var surveyUiItemObserver: Observer<List<SurveyUiItem>>? = null

    /**
     * Set by the camera sheet before a capture starts; galleryAddPic uses it to choose the image
     * or the video collection.
     */
    private var currentType = "FILE_IMAGE"
    /**
     * Set by createImageFile when the suffix contains "jpg", and read when the photo capture
     * result arrives.
     */
    private lateinit var currentPhotoPath: String
    /**
     * The target files handed to the capture app; onActivityResult reads the captured media from
     * these files.
     */
    private var photoFile: File? = null
    private var videoFile: File? = null

    /**
     * Set by openPicker and read when files come back, to give them an item identifier and to
     * check them against that item's limits.
     */
    private var selectedItem: SurveyUiItem? = null
    /**
     * Keeps the first file list seen for each item. Each later emission gives the item a new
     * ArrayList, so this entry is never replaced. saveResponse flattens these lists into the view
     * model's files to save.
     */
    private var loadedFiles = LinkedHashMap<String, ArrayList<FormFile>>()
    /**
     * Keeps the latest file list for each item. handleBackPress compares it with loadedFiles to
     * detect changed files.
     */
    private var allFiles = LinkedHashMap<String, ArrayList<FormFile>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu is not invoked and the save action never appears.
        setHasOptionsMenu(true)
    }


    override fun onCreatePersistentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentNewResponseBinding.inflate(inflater, container, false)
        // Gives the layout's LiveData bindings an owner, so they update while the fragment is
        // active.
        binding.lifecycleOwner = this
        binding.viewModel = newResponseViewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        // The host must be HomeActivity; the cast throws for any other activity.
        val supportActionBar = (requireActivity() as HomeActivity).supportActionBar
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        sharedViewModel.survey.title.setTitle()
        investigationIdentifier = sharedViewModel.preferences.selectedInvestigation()
        isLongitudinal = sharedViewModel.preferences.isInvestigationLongitudinal()

        // Billing is loaded off the main thread; everything that depends on it waits for the
        // result. If it is null, no adapter is built and no survey observers are registered.
        viewModel // view models are made on the main thread; the billing below is read on IO
        lifecycleScope.launch {
            val billing = withContext(IO) {
                loadLocalBilling(this@NewResponseFragment)
            }

            if (billing != null) {

                fieldAdapter =
                    ResponseFieldRecyclerAdapter(this@NewResponseFragment, this@NewResponseFragment, billing.quotas)
                binding.recyclerViewResponseFields.setHasFixedSize(true)
                binding.recyclerViewResponseFields.adapter = fieldAdapter
                // No horizontal spacing, 24 dp between rows and 24 dp before the first row,
                // converted to pixels for this screen.
                binding.recyclerViewResponseFields.addItemDecoration(
                    ResponseItemDecorator(
                        spacing = GeneralUtils.convertDpToPixel(0f, requireActivity()).toInt(),
                        verticalSpacing = GeneralUtils.convertDpToPixel(24f, requireActivity()).toInt(),
                        initialSpacing = GeneralUtils.convertDpToPixel(24f, requireActivity()).toInt(),
                    )
                )
                (binding.recyclerViewResponseFields.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                    false


                // Must run after the adapter is created, because the observers registered there
                // use fieldAdapter.
                initViewModel()

            }
        }
        binding.support.setOnClickListener {
            GeneralUtils.openEmailApp(getString(R.string.support_email), requireActivity())
        }
        // Overwrites the surveyIdentifier extra on the activity's intent with an empty string.
        requireActivity().intent.putExtra("surveyIdentifier", "")

        // Saved so that leaving without saving, or discarding, can restore the case that was
        // selected before the form opened.
        sharedViewModel.oldCase = sharedViewModel.caseItem
        if (sharedViewModel.preferences.isInvestigationLongitudinal()) {
            lifecycleScope.launch {
                // The case's uri is used when set, otherwise the response's case identifier; for
                // example, an empty uri falls back to the identifier stored on the response.
                val id =
                    if (sharedViewModel.caseItem.uri.isNotBlank()) sharedViewModel.caseItem.uri else sharedViewModel.response.caseIdentifier
                val case = withContext(IO) {
                    loadCaseItem(this@NewResponseFragment, id)
                }
                // A case that cannot be loaded is shown as a placeholder labelled "No Case"
                // instead of hiding the panel.
                val caseItem = case ?: CaseItem().apply {
                    label = "No Case"
                }
                binding.caseItem = caseItem
                binding.constraintCase.visibility = VISIBLE
            }
            binding.editCase.setOnClickListener {

                // Opens with the current case identifier and a flag saying whether the response
                // already has one; the chosen case comes back through CaseItemDialogListener.
                AssignCaseDialog(
                    sharedViewModel.response.caseIdentifier,
                    sharedViewModel.response.caseIdentifier.isNotBlank(),
                    CaseItemDialogListener(this@NewResponseFragment)
                ).show(childFragmentManager, "AssignCaseDialog")
            }
        }
    }

    private fun initViewModel() {
        // The observer body is empty; registering it keeps the returned LiveData active for the
        // view's lifetime.
        newResponseViewModel.getSurveyAndResponses(
            sharedViewModel.survey.hexIdentifier,
            sharedViewModel.responseEditFlag,
            sharedViewModel.response.identifier
        ).observe(viewLifecycleOwner) {
        }

        //        initialize viewModel observer
        newResponseViewModel.surveyStatus.observe(viewLifecycleOwner) { status ->
            if (status != null) {
                // The check reads itemCount 500 ms after status 1 arrives rather than at once. If
                // the adapter is still empty then, the form shows the no-field panel and hides the
                // save action.
                Handler(getMainLooper()).postDelayed({
                    if (status == 1) {
                        if (fieldAdapter.itemCount == 0) {
                            binding.constraintNoField.visibility = VISIBLE
                            optionMenu?.findItem(R.id.form_save)?.isVisible = false
                        }
                    }
                }, 500)
            }
        }

        newResponseViewModel.surveyItems.observe(viewLifecycleOwner) {
            // A null or empty emission changes nothing on screen.
            if (!it.isNullOrEmpty()) {

                uiItemList = ArrayList<SurveyUiItem>().apply {
                    it.forEach { item ->
                        if (item.shouldShow()) {
                            add(item)
                        }
                    }
                }
                // Assign effects run first, with each item's current value. The default loop below
                // then fills only the values that are still empty, so a default never overwrites a
                // value that is already present.
                uiItemList.forEach { uiItem ->
                    uiItem.evaluateAssignEffect(uiItem.value)
                }
                // Only a non-blank default is applied, and only to an empty value; for example, a
                // value "" with the default "3" becomes "3", while a value "7" stays "7".
                uiItemList.forEach { uiItem ->
                    if (uiItem.value.isEmpty() && !uiItem.defaultValue.isNullOrBlank()) {
                        uiItem.value = uiItem.defaultValue ?: ""
                    }
                }
                binding.constraintNoField.visibility = GONE
                optionMenu?.findItem(R.id.form_save)?.isVisible = true
                // File observation starts before the list reaches the adapter.
                observerFiles()
                try {

                    fieldAdapter.submitList(uiItemList)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
                binding.constraintNoField.visibility = GONE
                // Runs on every emission; the locationStarted flag inside keeps tracking from
                // starting twice.
                startLocationService()
            }
        }

        newResponseViewModel.updateSuccess.observe(viewLifecycleOwner) { event ->
            if (event?.getContentIfNotHandled() == true) {
                syncWorkManager()
            }
        }

        // Case changes are followed only for a case that has a local uri; each update replaces the
        // shared case.
        if (sharedViewModel.caseItem.localUri.isNotBlank()) {
            newResponseViewModel.keepObservingChangesForCase(sharedViewModel.caseItem.localUri)
        }
        newResponseViewModel.caseItem.observe(viewLifecycleOwner) {
            it?.let { sharedViewModel.caseItem = it }
        }
    }

    private fun observerFiles() {
        observingFiles = true
        // Starts one async call per item in the view model's full item list, including items
        // hidden from the form. The coroutine is not tied to the fragment's lifecycle, and the
        // results are not awaited.
        CoroutineScope(Main).launch {
            newResponseViewModel.surveyItemsList.map {
                async {
                    observeFileItem(this@NewResponseFragment, it)
                }
            }
        }
    }

    /**
     * Holds the observer made by the latest observeParticularItems call.
     */
    private var fileObserver: Observer<List<FormFile>>? = null
    internal fun observeParticularItems(item: SurveyUiItem) {
//        observing files changes of particular Item
        val liveData = if (sharedViewModel.responseEditFlag) {
            newResponseViewModel.observeFilesWithResponseIdentifier(
                item.identifier,
                sharedViewModel.response.identifier
            )
        } else {
            newResponseViewModel.getFilesWithItemIdentifier(item.identifier)
        }
        fileObserver?.let { it1 -> liveData.removeObserver(it1) }
        // Each emission is matched to the displayed item with the same identifier, and that row is
        // refreshed. An item that is not displayed is ignored.
        fileObserver = Observer {
            if (uiItemList.size - 1 >= 0) {
                for (index in 0..(uiItemList.size - 1)) {
                    val listItem = uiItemList[index]
                    if (item.identifier == listItem.identifier) {
                        // a file deleted in its preview leaves the list; the save leaves it out
                        listItem.files = ArrayList(it.filter { file -> !file.isDeleted })

                        // Only the first emission for an item is recorded here.
                        if (loadedFiles[item.identifier] == null) {
                            loadedFiles[item.identifier] = listItem.files
                        }
                        if (this::fieldAdapter.isInitialized) {
                            allFiles[item.identifier] = listItem.files
                        }
                        // Only the first matching row is updated; the return ends the scan.
                        fieldAdapter.notifyItemChanged(index)
                        return@Observer
                    }
                }
            }
        }

        if (activity != null) {
            // The observer is bound to the activity's lifecycle, so it stays registered after this
            // fragment's view is destroyed. The null check avoids requireActivity throwing when
            // the fragment is detached.
            liveData.observe(requireActivity(), fileObserver!!)
        }
    }


    /**
     * Fine and coarse location are always requested together under LOCATION_REQUEST_CODE.
     */
    private val permissionRequests = arrayListOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    private var mLocationService: LocationService? = null
    private var mLocationServiceBound = false
    /**
     * Binding is asynchronous: the service reference is only available after onServiceConnected,
     * and until then it stays null.
     */
    private val locationServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, iBinder: IBinder?) {
            val binder = iBinder as LocationService.LocalBinder
            mLocationService = binder.service
            mLocationServiceBound = true
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            mLocationService = null
            mLocationServiceBound = false
        }
    }
    /**
     * Starts background tracking once, for the first item of type "Location". If either permission
     * is missing it requests both instead, and onRequestPermissionsResult starts tracking after a
     * grant. The flag is set in both cases, so later survey emissions do not request again.
     */
    private fun startLocationService() {
        if (locationStarted) {
            return
        }

        // The service is bound in onStart and may not be connected yet; this call then returns
        // without setting the flag, and a later survey emission can try again.
        if (mLocationService == null) {
            return
        }

        for (surveyUiItem in uiItemList) {
            if (surveyUiItem.type == "Location") {
                Timber.d("NewResponse: startTrackingLocation: $mLocationService")
                if (ActivityCompat.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {

                    requestPermissions(
                        permissionRequests.toTypedArray(),
                        LOCATION_REQUEST_CODE
                    )
                } else {
                    mLocationService?.startTrackingLocation()
                }

                if (mLocationService != null) locationStarted = true
                break
            }
        }
    }

    private fun syncWorkManager() {
        (requireActivity() as HomeActivity).syncDataOnServer("SYNC_RESPONSE").state.observe(
            viewLifecycleOwner
        ) {
            if (it is Operation.State.SUCCESS) {
                // A missing "INTENT_FROM" argument counts as an empty string, which leads to the
                // non-SavedViewFragment branches.
                val from = arguments?.getString("INTENT_FROM", "") ?: ""
                if (sharedViewModel.responseEditFlag) {
                    // A form opened from SavedViewFragment always returns to it. Otherwise an
                    // edited response goes on to its preview, and a new one goes to the responses
                    // list.
                    if (from == "SavedViewFragment") {
                        findNavController().navigateUp()
                    } else {
                        val input = bundleOf(
                            "INTENT_FROM" to this::class.java.simpleName,
                        )

                        findNavController().navigate(
                            R.id.action_newResponseFragment_to_responsePreviewFragment,
                            input
                        )
                    }

                } else {
                    if (from == "SavedViewFragment") {
                        findNavController().navigateUp()
                    } else {
                        // popUpTo with inclusive true removes the existing responses screen and
                        // everything above it, so the list is rebuilt and the form is gone from
                        // the back stack.
                        val options = NavOptions.Builder().setPopUpTo(R.id.responsesFragment, true)
                            .build()
                        findNavController().navigate(R.id.responsesFragment, null, options)
                    }

                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.new_response_menu, menu)
        optionMenu = menu
        // The shared menu also defines an edit action, which is hidden on this screen.
        menu.findItem(R.id.form_edit).isVisible = false
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.form_save -> {
                saveResponse()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Validates required fields and saves; it is also the save path of the confirmation dialog.
     * The files to save come from loadedFiles, which holds the first list seen for each item. The
     * keyboard is hidden and every row is rebound before the check, which runs 300 ms later on the
     * list's view.
     */
    private fun saveResponse() {
        newResponseViewModel.tobeSavedFileList = ArrayList<FormFile>().apply {
            loadedFiles.values.forEach {
                this.addAll(it)
            }
        }
        GeneralUtils.hideKeyboard(requireActivity())
        fieldAdapter.notifyDataSetChanged()

        binding.recyclerViewResponseFields.postDelayed({

            var focus = false
            var itemFocusIndex = -1

            // Walks the view model's full item list, not only the displayed ones; position is -1
            // for an item that is not in uiItemList.
            if (newResponseViewModel.surveyItemsList.size - 1 >= 0) {
                for (index in 0..(newResponseViewModel.surveyItemsList.size - 1)) {

                    val item = newResponseViewModel.surveyItemsList[index]
                    val position = uiItemList.indexOfFirst { ui -> ui.identifier == item.identifier }
                    val effect = EffectsBehaviour.getMessageEffect(item.effects)

                    // Only items whose message effect is a strict or non-strict required effect
                    // are checked.
                    if (effect is StrictRequiredEffect || effect is NonStrictRequiredEffect) {
                        // find for show effect to make visibility and set focus
                        var shouldShow = true
                        for (effectItem in item.effects) {
                            // A Show effect that evaluates to false exempts the item from the
                            // required check.
                            if (effectItem.name == "Show") {
                                if (!EffectsBehaviour.shouldShow(item.effects)) {
                                    shouldShow = false
                                }
                            }
                        }
                        // Set focus if Empty
                        if (shouldShow) {
                            // A non-file item is missing when its value is the empty string; a
                            // file item is missing when it has no files. Both kinds are marked
                            // focused and their row is refreshed.
                            if (item.value == "" && item.type != "File") {
                                // Only a strict requirement blocks the save; a non-strict one is
                                // only highlighted. For example, with one empty non-strict item
                                // and nothing else missing, focus stays false and the save still
                                // runs.
                                if (effect is StrictRequiredEffect)
                                    focus = true
                                item.focused = true
                                binding.recyclerViewResponseFields.post {
                                    if (position != -1) fieldAdapter.notifyItemChanged(position)
                                }

                                // The first missing item in list order becomes the scroll target,
                                // whether it is strict or not.
                                if (itemFocusIndex == -1) { // scroll point
                                    itemFocusIndex = position
                                }
                            } else if (item.type == "File" && item.files.size == 0) {
                                if (effect is StrictRequiredEffect)
                                    focus = true
                                item.focused = true
                                binding.recyclerViewResponseFields.post {
                                    if (position != -1) fieldAdapter.notifyItemChanged(position)
                                }
                                if (itemFocusIndex == -1) { // scroll point
                                    itemFocusIndex = position
                                }
                            }
                        }
                    }
                }
            }
            if (focus) {
                // When anything strict is missing, the list scrolls to the first missing item and
                // nothing is saved.
                binding.recyclerViewResponseFields.smoothScrollToPosition(itemFocusIndex)
            } else {
                // From here on, edits reported by rows no longer trigger reference re-evaluation.
                backPressed = true
                // An edited response keeps its identifier; a new one gets an identifier generated
                // from the survey's hex identifier.
                val responseId = if (sharedViewModel.responseEditFlag)
                    sharedViewModel.response.identifier
                else
                    GeneralUtils.uriResponseSecret(sharedViewModel.survey.hexIdentifier)

                // A new response must be stored in the shared view model before the two calls
                // below, because they read its identifier from there.
                if (!sharedViewModel.responseEditFlag) {
                    val response = SurveyResponses()
                    response.identifier = responseId
                    response.title = sharedViewModel.survey.title
                    response.survey = sharedViewModel.survey.hexIdentifier
                    sharedViewModel.response = response
                }
                // Soft-deleted files are removed before the save. Success is reported through
                // updateSuccess, which starts the sync.
                newResponseViewModel.deleteFilesWhichAreSoftDeleted(sharedViewModel.response.identifier)
                newResponseViewModel.saveResponse(
                    sharedViewModel.responseEditFlag,
                    investigationIdentifier,
                    sharedViewModel.survey,
                    sharedViewModel.caseItem.uri,
                    responseId
                )
            }
        }, 300)
    }

    /**
     * Called by a row after its value changes. The item is marked focused and stored in the view
     * model. Then each item named in its referenceList has its assign effect re-run with an empty
     * value, and both rows are refreshed.
     */
    override fun onItemChange(surveyUiItem: SurveyUiItem) {
        surveyUiItem.focused = true
        Timber.e("--" + surveyUiItem.identifier + "-------" + surveyUiItem.description + "=== option ==> " + surveyUiItem.value)
        newResponseViewModel.updateSurveyUiItem(surveyUiItem)
        if (!backPressed) {
            for ((index, uiItem) in (uiItemList as ArrayList<SurveyUiItem>).withIndex()) {
                if (surveyUiItem.identifier == uiItem.identifier) {
                    Timber.e("references: " + uiItem.referenceList + " " + uiItem.identifier + " " + index)
                    for (referenceListItem in uiItem.referenceList) {
                        if ((uiItemList as ArrayList<SurveyUiItem>).size - 1 >= 0) {

                            for (uiItemsListIndex in 0..((uiItemList as ArrayList<SurveyUiItem>).size - 1)
                            ) {

                                val item = uiItemList[uiItemsListIndex]
                                if (item.identifier == referenceListItem) {

                                    // The work is posted because RecyclerView rejects change
                                    // notifications made while it is computing a layout, and a row
                                    // may report a change during a bind.
                                    binding.recyclerViewResponseFields.post {
                                        item.evaluateAssignEffect("")
                                        fieldAdapter.notifyItemChanged(uiItemsListIndex)
                                    }
                                }
                            }
                        }
                    }
                    binding.recyclerViewResponseFields.post {
                        fieldAdapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    override fun needDatePicker(item: SurveyUiItem, itemPosition: Int) {
        // The choice between the date and time pickers is made in pickDateOrTime; the coroutine is
        // not tied to the fragment's lifecycle.
        CoroutineScope(Main).launch {
            pickDateOrTime(this@NewResponseFragment, item, itemPosition)
        }
    }

    /**
     * Stored date values are epoch seconds held as a digit string.
     */
    internal fun invokeDatePicker(itemPosition: Int, isDateTime: Boolean) {

        val builder = MaterialDatePicker.Builder.datePicker()
        builder.setTitleText("Pick a date")

        // The calendar's zone is UTC, so its rawOffset is 0 and the selection is value × 1000. For
        // example, "86400" preselects 86,400,000 ms, which is 2 Jan 1970.
        if (uiItemList[itemPosition].value.isNotBlank() && TextUtils.isDigitsOnly(uiItemList[itemPosition].value)) {
            val calendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            calendar.time = Date(uiItemList[itemPosition].value.toLong() * 1000)
            builder.setSelection(calendar.time.time + calendar.timeZone.rawOffset)
        }

        val picker = builder.build()

        picker.show(childFragmentManager, picker.toString())
        // For date-time fields, the picked day's milliseconds go on to the time picker. For
        // date-only fields, the time fields are cleared in UTC and the value is stored in seconds;
        // for example, 86,400,000 ms becomes "86400".
        picker.addOnPositiveButtonClickListener {
            if (isDateTime) {
                invokeTimePicker(itemPosition, isDateTime, it)
            } else {
                val calendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                calendar.time = Date(it)
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)

                // Negative positions are ignored, so the picker then changes nothing.
                if (itemPosition > -1) {
                    uiItemList[itemPosition].value = (calendar.time.time / 1000).toString()
                    onItemChange(uiItemList[itemPosition])
                    fieldAdapter.notifyItemChanged(itemPosition)
                }
            }
        }
    }

    /**
     * date is the day picked in the date picker, in milliseconds; it is used only for date-time
     * fields.
     */
    internal fun invokeTimePicker(itemPosition: Int, isDateTime: Boolean, date: Long) {

        val builder = MaterialTimePicker.Builder()

        if (uiItemList[itemPosition].value.isNotBlank() && TextUtils.isDigitsOnly(uiItemList[itemPosition].value)) {
            // A date-time value is read back in the device zone and a time-only value in UTC,
            // matching how each kind is written below.
            if (isDateTime) {
                val calendar: Calendar = Calendar.getInstance(TimeZone.getDefault())
                calendar.time = Date(uiItemList[itemPosition].value.toLong() * 1000)
                builder.setHour(calendar.get(Calendar.HOUR_OF_DAY))
                builder.setMinute(calendar.get(Calendar.MINUTE))
            } else {
                val calendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                calendar.time = Date(uiItemList[itemPosition].value.toLong() * 1000)
                builder.setHour(calendar.get(Calendar.HOUR_OF_DAY))
                builder.setMinute(calendar.get(Calendar.MINUTE))
            }
        }

        builder.setTimeFormat(TimeFormat.CLOCK_24H)

        val picker = builder.build()

        picker.show(childFragmentManager, picker.toString())
        picker.addOnPositiveButtonClickListener {
            val hour: Long = picker.hour.toLong()
            val minute: Long = picker.minute.toLong()

            if (itemPosition > -1) {

                // A time-only field stores seconds since midnight; for example, 14:30 becomes
                // "52200".
                var seconds = hour * 60 * 60 + minute * 60
                if (isDateTime) {
                    // For date-time fields, the picked day (UTC midnight) is added and the
                    // device's raw offset and, if DST applies that day, its DST saving are
                    // subtracted. This turns the local wall time into UTC epoch seconds. For
                    // example, day 86,400,000 ms at 09:00 with a UTC+2 zone and no DST gives 32400
                    // + 86400 − 7200 = 111600 (07:00 UTC).
                    seconds += (date / 1000) - (TimeZone.getDefault().rawOffset / 1000) - if (
                        TimeZone.getDefault()
                            .inDaylightTime(Date(date)
                            )
                    ) (TimeZone.getDefault().dstSavings / 1000) else 0
                }
                Timber.e("seconds: $seconds")
                uiItemList[itemPosition].value = seconds.toString()
                onItemChange(uiItemList[itemPosition])
                fieldAdapter.notifyItemChanged(itemPosition)
            }
        }
    }


    override fun getGPSLocation(item: SurveyUiItem, itemPosition: Int) {
        getLocation(item, itemPosition)
    }

    /**
     * These four are rebuilt on every getLocation call.
     */
    private lateinit var locationRequest: LocationRequest
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    /**
     * Set by startLocationService so that background tracking starts only once per fragment.
     */
    private var locationStarted: Boolean = false
    private lateinit var locationCallback: LocationCallback
    /**
     * Remembered so that a permission grant can repeat the request for the same field.
     */
    private var selectedLocationItem: SurveyUiItem? = null

    /**
     * Requests a single location fix for one field. High accuracy is used, with 10 ms and 5 ms
     * intervals and a 5 m minimum displacement. The callback removes itself after its first
     * result, so only one fix is written. Permissions are requested only when both fine and coarse
     * are missing; with only coarse granted, the request goes ahead.
     */
    private fun getLocation(item: SurveyUiItem, position: Int) {
        selectedLocationItem = item
        selectedItemPosition = position
        locationRequest = LocationRequest.create().apply {
            interval = 10
            fastestInterval = 5
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            smallestDisplacement = 5f //5 meters
        }
        fusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(requireActivity())
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                // The fix is written to the item at the remembered position in uiItemList, not to
                // the item passed in; lastLocation is asserted non-null.
                resolveLocation(locationResult.lastLocation!!, uiItemList[position], position)
                Timber.e("NewResponse onLocationResult: ${locationResult.lastLocation}")
                fusedLocationProviderClient.removeLocationUpdates(locationCallback)
            }
        }
        if (ActivityCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(permissionRequests.toTypedArray(), LOCATION_REQUEST_CODE)
            return
        }
        try {
            // Updates are delivered on the calling thread's looper; failures are only printed.
            fusedLocationProviderClient.requestLocationUpdates(
                locationRequest,
                locationCallback,
                Looper.myLooper()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        when (requestCode) {
            LOCATION_REQUEST_CODE -> {
                // Only the first entry is checked, and it must be a granted fine location
                // permission. The pending field lookup is then repeated and background tracking
                // started.
                if (grantResults.isNotEmpty() && permissions.isNotEmpty() && permissions[0] == Manifest.permission.ACCESS_FINE_LOCATION && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectedLocationItem?.let { item ->
                        selectedItemPosition?.let { position ->
                            getLocation(item, position)
                        }
                    }
                    mLocationService?.startTrackingLocation()
                }
            }
            PermissionUtils.REQUEST_CODE_CAMERA -> {
                // An empty result counts as denied, and every requested permission must be granted
                // before the camera sheet opens.
                var permissionGranted = grantResults.isNotEmpty()
                if (permissions.size - 1 >= 0) {

                    for (index in 0..(permissions.size - 1)) {
                        permissionGranted = permissionGranted && grantResults[index] == PackageManager.PERMISSION_GRANTED
                    }
                }
                if (permissionGranted) {
                    camera()
                } else {
                    sharedViewModel.showToast("Please grant all the permissions")
                }
            }
        }
    }

    /**
     * Latitude and longitude are stored as decimal text, and accuracy is rounded to whole metres;
     * for example, 12.6 becomes "13". gpsDate is the current time in epoch milliseconds, not the
     * time of the fix. Any failure is only printed.
     */
    private fun resolveLocation(
        locationResult: Location,
        item: SurveyUiItem,
        position: Int,
    ) {
        try {
            item.latitude = locationResult.latitude.toString()
            item.longitude = locationResult.longitude.toString()
            item.accuracy = String.format("%.0f", locationResult.accuracy)
            item.gpsDate = Date().time.toString()
            fieldAdapter.notifyItemChanged(position)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Formats dateValue for Date items whose value is digits only, by mode: "date", "time", or
     * anything else as date and time in the default zone. Other items are left as they are. The
     * same list is changed in place and returned. handleBackPress uses it so stored items can be
     * compared with the form's dateValue.
     */
    private fun setAlreadyEnteredDate(list: ArrayList<SurveyUiItem>): ArrayList<SurveyUiItem> {
        for (item in list) {
            if (item.type == "Date") {
                var dateToDisplay = ""
                if (item.value.isNotBlank()) {
                    if (TextUtils.isDigitsOnly(item.value)) {
                        if (item.options.mode == "date") {
                            dateToDisplay =
                                GeneralUtils.toString(Date(item.value.toLong() * 1000), "dd/MMM/yyyy")
                        } else if (item.options.mode == "time") {
                            dateToDisplay =
                                GeneralUtils.toString(Date(item.value.toLong() * 1000), "HH:mm a")
                        } else {
                            dateToDisplay =
                                GeneralUtils.toString(Date(item.value.toLong() * 1000), "dd MMM yyyy HH:mm a", TimeZone.getDefault())
                        }
                        item.dateValue = dateToDisplay
                    }
                }
            }
        }
        return list
    }

    /**
     * Decides whether leaving the form needs confirmation. The keyboard is hidden and rows are
     * rebound first, and the check runs on the list's next frame.
     */
    fun handleBackPress() {
        GeneralUtils.hideKeyboard(requireActivity())
        fieldAdapter.notifyDataSetChanged()

        binding.recyclerViewResponseFields.post {
            var dataEntered = false

            if (sharedViewModel.responseEditFlag) {
                // When editing, the stored values are loaded again and compared, per identifier,
                // with the form's values and formatted dates.
                val responsesLiveData = newResponseViewModel.getSurveyUiItemListWithValues(
                    sharedViewModel.survey.hexIdentifier,
                    sharedViewModel.response.identifier
                )
                surveyUiItemObserver = Observer<List<SurveyUiItem>> {

                    setAlreadyEnteredDate(ArrayList(it)).forEach { surveyUiItem ->
                        for (itemForDiff in uiItemList) {
                            if (surveyUiItem.identifier == itemForDiff.identifier) {
                                if (surveyUiItem.value != itemForDiff.value || surveyUiItem.dateValue != itemForDiff.dateValue) {
                                    dataEntered = true
                                    // The break ends only the inner scan; the outer loop keeps
                                    // going, but dataEntered cannot become false again.
                                    break
                                }
                            }
                        }
                    }

                    // Map equality compares the file lists of each item, so an added or removed
                    // file since the first emission counts as a change.
                    if (loadedFiles != allFiles) {
                        dataEntered = true
                    }

                    if (dataEntered) {
                        responseConfirmationDialog()
                    } else {
                        // Leaving without changes restores the case saved in initViews.
                        sharedViewModel.caseItem = sharedViewModel.oldCase
                        findNavController().navigateUp()
                    }
                    responsesLiveData.removeObserver(surveyUiItemObserver!!)
                }

                responsesLiveData.observe(this, surveyUiItemObserver!!)

            } else {
                // A new response counts as entered as soon as any item, shown or hidden, has a
                // value or a file.
                for (item in newResponseViewModel.surveyItemsList) {

                    if (item.value.isNotEmpty() || item.files.size > 0) {
                        dataEntered = true
                    }
                }
                try {
                    if (dataEntered)
                        responseConfirmationDialog()
                    else {
                        sharedViewModel.caseItem = sharedViewModel.oldCase
                        findNavController().navigateUp()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Shows a dialog that cannot be cancelled, with three choices. While it is open, backPressed
     * is true. Inside this method, binding refers to the dialog's binding, not the fragment's.
     */
    private fun responseConfirmationDialog() {
        backPressed = true

        val dialog = Dialog(requireActivity())
        val binding = DialogResponseConfirmationBinding.inflate(
            LayoutInflater.from(context),
            null,
            false
        )
        dialog.setContentView(binding.root)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        dialog.setCancelable(false)
        dialog.show()

        binding.buttonCancel.setOnClickListener {
            backPressed = false
            dialog.dismiss()
        }
        binding.buttonDiscard.setOnClickListener {

            // Discarding deletes the survey's local files, calls changeSoftDeleteFlag with false
            // for the response, cancels pending uploads, restores the earlier case and leaves the
            // form.
            newResponseViewModel.deleteLocalFiles(sharedViewModel.survey.hexIdentifier)
            newResponseViewModel.changeSoftDeleteFlag(sharedViewModel.response.identifier, false)
            AwsS3Manager.cancelUpload()
            sharedViewModel.caseItem = sharedViewModel.oldCase
            dialog.dismiss()
            findNavController().navigateUp()

        }
        binding.buttonSave.setOnClickListener {
            // Saving runs the full saveResponse path, including the required-field check;
            // backPressed stays true.
            saveResponse()
            dialog.dismiss()
        }


    }

    /*        Override Methods        */
    override fun onStart() {
        super.onStart()

        // The service is bound for each start and created if needed; the connection object fills
        // mLocationService asynchronously.
        val mLocationServiceIntent = Intent(requireActivity(), LocationService::class.java)
        requireActivity().bindService(
            mLocationServiceIntent,
            locationServiceConnection,
            Context.BIND_AUTO_CREATE
        )
    }

    override fun onStop() {
        try {
            // Unbinding fails when the service was never bound; that exception is only printed.
            requireActivity().unbindService(locationServiceConnection)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onStop()
    }

    override fun onDestroyView() {
        // Background tracking stops when the view goes away, while the binding itself is released
        // in onStop.
        mLocationService?.stopTrackingLocation()
        super.onDestroyView()
    }

    /*        Functions For Picking Files        */

    override fun openPicker(item: SurveyUiItem, fileMode: FileMode) {

        // An embedded item only shows its content viewer; none of the file checks below apply to
        // it.
        if (fileMode == FileMode.EMBEDDED) {
            Timber.e("webview click")
            val embeddedContentViewer =
                FormEmbeddedContentViewer(
                    item.embeddedContent
                )
            embeddedContentViewer.show(
                childFragmentManager,
                "FormEmbeddedContentViewer"
            )
            return
        }

        selectedItem = item
        val uploadedFiles = item.files.size
        // A maximum of 0 means no limit.
        val max = selectedItem?.options?.maximumFileNumber ?: 0
        // Check for the maximum file number.
        if (max != 0 && uploadedFiles > max) {
            sharedViewModel.showToast("Max. amount of file reached. The limit is $max files")
            return
        }

        // Check for allowed extensions
        val extensionsCSV = selectedItem?.options?.allowedExtensions.let {
            if (it == "") ".p" else it
        } ?: ".p"
        if (!extensionsCSV.contains(".jpg") && !extensionsCSV.contains(
                ".jpeg"
            ) &&
            !extensionsCSV.contains(".png") && !extensionsCSV.contains(
                ".mp4"
            ) &&
            extensionsCSV != ".p"
        ) {
            sharedViewModel.showToast("The allowed extensions are: $extensionsCSV")
            return
        }
        (requireActivity() as? HomeActivity)?.setPickingFile(true)
        // Capture or gallery starts only when the permission check returns true. The camera
        // permission result branch above opens the camera sheet.
        if (PermissionUtils.checkPermissionAndOpenCamera(this, requireActivity())) {
            if (fileMode == FileMode.CAMERA) {
                camera()
            } else {
                pickFromGallery()
            }
        }
    }

    /**
     * Capture results are read from photoFile and videoFile, because EXTRA_OUTPUT made the capture
     * app write there. Gallery results come either as one uri in data or as several in clipData.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Timber.e("captured file path: $data")

        // Photo and video captures, gallery picks and barcode scans come back here. Each captured file is copied to the media store before it is validated.
        if (requestCode == PermissionUtils.REQUEST_CODE_CAMERA_CAPTURE && resultCode == Activity.RESULT_OK) {

            // Copy the captured photo into the shared media collection
            galleryAddPic(photoFile)

            val file = photoFile!!

            val formFile = createFormFile(file, currentPhotoPath)

            val fileList = ArrayList<FormFile>()
            fileList.add(formFile)

            // Check for the allowed extensions
            val extensionsCSV = selectedItem?.options?.allowedExtensions.let {
                if (it == "") ".p" else it
            } ?: ".p"
            // file.extension has no dot and the match is a substring check; for example, "jpg"
            // matches ".jpg,.png".
            if (!extensionsCSV.contains(file.extension) && extensionsCSV != (
                    ".p"
                )
            ) {
                sharedViewModel.showToast("The allowed extensions are: $extensionsCSV")
            } else {
                validations(file, fileList)
            }
        } else if (requestCode == PermissionUtils.REQUEST_CODE_VIDEO_CAPTURE && resultCode == Activity.RESULT_OK) {

            // Copy the captured video into the shared media collection
            galleryAddPic(videoFile)

            val file = videoFile!!

            val formFile = createFormFile(file, currentVideoPath!!)

            val fileList = ArrayList<FormFile>()
            fileList.add(formFile)

            // Check for the allowed extensions
            val extensionsCSV = selectedItem?.options?.allowedExtensions.let {
                if (it == "") ".p" else it
            } ?: ".p"
            if (!extensionsCSV.contains(file.extension) && extensionsCSV != ".p" ) {
                sharedViewModel.showToast("The allowed extensions are: $extensionsCSV")
            } else {
                validations(file, fileList)
            }
        } else if (requestCode == PermissionUtils.REQUEST_CODE_GALLERY && resultCode == Activity.RESULT_OK) {
            // One picked file goes through the same extension check and then validations.
            if (data?.data != null) {

                data.data?.let { multiFilesUri ->
                    val fileList = ArrayList<FormFile>()
                    val filePath = FileUtils.getPath(requireActivity(), multiFilesUri)
                    Timber.e("url: $filePath")

                    val file = File(filePath)

                    val formFile = createFormFile(file, filePath)
                    fileList.add(formFile)

                    // Check for the allowed extensions
                    val extensionsCSV = selectedItem?.options?.allowedExtensions.let {
                        if (it == "") ".p" else it
                    } ?: ".p"
                    if (!extensionsCSV.contains(file.extension) && extensionsCSV != (
                            ".p"
                        )
                    ) {
                        sharedViewModel.showToast("The allowed extensions are: $extensionsCSV")
                    } else {
                        validations(file, fileList)
                    }
                }
            } else if (data?.clipData != null) {

                Timber.e("captured file path: ${data.clipData}")

                val fileList = ArrayList<FormFile>()

                // The new items plus the files already on the item are checked against the
                // maximum; for example, 2 existing files, 3 picked and a maximum of 4 gives 5 > 4,
                // and nothing is added.
                val uploadedFiles = data.clipData!!.itemCount + (selectedItem?.files?.size ?: 0)
                val max = selectedItem?.options?.maximumFileNumber ?: 0
                var uploadAllowed = true

                // Check for the maximum file number.
                if (max != 0 && uploadedFiles > max) {
                    sharedViewModel.showToast("Max. amount of file reached. The limit is $max files")
                } else if (data.clipData!!.itemCount > 0) {
                    for (index in 0 until data.clipData!!.itemCount) {
                        val uri = data.clipData!!.getItemAt(index).uri

                        val filePath = FileUtils.getPath(requireActivity(), uri)
                        val file = File(filePath)
                        val formFile = createFormFile(file, filePath)
                        fileList.add(formFile)

                        // check for the file which exceeded allowed size
                        val fileSizeInKB = file.length() / 1024
                        // maximumSize is in MB and is converted to KB. The first oversized file
                        // stops the loop and nothing is uploaded.
                        val maximumSize = (selectedItem?.options?.maximumSize ?: 0) * 1024
                        if (maximumSize != 0 && fileSizeInKB > maximumSize) {
                            val fileMaxSizeInMB = maximumSize / 1024
                            sharedViewModel.showToast("The file size is bigger than $fileMaxSizeInMB MB for file ${file.name}")
                            uploadAllowed = false
                            break
                        }

                        // Check for the allowed extensions
                        val extensionsCSV = selectedItem?.options?.allowedExtensions.let {
                            if (it == "") ".p" else it
                        } ?: ".p"
                        if (!extensionsCSV.contains(file.extension) && extensionsCSV != (
                                ".p"
                            )
                        ) {
                            sharedViewModel.showToast("The allowed extensions are: $extensionsCSV")
                            return
                        }
                    }
                    // Multiple picks go straight to uploadFiles, without the storage quota check
                    // that validations performs.
                    if (uploadAllowed) uploadFiles(fileList)
                }
            }
        } else if (requestCode == AppConstants.REQUEST_CODE_BARCODE && resultCode == Activity.RESULT_OK && data != null) {
            data.extras?.let {
                // A missing scan result becomes an empty string, which setBarcode still writes.
                val result = it.getString("SCAN_RESULT").orEmpty()
                Timber.e("found something: $result")
                setBarcode(result)
            }
        }

        Handler(getMainLooper()).postDelayed({
            (requireActivity() as? HomeActivity)?.setPickingFile(false)
        }, 500)
    }

    /**
     * Runs three checks before uploading, each stopping at the first failure: storage quota, file
     * count, then file size. The quota check is skipped when billing data cannot be loaded.
     */
    private fun validations(file: File, fileList: ArrayList<FormFile>) {
        lifecycleScope.launch {

            val billing = withContext(IO) {
                loadValidationBilling(this@NewResponseFragment)
            }
            if (billing != null) {
                // Projected usage is the investigation's stored usage plus this file plus the
                // item's files that are still local. It is compared with the plan's storage limit.
                billing.quotas.investigation.storage = billing.quotas.investigation.storage + file.length()

                // add the size of the item's files that are still stored locally
                if (selectedItem != null) {
                    selectedItem!!.files.forEach {
                        if (it.isLocalFile) {
                            try {
                                val file1 = File(it.url)
                                billing.quotas.investigation.storage = billing.quotas.investigation.storage + file1.length()
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }

                if (billing.quotas.investigation.storage > billing.quotas.plan.storage) {
                    QuotaLimitDialog().show(childFragmentManager, "QuotaLimitDialog")
                    return@launch
                }
            }

            // One file is being added, so the item's current count plus one is compared with the
            // maximum; a maximum of 0 means no limit.
            val uploadedFiles = (selectedItem?.files?.size ?: 0) + 1
            val max = selectedItem!!.options.maximumFileNumber ?: 0

            // Check for the maximum file number.
            if (max != 0 && uploadedFiles > max) {
                sharedViewModel.showToast("Max. amount of file reached. The limit is $max files")
                return@launch
            }

            // check for the file which exceeded allowed size
            val fileSizeInKB = file.length() / 1024
            val maximumSize = selectedItem!!.options.maximumSize
            // For example, a maximum of 10 MB is 10240 KB, and a 12,000,000-byte file is 11718 KB,
            // so it is rejected with "bigger than 10 MB".
            val maximumSizeInKB = if (maximumSize != null) (maximumSize * 1024) else 0
            if (maximumSizeInKB != 0 && fileSizeInKB > maximumSizeInKB) {
                val fileMaxSizeInMB = maximumSizeInKB / 1024
                sharedViewModel.showToast("The file size is bigger than $fileMaxSizeInMB MB")
                return@launch
            }

            uploadFiles(fileList)
        }
    }

    private fun uploadFiles(fileList: ArrayList<FormFile>) {
        CoroutineScope(Main).launch {
            // Fully qualified so the call goes to the package-level uploadFiles and not to this
            // member.
            com.norrelia.ui.response.newform.uploadFiles(this@NewResponseFragment, fileList)
        }
    }

    /**
     * The file is attached to the currently selected item and marked "UPLOADING". It records the
     * edit mode, and the current response identifier is used as both its remote and local response
     * identifier.
     */
    private fun createFormFile(file: File, filePath: String): FormFile {
        return FormFile().apply {
            name = file.name
            url = filePath
            contentType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension).toString()
            itemIdentifier = "${selectedItem?.identifier}"
            surveyIdentifier = sharedViewModel.survey.hexIdentifier
            uploadStatus = "UPLOADING"
            editResponse = sharedViewModel.responseEditFlag
            responseIdentifier = sharedViewModel.response.identifier
            localResponseIdentifier = sharedViewModel.response.identifier
        }
    }


    /**
     * The sheet offers a photo or a video. Each button sets currentType before launching, so
     * galleryAddPic later writes to the matching media collection.
     */
    private fun camera() {

        val dialoguePhotoPick = BottomSheetCameraBinding.inflate(
            LayoutInflater.from(requireActivity()),
            null,
            false
        )

        cameraDialog = BottomSheetDialog(requireActivity(), R.style.SheetDialog)
        cameraDialog!!.setContentView(dialoguePhotoPick.root)

        dialoguePhotoPick.camera.setOnClickListener {
            currentType = "FILE_IMAGE"
            getCameraIntent()
            cameraDialog!!.dismiss()
        }
        dialoguePhotoPick.video.setOnClickListener {
            currentType = "FILE_VIDEO"
            getVideoIntent()
            cameraDialog!!.dismiss()
        }

        cameraDialog!!.show()

    }

    /**
     * Nothing happens when no activity can handle the capture intent or the file cannot be
     * created. The FileProvider uri lets the camera app write into this app's file, and the result
     * is read back from photoFile.
     */
    private fun getCameraIntent() {
        // Ensure that there's a camera activity to handle the intent
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
            if (takePictureIntent.resolveActivity(requireActivity().packageManager) != null) {
                // Create the File where the photo should go
                photoFile = try {
                    createImageFile(".jpg")
                } catch (ex: IOException) {
                    // Error occurred while creating the File
                    null
                }
                // Continue only if the File was successfully created
                photoFile?.also { file ->
                    val photoFileUri: Uri = FileProvider.getUriForFile(
                        requireActivity(),
                        "com.norrelia.fileprovider",
                        file
                    )
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoFileUri)
                    startActivityForResult(takePictureIntent, PermissionUtils.REQUEST_CODE_CAMERA_CAPTURE)
                }
            }
        }
    }

    private fun getVideoIntent() {
        // Ensure that there's a camera activity to handle the intent
        Intent(MediaStore.ACTION_VIDEO_CAPTURE).also { takeVideoIntent ->
            if (takeVideoIntent.resolveActivity(requireActivity().packageManager) != null) {
                // Create the File where the video should go
                videoFile = try {
                    createImageFile(".mp4")
                } catch (ex: IOException) {
                    // Error occurred while creating the File
                    null
                }
                // Continue only if the File was successfully created
                videoFile?.also { file ->
                    val photoVideoUri: Uri = FileProvider.getUriForFile(
                        requireActivity(),
                        "com.norrelia.fileprovider",
                        file
                    )
                    takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoVideoUri)
                    startActivityForResult(takeVideoIntent, PermissionUtils.REQUEST_CODE_VIDEO_CAPTURE)
                }
            }
        }
    }

    /**
     * createTempFile adds a unique part to the name. The suffix decides which current path is
     * updated; a null directory makes Java use its default temporary directory.
     */
    @Throws(IOException::class)
    private fun createImageFile(extension: String): File {
        val storageDir: File? = PermissionUtils.getOutputDirectory(requireActivity())
        return File.createTempFile(
            "Teamscope_", /* prefix */
            extension, /* suffix */
            storageDir      /* directory */
        ).apply {
            // Save a file: path for use with ACTION_VIEW intents
            if (extension.contains("jpg")) {
                currentPhotoPath = absolutePath
            } else {
                currentVideoPath = absolutePath
            }
        }
    }


    /**
     * Only on Android Q and later does it copy the captured file into the shared images or videos
     * collection. The row is inserted as pending, the bytes are copied with okio, and IS_PENDING
     * is then cleared so the entry becomes visible. On older versions nothing is copied. A failed
     * insert throws.
     */
    private fun galleryAddPic(imagePath: File?) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentUri: Uri = if (currentType == "FILE_IMAGE")
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
            else
                MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)

            val mimeType =
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(imagePath?.extension)
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, imagePath?.name)
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
            val resolver: ContentResolver = requireActivity().contentResolver

            val uri = resolver.insert(contentUri, contentValues)
                ?: throw RuntimeException("MediaStore failed for some reason")

            resolver.openOutputStream(uri)?.use { output ->
                val sink = output.sink().buffer()
                imagePath?.source()?.let { sink.writeAll(it) }
                sink.close()
            }
            contentValues.clear()
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
            resolver.update(uri, contentValues, null, null)
        }
    }

    /**
     * The content picker allows any type narrowed by EXTRA_MIME_TYPES to images and videos, and
     * allows several files, which then arrive through clipData.
     */
    private fun pickFromGallery() {

        val intent = Intent()
        val mimeTypes = arrayOf("image/*","video/*")
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES,mimeTypes)
        intent.action = Intent.ACTION_GET_CONTENT
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        startActivityForResult(intent, PermissionUtils.REQUEST_CODE_GALLERY)
    }

    /*        Functions For Preview Files     */

    override fun showPreview(item: SurveyUiItem?, file: FormFile) {
        if (item != null) {
            val dialogPreviewFileFragment = DialogPreviewFragment().apply {
                setFiles(item.files)
                for ((index, itemFile) in item.files.withIndex()) {
                    if (file.identifier == itemFile.identifier) {
                        setSelectedIndex(index)
                    }
                }
                setDeleteEnable(true)
            }
            dialogPreviewFileFragment.show(
                childFragmentManager,
                "DialogPreviewFragmentTag"
            )
        }
    }

    /**
     * Progress is reset to 0 and stored before the single file is sent for upload again.
     */
    override fun retryUpload(item: SurveyUiItem?, file: FormFile) {
        file.uploaded = 0.0
        newResponseViewModel.updatedPercentage(file)
        val files = ArrayList<FormFile>()
        files.add(file)
        AwsS3Manager.uploadFiles(files)
    }


    /*     QRCode / Barcode Scanner     */

    override fun openBarcodeScanner(item: SurveyUiItem, itemPosition: Int) {
        // setBarcode writes to this position when the scan result arrives.
        selectedItemPosition = itemPosition

        (requireActivity() as? HomeActivity)?.setPickingFile(true)

        val integrator = IntentIntegrator(requireActivity())
        // Only one-dimensional barcode formats are accepted. The result comes back through
        // HomeActivity.onActivityResult, which hands it to setBarcode.
        integrator.setDesiredBarcodeFormats(IntentIntegrator.ONE_D_CODE_TYPES)
        integrator.setPrompt("Scan a barcode")
        integrator.setBeepEnabled(false)
        integrator.initiateScan()
    }

    /*      Signature Dialog        */


    override fun openSignatureDialog(item: SurveyUiItem, itemPosition: Int) {
        // The listener carries the row position, so the signature is written back to the row that
        // opened the dialog.
        SignatureDialog(SignatureDialogListener(itemPosition, this)).show(
            childFragmentManager,
            "SIGNATURE_DIALOG"
        )
    }


    /**
     * Does nothing until a scan position has been set. A new code is appended on a new line; for
     * example, "A1" followed by a scan of "B2" gives "A1\nB2". The item is stored directly, so
     * referenced items are not re-evaluated as they are in onItemChange.
     */
    fun setBarcode(barcode: String) {

        selectedItemPosition?.let { position ->
            val currentValue =
                uiItemList[position].value
            uiItemList[position].value =
                if (currentValue.isEmpty()) barcode else "$currentValue\n$barcode"
            newResponseViewModel.updateSurveyUiItem(uiItemList[position])
            fieldAdapter.notifyItemChanged(position)

        }

    }

    companion object {
        /**
         * Separates location permission results from the camera request code in
         * onRequestPermissionsResult.
         */
        const val LOCATION_REQUEST_CODE = 100
    }

}
