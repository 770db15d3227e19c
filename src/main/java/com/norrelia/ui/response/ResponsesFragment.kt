/*
 * Shows the responses of the selected investigation, or of one case when the investigation is
 * longitudinal, and lets the user open, start, schedule reminders for, archive, lock and unlock
 * them. initViews reads the investigation and longitudinal flag from preferences, then starts a
 * network fetch whose loading state goes to responsesObserver while a separate local list feeds
 * the adapter. The activity-scoped HomeViewModel carries the chosen survey, response, edit flag
 * and case item to the next screen, so those fields are set before each navigate call. New forms
 * pass through billingConditionCheck, then the survey bottom sheet, then addResponseClick.
 * Selection in the adapter opens an ActionMode whose archive and lock actions write locally and
 * ask the activity to sync when the write returns 1.
 */
package com.norrelia.ui.response

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ActionMode
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.norrelia.R
import com.norrelia.data.model.CaseItem
import com.norrelia.data.model.Reminder
import com.norrelia.data.model.Survey
import com.norrelia.data.model.SurveyAndReminder
import com.norrelia.databinding.BottomSheetSurveyListBinding
import com.norrelia.databinding.DialogNewCaseBinding
import com.norrelia.databinding.DialogReminderBinding
import com.norrelia.databinding.FragmentResponsesBinding
import com.norrelia.network.Resource
import com.norrelia.network.archive.models.PostArchive
import com.norrelia.network.archive.models.ResponseIdentifier
import com.norrelia.network.models.NetworkInvestigationResponse
import com.norrelia.ui.BaseFragment
import com.norrelia.ui.HomeViewModel
import com.norrelia.ui.archive.ArchiveViewModel
import com.norrelia.ui.billing.BillingIssueDialog
import com.norrelia.ui.investigations.HomeActivity
import com.norrelia.ui.investigations.InvestigationViewModel
import com.norrelia.ui.reminders.RemindersViewModel
import com.norrelia.ui.response.model.SurveyResponses
import com.norrelia.ui.response.newform.NewResponseViewModel
import com.norrelia.utils.CronUtils
import com.norrelia.utils.CustomCronField
import com.norrelia.utils.GeneralUtils
import com.norrelia.utils.RecyclerItemDecorator
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements the survey sheet adapter's callbacks (surveyClick, reminderClick), the response
 * adapter's callbacks (responseClick, responseMultiSelection) and pull-to-refresh.
 */
class ResponsesFragment : BaseFragment(), SurveyListRecyclerAdapter.SurveyInterface,
    ResponsesRecyclerAdapter.ResponseInterface, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Assigned in onCreatePersistentView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentResponsesBinding
    internal val viewModel: InvestigationViewModel by viewModel()
    internal val newResponseViewModel: NewResponseViewModel by viewModel()
    private val archiveViewModel: ArchiveViewModel by viewModel()
    private val reminderViewModel: RemindersViewModel by viewModel()
    /**
     * Resolved from the activity rather than this fragment, so the survey, response and case item
     * stored here stay available to the screens this fragment navigates to; lazy because
     * requireActivity throws before attachment.
     */
    private val sharedViewModel: HomeViewModel by lazy { requireActivity().getViewModel() }
    /**
     * Null until setupResponses runs; responseMultiSelection dereferences it with !! and so needs
     * setupResponses to have run first.
     */
    internal var responsesAdapter: ResponsesRecyclerAdapter? = null
    private var mSurveyDialog: BottomSheetDialog? = null
    /**
     * Updated by the scroll listener; while it is 0, inserted items scroll the list back to the
     * top, otherwise the user's position is kept.
     */
    private var firstVisibleItemPosition: Int = 0
    /**
     * Empty until initViews copies the selected investigation from preferences; every fetch in
     * this class uses it.
     */
    internal var investigationIdentifier: String = ""
    private var isLongitudinal: Boolean = false
    /**
     * False while a fetch is loading and true after it succeeds; the list observers show the empty
     * view for an empty list only when it is true, so an empty local cache during the first load
     * does not show the empty state.
     */
    private var responseSynced = false
    /**
     * Set together with notificationSurveyID when a notification's survey is not yet stored
     * locally; the survey-list observer in getSurveys reads them to retry.
     */
    private var waitForSurvey = false
    private var notificationSurveyID = ""
    /**
     * Non-null while the multi-select action bar is shown; its menu is what responseMultiSelection
     * adjusts.
     */
    private var actionMode: ActionMode? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the framework does not call onCreateOptionsMenu, and the add item never
        // appears.
        setHasOptionsMenu(true)
    }

    override fun onCreatePersistentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the caller attaches the returned root view.
        binding = FragmentResponsesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Exposes this fragment to the layout's binding expressions.
        binding.fragment = this
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        initViews()
    }

    /**
     * Used only on the longitudinal path; the cast throws ClassCastException if the host is not
     * HomeActivity.
     */
    private fun setupUpArrow() {
        val supportActionBar = (requireActivity() as HomeActivity).supportActionBar
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
    }

    /**
     * Loads the survey on the IO dispatcher; when it is missing, the id is kept and the
     * survey-list observer calls this again later, otherwise the survey's investigation is stored
     * as the selected one and the new-response screen opens.
     */
    fun openFormFromNotification(surveyIdentifier: String) {
        Timber.e("surveyId: $surveyIdentifier")
        // the passcode may stand in front when the survey is read: the form opens once the screen is back
        lifecycleScope.launchWhenResumed {
            val survey =
                withContext(Dispatchers.IO) { LoadSurveyForNotification(this@ResponsesFragment, surveyIdentifier).run() }
            Timber.e("survey: $survey")
            // A missing survey leaves waitForSurvey set, so the next emission in getSurveys
            // retries with the same id.
            if (survey == null) {
                waitForSurvey = true
                notificationSurveyID = surveyIdentifier
                sharedViewModel.showToast("Please wait, survey is being downloaded.")
            }
            if (survey == null) return@launchWhenResumed
            sharedViewModel.survey = survey
            val investigation = withContext(Dispatchers.IO) {
                LoadInvestigationForNotification(this@ResponsesFragment, survey).run()
            }
            // Stored so later reads of selectedInvestigation, including initViews on the next
            // screen, refer to the survey's investigation rather than the one shown before.
            sharedViewModel.preferences.storeSelectedInvestigation(investigation)
            (requireActivity() as HomeActivity).setMenuAdapter(investigation)
            addResponseClick(survey)
        }
    }

    private fun initViews() {

        // Read before any fetch, because every fetch below is keyed by this identifier.
        investigationIdentifier = sharedViewModel.preferences.selectedInvestigation()
        binding.caseItem = sharedViewModel.caseItem

        isLongitudinal = sharedViewModel.preferences.isInvestigationLongitudinal()
        // Longitudinal investigations list the responses of the current case; others list all
        // responses of the investigation.
        if (isLongitudinal) {
            getCasesResponses()
        } else {
            getResponses()
        }
        getSurveys()

        // Asks the activity to sync responses when the new-response view model reports an update
        // whose content is true and not yet handled.
        newResponseViewModel.updateSuccess.observe(viewLifecycleOwner) {
            if (it?.getContentIfNotHandled() == true)
                (requireActivity() as HomeActivity).syncDataOnServer("SYNC_RESPONSE")
        }
    }

    /**
     * Two streams: the network call drives loading state through responsesObserver, while the
     * local case list fills the adapter.
     */
    private fun getCasesResponses() {
        setupUpArrow()
        setupResponses()
        viewModel.getCasesResponses(investigationIdentifier, sharedViewModel.caseItem.uri)
            .observe(viewLifecycleOwner, responsesObserver)
        viewModel.geCasesResponsesList(investigationIdentifier, sharedViewModel.caseItem)
            .observe(viewLifecycleOwner) {
                // A non-empty list stops the shimmer and hides the empty view; an empty list shows
                // the empty view only after a successful sync; a null list is ignored and does not
                // reach the adapter.
                if (it != null) {
                    if (it.isNotEmpty()) {
                        stopShimmer()
                        binding.constraintNoResponses.visibility = View.GONE
                    } else if (responseSynced)
                        binding.constraintNoResponses.visibility = View.VISIBLE
                    responsesAdapter?.submitList(it)
                }
            }

        binding.editCase.setOnClickListener {
            lifecycleScope.launch {
                CaseBillingCheck(this@ResponsesFragment).run()
            }
        }

        // A hidden case is shown with the title "Archive".
        if (sharedViewModel.caseItem.hidden) {
            "Archive".setTitle()
        }
    }

    /**
     * Opens a non-cancelable dialog prefilled with the case label; a blank name keeps the dialog
     * open with a toast, otherwise the label is written to the shared case item and patched.
     */
    internal fun updateCaseDialog() {
        val dialog = Dialog(requireActivity())
        // This local binding shadows the fragment's binding for the rest of the method.
        val binding = DialogNewCaseBinding.inflate(LayoutInflater.from(context), null, false)
        dialog.setContentView(binding.root)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Transparent window background, so only the layout's own background is drawn.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(false)
        dialog.show()

        binding.newCaseLabel.text = getString(R.string.edit_case)
        binding.editTextCase.setText(sharedViewModel.caseItem.label)
        binding.buttonCancel.setOnClickListener {
            dialog.dismiss()
        }

        binding.buttonOk.setOnClickListener {
            val newText = binding.editTextCase.text.toString()
            if (newText.isNotBlank()) {
                sharedViewModel.caseItem.label = newText
                patchCase()
                dialog.dismiss()
            } else
                sharedViewModel.showToast("Name cannot be empty")
        }
    }

    /**
     * Only a result equal to 1 rebinds the case item and triggers a response sync; any other
     * value, including null, changes nothing on screen.
     */
    private fun patchCase() {
        viewModel.patchLocalCase(sharedViewModel.caseItem).observe(viewLifecycleOwner) {
            if (it != null && it == 1) {
                // Reassigned so the layout shows the new label.
                binding.caseItem = sharedViewModel.caseItem
                (requireActivity() as HomeActivity).syncDataOnServer("SYNC_RESPONSE")
            }
        }
    }

    /**
     * Also ends the pull-to-refresh spinner, so both the success and error branches of
     * responsesObserver stop it.
     */
    private fun stopShimmer() {
        binding.shimmerContainer.stopShimmer()
        binding.shimmerContainer.visibility = View.GONE
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Same two-stream pattern as getCasesResponses, plus a response count loaded on the IO
     * dispatcher for the menu; a successful fetch later sets the count again from active
     * responses, so whichever call finishes last decides the shown number.
     */
    private fun getResponses() {
        setupResponses()
        viewModel.storeInvestigationResponsesFromNetwork(investigationIdentifier)
            .observe(viewLifecycleOwner, responsesObserver)
        viewModel.getInvestigationResponsesList(investigationIdentifier).observe(viewLifecycleOwner) {
                if (it != null) {
                    if (it.isNotEmpty()) {
                        stopShimmer()
                        binding.constraintNoResponses.visibility = View.GONE
                    } else if (responseSynced)
                        binding.constraintNoResponses.visibility = View.VISIBLE
                    responsesAdapter?.submitList(it)
                }
            }
        lifecycleScope.launch {
            val resCount = withContext(Dispatchers.IO){
                LoadResponsesCount(this@ResponsesFragment).run()
            }
            (requireActivity() as HomeActivity).setMenuCount(resCount, false)
        }
    }

    /**
     * Creates a fresh adapter on each call; swipe actions are added only when the case is neither
     * hidden nor locked.
     */
    private fun setupResponses() {
        responsesAdapter =
            ResponsesRecyclerAdapter(
                requireActivity(),
                this,
                sharedViewModel,
                viewLifecycleOwner
            )
        binding.recyclerViewResponses.adapter = responsesAdapter
        // Example: with the first visible position at 0, a response inserted at 0 is scrolled into
        // view; with it at 5, the list stays where it is.
        responsesAdapter?.registerAdapterDataObserver(object :
            RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                if (firstVisibleItemPosition == 0) binding.recyclerViewResponses.scrollToPosition(0)
            }
        })
        binding.recyclerViewResponses.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast throws if the RecyclerView is given a layout manager that is not a
                // LinearLayoutManager.
                val layoutManager = binding.recyclerViewResponses.layoutManager as LinearLayoutManager
                firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            }
        })
        if (!sharedViewModel.caseItem.hidden && sharedViewModel.caseItem.lockedAt == null)
            responseSwipeListener()
    }


    /**
     * Opens the preview in edit mode with a Survey rebuilt from only the response's survey id,
     * encoded survey and title.
     */
    override fun responseClick(response: SurveyResponses) {
        sharedViewModel.response = response

        sharedViewModel.survey =
            Survey(
                hexIdentifier = response.survey, surveyB64 = response.surveyB64, title = response.title
            )

        sharedViewModel.responseEditFlag = true

        // For non-longitudinal investigations any earlier case item is replaced by a new visible
        // one, so the next screen sees no stale case.
        if (!isLongitudinal) sharedViewModel.caseItem =
            CaseItem(hidden = false)

        val bundle = bundleOf(
            "INTENT_FROM" to javaClass.simpleName
        )

        findNavController().navigate(
            R.id.action_responsesFragment_to_responsePreviewFragment,
            bundle
        )
    }

    /**
     * Only non-longitudinal investigations trigger a survey fetch here, while onRefresh fetches
     * for both kinds; the local list is observed in both cases.
     */
    private fun getSurveys() {
        if (!isLongitudinal) viewModel.getInvestigationSurveys(investigationIdentifier)
        viewModel.getInvestigationSurveyList(investigationIdentifier).observe(viewLifecycleOwner) {
            if (it != null) {
                var hasReminders = false
                // Stops at the first survey with reminders; pending tasks are loaded once per
                // emission, whatever the number of such surveys.
                for (task in it) {
                    if (task.reminders != null) {
                        hasReminders = true
                        break
                    }
                }
                if (hasReminders) {
                    reminderViewModel.getPendingTasks()
                }

                // Each emission of the survey list retries opening the form from a pending
                // notification; waitForSurvey is cleared before the retry and set again if the
                // survey is still missing.
                if (waitForSurvey) {
                    waitForSurvey = false
                    openFormFromNotification(notificationSurveyID)
                }
            }
        }
    }

    /**
     * Each call builds a new bottom sheet and adapter and observes the local survey list for it;
     * decorations use 16dp side spacing and 32dp top spacing converted to pixels.
     */
    private fun newForm() {
        val binding = BottomSheetSurveyListBinding.inflate(LayoutInflater.from(requireActivity()), null, false)
        mSurveyDialog = BottomSheetDialog(requireActivity(), R.style.SheetDialog)
        mSurveyDialog!!.setContentView(binding.root)

        val surveyAdapter =
            SurveyListRecyclerAdapter(this)
        val recyclerView = binding.recyclerViewSurveyList
        recyclerView.adapter = surveyAdapter
        val width = GeneralUtils.convertDpToPixel(16f, requireActivity()).toInt()
        val topWidth = GeneralUtils.convertDpToPixel(32f, requireActivity()).toInt()
        recyclerView.addItemDecoration(RecyclerItemDecorator(width,topWidth, 1))

        viewModel.getInvestigationSurveyList(investigationIdentifier)
            .observe(viewLifecycleOwner) {
                if (it != null) {
                    surveyAdapter.submitList(it)
                    // Shown for an empty list and not hidden again, since each opening starts from
                    // a new sheet.
                    if (it.isEmpty()) binding.constraintNoForms.visibility = View.VISIBLE
                }
            }

        // Opens an email app addressed to the support address from resources.
        binding.support.setOnClickListener {
            val emailId = getString(R.string.support_email)
            GeneralUtils.openEmailApp(emailId, requireActivity())
        }

        mSurveyDialog?.show()
    }

    override fun surveyClick(reminder: SurveyAndReminder) {
        mSurveyDialog?.dismiss()
        // Arguments are passed by position, so they must keep the order of Survey's constructor
        // parameters; reordering those parameters would mix fields without a compile error when
        // the types match.
        addResponseClick(Survey(reminder.hexIdentifier,reminder.investigation,reminder.uri,reminder.surveyB64,reminder.creation,reminder.revision,reminder.title,reminder.reminders))
    }

    /**
     * Starts a new response: a blank SurveyResponses and a false edit flag tell the next screen it
     * is not editing, and navigation uses the destination id directly.
     */
    private fun addResponseClick(survey: Survey) {
        sharedViewModel.survey = survey

        sharedViewModel.response = SurveyResponses()

        sharedViewModel.responseEditFlag = false

        findNavController().navigate(R.id.newResponseFragment)
    }

    override fun reminderClick(reminder: SurveyAndReminder) {
        setTimeDialog(reminder)
    }

    /**
     * Shows a non-cancelable dialog to pick the reminder time, then saves a cron expression built
     * from that time and the date fields of the survey's reminder.
     */
    private fun setTimeDialog(surveyReminder: SurveyAndReminder){
        val dialog = Dialog(requireActivity())
        val binding = DialogReminderBinding.inflate(LayoutInflater.from(context), null, false)
        dialog.setContentView(binding.root)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(false)
        dialog.show()

        val spannable = SpannableStringBuilder("Reminder for ${surveyReminder.title}")
        // "Reminder for " is 13 characters, so the bold span covers exactly the title; for a title
        // "Sleep" the text is "Reminder for Sleep" and the span runs from 13 to 18.
        spannable.setSpan(StyleSpan(Typeface.BOLD), 13, 13 + surveyReminder.title.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        binding.dialogTitle.text = spannable

        // Defaults of 0:00 and "*" for day, month and weekday apply whenever no reminder or cron
        // field is found.
        var hour = 0
        var minute = 0
        var day = "*"
        var month = "*"
        var weekday = "*"

        // All five fields come from the survey's reminder; a non-empty recurrence on the item then
        // overrides only hour and minute, so day, month and weekday always stay those of the
        // survey's reminder.
        surveyReminder.reminders?.let { reminder ->
            minute = CronUtils.getCronField(reminder.recurrence, CustomCronField.MINUTE.int)?.toInt() ?: 0
            hour = CronUtils.getCronField(reminder.recurrence, CustomCronField.HOUR.int)?.toInt() ?: 0
            day = CronUtils.getCronField(reminder.recurrence, CustomCronField.DAY_OF_MONTH.int) ?: "*"
            month = CronUtils.getCronField(reminder.recurrence, CustomCronField.MONTH.int) ?: "*"
            weekday = CronUtils.getCronField(reminder.recurrence, CustomCronField.DAY_OF_WEEK.int) ?: "*"

            surveyReminder.recurrence?.let { recurrence ->
                if (recurrence.isNotEmpty()) {
                    minute = CronUtils.getCronField(recurrence, CustomCronField.MINUTE.int)?.toInt() ?: 0
                    hour = CronUtils.getCronField(recurrence, CustomCronField.HOUR.int)?.toInt() ?: 0
                }
            }

            // The time label is filled only when a reminder exists.
            binding.reminderTime.text = setTime(hour, minute)
        }

        binding.linearLayoutTime.setOnClickListener {
            // Opens on a 12-hour clock at the current hour and minute; the lambda captures the
            // local vars, so a confirmed pick also changes what OK saves.
            val picker =
                MaterialTimePicker.Builder().setTimeFormat(TimeFormat.CLOCK_12H).setHour(hour)
                    .setMinute(minute).build()
            picker.show(childFragmentManager, "fragment_tag")
            picker.addOnPositiveButtonClickListener {
                hour = picker.hour
                minute = picker.minute
                binding.reminderTime.text = setTime(hour, minute)
            }
        }

        binding.buttonCancel.setOnClickListener {
            dialog.dismiss()
        }

        binding.buttonOk.setOnClickListener {

            // Hour and minute come from the picker or the parsed reminder, and day, month and
            // weekday from the survey's reminder.
            val cron = CronUtils.generateCronExpression(hour.toString(),minute.toString(),day, month, weekday)

            Timber.e(cron)

            // The reminder type is taken from the survey's reminder, and the current Date is
            // stored with the new cron.
            val reminder = Reminder(surveyReminder.hexIdentifier,surveyReminder.title,surveyReminder.reminders?.type!!, cron, Date())
            viewModel.addCustomReminder(reminder)

            dialog.dismiss()
        }
    }

    /**
     * Sets only hour and minute on today's calendar and formats it in the default zone; for
     * example 14 and 5 give "02:05 PM", while seconds are kept but not shown.
     */
    private fun setTime(hour: Int, minute: Int): String {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        val date = calendar.time
        val timeZone = TimeZone.getDefault()
        return GeneralUtils.toString(date, "hh:mm a", timeZone)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.responses_menu, menu)
        // The add item stays only for a case that is neither hidden nor locked; otherwise it is
        // hidden.
        if (sharedViewModel.caseItem.hidden.not() && sharedViewModel.caseItem.lockedAt == null)
            addMenu(menu)
        else menu.findItem(R.id.add).isVisible = false
    }

    /**
     * A menu item with a custom action view does not route its clicks to onOptionsItemSelected by
     * itself, so the click is forwarded here.
     */
    private fun addMenu(menu: Menu) {
        val menuItem = menu.findItem(R.id.add)
        val actionView = menuItem.actionView
        actionView?.setOnClickListener {
            onOptionsItemSelected(menuItem)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Timber.e("clicked on item")
        return when (item.itemId) {
            R.id.add -> {
                billingConditionCheck()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Loads billing on the IO dispatcher; null billing does nothing, a delinquent account or a
     * free trial whose provisionedUntil is before now shows the billing dialog, and anything else
     * opens the survey sheet. Delinquency is checked first, so it wins over an expired trial.
     */
    fun billingConditionCheck() {
        lifecycleScope.launch {
            val billing = withContext(Dispatchers.IO) {
                LoadLocalBilling(this@ResponsesFragment).run()
            }
            if (billing != null) {
                if (billing.delinquent) {
                    val dialogFragment = BillingIssueDialog()
                    dialogFragment.show(childFragmentManager, "BILLING_ISSUE_DIALOG_TAG")
                } else if (billing.freeTrial && billing.provisionedUntil != null && billing.provisionedUntil!! < Date()) {
                    val dialogFragment = BillingIssueDialog("", billing.freeTrial)
                    dialogFragment.show(childFragmentManager, "BILLING_ISSUE_DIALOG_TAG")
                } else {
                    newForm()
                }
            }
        }
    }

    /**
     * Refetches surveys for both investigation kinds and observes a new network fetch with the
     * same observer; the local list observers set up earlier pick up the stored result.
     */
    override fun onRefresh() {
        viewModel.getInvestigationSurveys(investigationIdentifier)
        if (isLongitudinal)
            viewModel.getCasesResponses(investigationIdentifier, sharedViewModel.caseItem.uri).observe(
                viewLifecycleOwner, responsesObserver
            )
        else viewModel.storeInvestigationResponsesFromNetwork(investigationIdentifier).observe(
            viewLifecycleOwner, responsesObserver
        )
    }

    /**
     * Handles fetch state: LOADING clears responseSynced and starts the shimmer, SUCCESS ends
     * loading and sets the menu count, ERROR ends loading and may sign the user out.
     */
    private val responsesObserver: Observer<Resource<NetworkInvestigationResponse>> = Observer {
        if (it != null) {
            when (it.status) {
                Resource.Status.LOADING -> {
                    responseSynced = false
                    binding.shimmerContainer.startShimmer()
                }
                Resource.Status.SUCCESS -> {
                    stopShimmer()
                    // Shown when the fetched responses are null or empty, no matter what the local
                    // list holds.
                    if (it.data?.responses.isNullOrEmpty()) binding.constraintNoResponses.visibility =
                        View.VISIBLE
                    (requireActivity() as HomeActivity).getInvestigations(2)

                    // Counts only responses whose status is exactly "active"; for statuses active,
                    // archived and active the menu shows 2.
                    var count = 0
                    it.data?.responses?.forEach { response ->
                        if (response.status == "active")
                            count += 1
                    }
                    (requireActivity() as HomeActivity).setMenuCount(count, false)
                    responseSynced = true
                }
                Resource.Status.ERROR -> {
                    stopShimmer()
                    // An error without error data stops after the shimmer, so the empty view is
                    // not considered.
                    val errorData = it.errorData ?: return@Observer
                    // Invalid credentials show the message and sign out, skipping the empty-view
                    // check.
                    if (errorData.code == "InvalidCredentials") {
                        sharedViewModel.showToast(errorData.message)
                        GeneralUtils.signOut(requireActivity(), sharedViewModel.preferences)
                        return@Observer
                    }
                    // Any other error shows the empty view only when the adapter holds no items.
                    if (responsesAdapter != null && responsesAdapter!!.itemCount == 0) {
                        binding.constraintNoResponses.visibility = View.VISIBLE
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Attaches swipe handling with a 90dp threshold in pixels, and ties the adapter's multi-select
     * state to the action bar: true starts an action mode titled with the selection count, false
     * finishes it.
     */
    private fun responseSwipeListener() {
        ResponseSwipeListener(
            this,
            requireActivity(),
            binding.recyclerViewResponses,
            GeneralUtils.convertDpToPixel(90f, requireActivity()),
            sharedViewModel
        )

        responsesAdapter?.isMultiSelectMode?.observe(viewLifecycleOwner) {
            if (it) {
                actionMode =
                    (requireActivity() as HomeActivity).startAction(actionModeCallback)
                actionMode?.title = responsesAdapter?.selectedItems?.size.toString()
                responseMultiSelection()
            } else {
                actionMode?.finish()
            }
        }
    }

    /**
     * Action bar callbacks for multi-select; each menu action runs its helper in lifecycleScope,
     * and closing the bar clears the adapter's selection.
     */
    private val actionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            mode?.menuInflater?.inflate(R.menu.menu_multi_select, menu)
            return true
        }

        // Returning false tells the framework the menu was not updated here; item visibility is
        // set in responseMultiSelection instead.
        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {   // Return false if nothing is done
            return false
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            return when (item?.itemId) {
                R.id.archive -> {
                    lifecycleScope.launch {
                        ActionArchiveSelected(this@ResponsesFragment).run()
                    }
                    true
                }
                R.id.lock -> {
                    lifecycleScope.launch {
                        ActionLockSelected(this@ResponsesFragment).run()
                    }
                    true
                }
                R.id.unlock -> {
                    lifecycleScope.launch {
                        ActionUnlockSelected(this@ResponsesFragment).run()
                    }
                    true
                }
                else -> false
            }
        }

        override fun onDestroyActionMode(mode: ActionMode?) {
            responsesAdapter?.disableSelection()
        }
    }

    /**
     * Shows the actions that fit the selection: only locked items show unlock, a mix of locked and
     * unlocked shows lock, and only unlocked items show archive and lock.
     */
    override fun responseMultiSelection() {

        actionMode?.title = responsesAdapter?.selectedItems?.size.toString()

        val allSelected = responsesAdapter!!.getAllSelected()

        var lockedCount = 0
        var unlockedCount = 0

        for (r: SurveyResponses in allSelected) {
            // A set lockedAt counts as locked; otherwise only status "active" or "" counts as
            // unlocked, and any other status counts as neither.
            if (r.lockedAt != null) {
                lockedCount += 1
            } else if (r.status == "active" || r.status == "") {
                unlockedCount += 1
            }
        }
        // Example: two locked and one active response make a mix, so only lock is shown; when both
        // counts are 0 the menu is left as it was.
        if (lockedCount > 0 && unlockedCount == 0) {

            val archive = actionMode?.menu?.findItem(R.id.archive)
            archive?.isVisible = false

            val lock = actionMode?.menu?.findItem(R.id.lock)
            lock?.isVisible = false

            val unlock = actionMode?.menu?.findItem(R.id.unlock)
            unlock?.isVisible = true
        } else if (lockedCount > 0 && unlockedCount > 0) {

            val archive = actionMode?.menu?.findItem(R.id.archive)
            archive?.isVisible = false

            val unlock = actionMode?.menu?.findItem(R.id.unlock)
            unlock?.isVisible = false

            val lock = actionMode?.menu?.findItem(R.id.lock)
            lock?.isVisible = true
        } else if (lockedCount == 0 && unlockedCount > 0) {

            val archive = actionMode?.menu?.findItem(R.id.archive)
            archive?.isVisible = true

            val unlock = actionMode?.menu?.findItem(R.id.unlock)
            unlock?.isVisible = false

            val lock = actionMode?.menu?.findItem(R.id.lock)
            lock?.isVisible = true
        }
    }

    /**
     * Selection is cleared before the local write; only a result of 1 asks the activity to sync
     * responses.
     */
    internal fun archiveItems(responseIdList: ArrayList<ResponseIdentifier>) {
        responsesAdapter?.disableSelection()
        val archive = PostArchive(
            responses = responseIdList
        )
        archive.status = "archive"
        lifecycleScope.launch {
            val result = archiveViewModel.archiveLocalItems(archive)
            if (result == 1)
                (requireActivity() as HomeActivity).syncDataOnServer("SYNC_RESPONSE")
        }
    }

    /**
     * The same PostArchive request is used for locking, with status "unlocked" or "locked" chosen
     * by the flag; as with archiving, only a result of 1 triggers a sync.
     */
    internal fun lockItems(responseIdList: ArrayList<ResponseIdentifier>, unlock: Boolean) {
        responsesAdapter?.disableSelection()
        val archive = PostArchive(
            responses = responseIdList
        )
        archive.status = if (unlock) "unlocked" else "locked"
        lifecycleScope.launch {
            val result = archiveViewModel.lockLocalItems(archive)
            if (result == 1) {
                (requireActivity() as HomeActivity).syncDataOnServer("SYNC_RESPONSE")
            }
        }
    }

    /**
     * Clears the selection and passes the ids to the new-response view model; no sync is requested
     * here.
     */
    internal fun duplicateItems(responseIdList: ArrayList<ResponseIdentifier>) {
        responsesAdapter?.disableSelection()
        lifecycleScope.launch {
            newResponseViewModel.duplicateResponse(
                PostArchive(responses = responseIdList))
        }
    }
}
