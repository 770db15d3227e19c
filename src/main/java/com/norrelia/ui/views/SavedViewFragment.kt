/*
 * Shows one saved view of survey responses as a grid, with a header recycler of column titles
 * above a recycler of columns that each hold one cell per response. Loading starts in
 * getSavedView, and four observers feed getAllData, which merges the loaded view, responses,
 * survey and items into the `view` field. It then pads each response, runs filterView (which ends
 * in sorting) and runs initViews to build and submit the columns. The Filters, Sort and Columns
 * chips open dialogs whose callbacks change that same field, save it and rerun filterView and
 * initViews. The add action checks billing before offering a survey picker, and onViewClick opens
 * a response preview; both hand state over through the activity's HomeViewModel.
 */
package com.norrelia.ui.views

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norrelia.R
import com.norrelia.data.model.CaseItem
import com.norrelia.data.model.Column
import com.norrelia.data.model.Response
import com.norrelia.data.model.Row
import com.norrelia.data.model.SVCondition
import com.norrelia.data.model.SavedView
import com.norrelia.data.model.Survey
import com.norrelia.data.model.SurveyAndReminder
import com.norrelia.databinding.BottomSheetSurveyListBinding
import com.norrelia.databinding.FragmentSavedViewBinding
import com.norrelia.network.models.InvestigationBilling
import com.norrelia.ui.BaseFragment
import com.norrelia.ui.HomeViewModel
import com.norrelia.ui.billing.BillingIssueDialog
import com.norrelia.ui.investigations.InvestigationViewModel
import com.norrelia.ui.response.SurveyListRecyclerAdapter
import com.norrelia.ui.response.model.SurveyResponses
import com.norrelia.ui.views.filters.SVFiltersDialog
import com.norrelia.ui.views.sort.SVSortDialog
import com.norrelia.utils.AppPreferences
import com.norrelia.utils.GeneralUtils
import com.norrelia.utils.RecyclerItemDecorator
import java.util.Date
import java.util.TimeZone
import java.util.regex.Pattern
import kotlin.math.roundToLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class SavedViewFragment : BaseFragment(), SavedViewInterface,
    SurveyListRecyclerAdapter.SurveyInterface, SwipeRefreshLayout.OnRefreshListener,
    SVButtonInterface {

    /**
     * Created by newForm and kept so that surveyClick can dismiss the same sheet once a survey is
     * picked.
     */
    private var mSurveyDialog: BottomSheetDialog? = null
    /**
     * Supplies the selected investigation used for the survey list in newForm and for the billing
     * lookup.
     */
    private val prefs by inject<AppPreferences>()
    private lateinit var binding: FragmentSavedViewBinding
    /**
     * Resolved against the activity rather than this fragment, so the survey, response and flags
     * set in onViewClick and addResponseClick are held by a model that is not tied to this
     * fragment.
     */
    private val sharedViewModel by lazy { requireActivity().getViewModel<HomeViewModel>() }
    private val investigationViewModel: InvestigationViewModel by viewModel()
    private val savedViewsViewModel: SavedViewsViewModel by viewModel()
    /**
     * Within this class `view` names this field, not the fragment's root view, which is reached
     * through binding instead. getAllData replaces it whole, filterView and sorting reassign its
     * responses list, and getChoices, getTitle and getResItems read its survey.
     */
    private var view = SavedView()
    /**
     * Read from the arguments in getSavedView and changed by updateViewId; onRefresh reloads with
     * it.
     */
    private var viewId = ""
    /**
     * Given this fragment as its callback; filterClick handles the chips it shows.
     */
    private val filterAdapter = SavedViewFiltersAdapter(this)


    /**
     * Without this, onCreateOptionsMenu is never called and the add action never appears.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, since the fragment manager adds the
        // returned root itself. binding is lateinit, so nothing may touch it before this runs.
        binding = FragmentSavedViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The order matters because setupFilters creates the two lateinit adapters that initViews
     * submits to. The observers from observeAll only reach initViews through getAllData's
     * coroutine, which resumes after its IO hops, so by then setupFilters has run.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        getSavedView()
        observeAll()
        setupFilters()
        combineScrolls()
    }

    private fun setupFilters() {
        binding.filtersRecycler.adapter = filterAdapter
        // The ids 0, 1 and 2 are what filterClick switches on; the other fields start empty.
        filterAdapter.submitList(arrayListOf(
            SViewFilter(0, "Filters", "", R.drawable.ic_filter),
            SViewFilter(1, "Sort", "", R.drawable.ic_sort),
            SViewFilter(2, "Columns", "", R.drawable.ic_column),
        ))
        // Any change announced through updateViews reruns the whole load, including the reset of
        // the shared case items.
        savedViewsViewModel.updateViews.observe(viewLifecycleOwner) {
            getSavedView()
        }

        // Created with the field's value at this moment, before any load has replaced it, and with
        // this fragment as callback.
        savedViewAdapter = SavedViewColumnAdapter(view, this)

        headerViewAdapter = SavedViewHeaderAdapter()

        binding.headerRecycler.adapter = headerViewAdapter
        binding.columnsRecycler.adapter = savedViewAdapter
    }

    override fun filterClick(filter: SViewFilter) {
        // Each dialog gets the view and survey identifiers and returns an edited view, but only
        // the part it edits is copied into the field. The change is saved, then filterView and
        // initViews rebuild the grid from the field, so the field must already hold loaded
        // responses. Ids other than 0, 1 and 2 do nothing.
        when(filter.id) {
            0 -> {
                SVFiltersDialog(
                    view.identifier,
                    view.surveyIdentifier,
                    updateView = {
                        view.viewFilters = it.viewFilters
                        savedViewsViewModel.updateSavedView(view)
                        filterView()
                        initViews(view)
                    }).show(childFragmentManager, FILTERS_DIALOG_TAG)
            }
            1 -> {
                SVSortDialog(
                    view.identifier,
                    view.surveyIdentifier,
                    updateView = {
                        view.sorting = it.sorting
                        savedViewsViewModel.updateSavedView(view)
                        filterView()
                        initViews(view)
                    }
                ).show(childFragmentManager, SORT_DIALOG_TAG)
            }
            2 -> {
                SVColumnsDialog(view.identifier, view.surveyIdentifier, updateView = {
                    view.columns = it.columns
                    savedViewsViewModel.updateSavedView(view)
                    filterView()
                    initViews(view)
                }).show(childFragmentManager, COLUMNS_DIALOG_TAG)
            }
        }
    }

    private fun getSavedView() {
        // requireArguments throws if the fragment was created without arguments. Missing keys
        // become empty strings and are still passed on to the loads.
        viewId = requireArguments().getString("SAVED_VIEW_ID") ?: ""
        savedViewsViewModel.selectedSurvey = requireArguments().getString("surveyIdentifier") ?: ""
        savedViewsViewModel.getSavedView(viewId)
        savedViewsViewModel.getSurveyBySurveyIdentifier(savedViewsViewModel.selectedSurvey)
        // Both shared case items are reset to fresh objects on every load, including reloads
        // triggered by updateViews.
        sharedViewModel.caseItem = CaseItem()
        sharedViewModel.oldCase = CaseItem()


    }

    private lateinit var savedViewAdapter: SavedViewColumnAdapter
    private lateinit var headerViewAdapter: SavedViewHeaderAdapter
    /**
     * Switches the screen to another saved view, and the savedView observer rebuilds the grid when
     * the load lands. The survey is not reloaded here: getAllData keeps using the survey and items
     * already held by the view model, and falls back to the view's own only when those are null.
     */
    fun updateViewId(viewId: String) {
        this.viewId = viewId
        // a reload after an update reads the arguments: they name this view now
        requireArguments().putString("SAVED_VIEW_ID", viewId)
        savedViewsViewModel.getSavedView(viewId)
    }

    private fun observeAll() {
        // Removing the observers first means a second call replaces them instead of adding
        // duplicates that would each trigger getAllData.
        savedViewsViewModel.savedView.removeObservers(viewLifecycleOwner)
        savedViewsViewModel.responses.removeObservers(viewLifecycleOwner)
        savedViewsViewModel.survey.removeObservers(viewLifecycleOwner)
        savedViewsViewModel.surveyUiItems.removeObservers(viewLifecycleOwner)
        // Each of the four sources triggers a full rebuild, so a load that updates all four can
        // rebuild the grid up to four times. getAllData itself skips the work while the saved view
        // is still null.
        savedViewsViewModel.savedView.observe(viewLifecycleOwner) {
            getAllData()
        }
        savedViewsViewModel.responses.observe(viewLifecycleOwner) {
            if (it != null) getAllData()
        }
        savedViewsViewModel.survey.observe(viewLifecycleOwner) {
            if (it != null) getAllData()
        }

        savedViewsViewModel.surveyUiItems.observe(viewLifecycleOwner) {
            if (it != null) getAllData()
        }
    }

    private fun getAllData() {

        lifecycleScope.launch {
            // Only the saved view is required. Responses, survey and items each fall back to the
            // copy inside the saved view when their own LiveData has no value yet.
            val savedView = withContext(Dispatchers.IO) {
                savedViewsViewModel.savedView.value
            }
            if (savedView != null) {
                val responses = withContext(Dispatchers.IO) {
                    savedViewsViewModel.responses.value ?: savedView.responses
                }
                val survey = withContext(Dispatchers.IO) {
                    savedViewsViewModel.survey.value ?: savedView.survey
                }
                val uiItems = withContext(Dispatchers.IO) {
                    savedViewsViewModel.surveyUiItems.value ?: savedView.survey.items
                }
                savedView.title.setTitle()
                    this@SavedViewFragment.view = savedView
                    // Copied into a new list so that the reassignments made by filterView and
                    // sorting replace only this fragment's list. The Response objects themselves
                    // are shared, and getResItems changes them in place.
                    this@SavedViewFragment.view.responses = ArrayList(responses)
                    this@SavedViewFragment.view.survey = survey
                    this@SavedViewFragment.view.survey.items = uiItems
                    // Padding happens before filtering and building, so a response that never
                    // answered an item still has a blank entry. Filters see it as blank and
                    // initViews gives it a "-" cell, which keeps every survey column the same
                    // length.
                    this@SavedViewFragment.view.responses.forEach {
                        getResItems(it)
                    }
                    filterAdapter.setView(this@SavedViewFragment.view)
                    filterView()
                    initViews(this@SavedViewFragment.view)

            }

        }
    }

    /**
     * Keeps the header and columns recyclers scrolled in step. Each recycler's tag is its index in
     * `views`, and lastTouched holds the index of the one that last saw a finger go down. The
     * value -1 means no touch yet, so scrolls that happen before any touch are not mirrored.
     */
    private fun combineScrolls() {
        val views = arrayListOf(
            binding.headerRecycler,
            binding.columnsRecycler
        )
        var lastTouched = -1
        views.forEachIndexed { index, recyclerView ->
            recyclerView.tag = index
        }

        // Returning false lets every touch continue to the recycler; the listener only records
        // which one was touched. When a new touch lands on the other recycler, the old one's fling
        // is stopped first, otherwise it would keep moving on its own, no longer mirrored, and the
        // two would drift apart.
        val combinedOnItemTouchListener = object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                val currentTouched = rv.tag as Int
                if (e.action == MotionEvent.ACTION_DOWN) {
                    if (lastTouched != -1 && lastTouched != currentTouched) {
                        views[lastTouched].stopScroll()
                    }
                    lastTouched = currentTouched
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        }
        views.forEach { recycler ->
            recycler.addOnItemTouchListener(combinedOnItemTouchListener)
        }

        // scrollBy on the other recycler fires that recycler's own onScrolled, but its tag differs
        // from lastTouched, so the echo stops there. For example, a fling on the columns recycler
        // (tag 1) scrolls it by dx 30, the header is scrolled by 30, and the header's callback,
        // with tag 0, does nothing.
        val combinedOnScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // only the recycler being touched drives the others
                if (recyclerView.tag == lastTouched) {
                    views.forEach { if (it != recyclerView) it.scrollBy(dx, dy) }
                }
            }
        }
        views.forEach { recycler ->
            recycler.addOnScrollListener(combinedOnScrollListener)
        }

    }

    /**
     * Builds one Column per enabled survey column and per enabled metadata column. Each column is
     * a list of Rows whose first row is the header and whose remaining rows are cells, one per
     * response in the current filtered and sorted order. The columns are then reordered, and the
     * header row of each is also sent to the header recycler.
     */
    private fun initViews(sView: SavedView) {

        val columns = arrayListOf<Column>()
        // A disabled survey column still adds a Column with no rows. The ordering step below drops
        // it, because it only takes columns that have a first row.
        sView.columns.surveyColumns.forEach {
            val rows = arrayListOf<Row>()
            if (it.value) {
                // The header row takes the label and type of the first survey item whose
                // identifier equals the column key.
                for (uiItem in sView.survey.items) {
                    if (uiItem.identifier == it.key) {
                        rows.add(
                            Row(
                                id = it.key,
                                value = uiItem.label,
                                type = uiItem.type
                            )
                        )
                        break
                    }
                }

                // A cell is added only for responses whose item map has this key with a non-null
                // value. getResItems' blank padding is what makes unanswered items show as "-"
                // here rather than being left out.
                sView.responses.forEach { response ->
                    response.items?.forEach { item ->
                        if (item.key == it.key && item.value != null) {
                            val responseId = response.identifier
                            // A cell counts as on the server only when the response was both
                            // inserted and updated there.
                            val responseSynced = response.insertedOnServer && response.updatedOnServer
                            if (item.value.isNullOrBlank()) {
                                rows.add(Row(
                                    id = it.key,
                                    value = "-",
                                    type = sView.survey.getTypeById(it.key),
                                    responseId = responseId,
                                    insertedOnServer = responseSynced
                                ))
                            } else
                                when (sView.survey.getTypeById(it.key)) {
                                    "Dropdown", "Choice" -> {

                                        // Choice values are mapped to their labels, then getTitle
                                        // fills in any @-references inside those labels.
                                        rows.add(
                                            Row(
                                                id = it.key,
                                                value = getTitle(
                                                    getChoices(
                                                        item.value!!,
                                                        item.key
                                                    )
                                                ),
                                                type = sView.survey.getTypeById(it.key),
                                                responseId = responseId,
                                                insertedOnServer = responseSynced
                                            )
                                        )
                                    }
                                    "Date" -> {
                                        // For example "1700000000.6" rounds to 1700000001 seconds,
                                        // which is 1700000001000 ms, and is formatted in the
                                        // device's default time zone.
                                        val date = Date(item.value!!.toDouble().roundToLong() * 1000)
                                        rows.add(
                                            Row(
                                                id = it.key,
                                                value = GeneralUtils.toString(
                                                    date,
                                                    "dd MMM yyyy HH:mm a",
                                                    TimeZone.getDefault()
                                                ),
                                                type = sView.survey.getTypeById(it.key),
                                                responseId = responseId,
                                                insertedOnServer = responseSynced
                                            )
                                        )
                                    }
                                    else -> {
                                        // Every other type, free text included, passes through
                                        // getTitle. An answer containing "@" followed by an item
                                        // identifier is therefore shown with that item's answer
                                        // substituted.
                                        rows.add(
                                            Row(
                                                id = it.key,
                                                value = getTitle(item.value!!),
                                                type = sView.survey.getTypeById(it.key),
                                                responseId = responseId,
                                                insertedOnServer = responseSynced
                                            )
                                        )
                                    }
                                }
                        }
                    }
                }

            }
            columns.add(Column(rows))
        }

        // Only enabled metadata columns are built. Their header row uses the key itself as both id
        // and text, so the header recycler shows the key.
        sView.columns.metadataColumns.forEach {
            if(it.value){
                val rows = arrayListOf<Row>()
                rows.add(Row(it.key, it.key))
                sView.responses.forEach { response ->
                val responseId = response.identifier
                val responseSynced = response.insertedOnServer && response.updatedOnServer
                // CREATION_DATE shows creation.time as text and LAST_EDITED_ON shows
                // revisionDate's own toString. Keys other than these four produce a column that
                // has only its header row.
                when(it.key){
                    "LAST_EDITED_BY" -> rows.add(Row("LAST_EDITED_BY", response.name, responseId = responseId, insertedOnServer = responseSynced))
                    "LAST_EDITED_ON" -> rows.add(Row("LAST_EDITED_ON", response.revisionDate.toString(), responseId = responseId, insertedOnServer = responseSynced))
                    "CREATION_DATE" -> rows.add(Row("CREATION_DATE", response.creation.time.toString(), responseId = responseId, insertedOnServer = responseSynced))
                    "FORM_TITLE" -> rows.add(Row("FORM_TITLE", sView.survey.title, responseId = responseId, insertedOnServer = responseSynced))
                }
                }
                columns.add(Column(rows))
            }
        }

        // Columns are placed in the order of the ids in view.columns.columns, matched by the id of
        // each column's first row. Ids with no built column are skipped, and built columns whose
        // id is not listed are left out. For example, ids ["b", "a"] over built columns a, b give
        // b, a.
        val sortedColumns = arrayListOf<Column>()
        sView.columns.columns.forEach{ colId ->
            for (column in columns) {
                if(column.columns.size > 0 && column.columns[0].id == colId){
                    sortedColumns.add(column)
                    break
                }
            }
        }
        savedViewAdapter.submitList(sortedColumns)

        // One header entry per displayed column, taken from its first row. The header recycler
        // therefore holds the same number of items, in the same order, as the columns recycler
        // that combineScrolls pairs it with.
        val rows = arrayListOf<Row>()
        sortedColumns.forEach { sc ->
            if(sc.columns.size > 0){
                rows.add(Row("",sc.columns[0].value))
            }
        }

        headerViewAdapter.submitList(rows)

    }

    /**
     * Turns a comma-separated answer into the labels of the matching choices of item id, joined
     * with ", " in the answer's order. Values with no matching choice are dropped: with choices 2
     * → "Red" and 5 → "Blue", "5,2" gives "Blue, Red" and "5,9" gives "Blue". No match at all
     * yields "".
     */
    fun getChoices(value: String, id: String): String {
        val choices: ArrayList<String> = ArrayList()
        val ids = value.split(",")
        for (i in ids.indices) {
            for (j in view.survey.getItemById(id).options.choices) {
                if (j.value == ids[i]) {
                    choices.add(j.label)
                    break
                }
            }
        }

        val label = StringBuilder()
        for (i in choices.indices) {
            if (i < choices.size - 1) {
                label.append(choices[i]).append(", ")
            } else {
                label.append(choices[i])
            }
        }
        return label.toString()
    }

    /**
     * Looks up responseId among the responses currently held, so after filtering only visible
     * responses can match. If none does, sharedViewModel.response keeps its earlier value and the
     * Survey below is built from it.
     */
    override fun onViewClick(responseId: String) {

        sharedViewModel.caseItem = CaseItem().apply { hidden = false }

        var responses = view.responses
        for (i in responses.indices) {
            if (responses[i].identifier == responseId) {
                sharedViewModel.response = SurveyResponses(
                    identifier = responses[i].identifier,
                    survey = responses[i].survey,
                    title = view.survey.title
                )
                sharedViewModel.response.caseIdentifier = responses[i].caseIdentifier
                sharedViewModel.caseItem.uri = responses[i].caseIdentifier
                break
            }
        }
        val survey = Survey(
            hexIdentifier = sharedViewModel.response.survey,
            surveyB64 = sharedViewModel.response.surveyB64,
            title = sharedViewModel.response.title
        )
        sharedViewModel.survey = survey
        // Set to true here, whereas addResponseClick sets responseEditFlag to false before opening
        // a new response.
        sharedViewModel.responseEditFlag = true
        sharedViewModel.fromSavedViews = true
        // INTENT_FROM carries this class's simple name to the destination.
        val args = bundleOf("INTENT_FROM" to javaClass.simpleName)
        findNavController().navigate(R.id.responsePreviewFragment, args)

    }

    /**
     * Reorders view.responses by the first sort rule only; any further rules are ignored. The rule
     * applies only when its id is a key in the survey or metadata column maps, whether enabled or
     * not. The key extracted from each response depends on the survey type of the id.
     */
    fun sorting() {
        if (view.sorting.isNotEmpty() && (view.columns.surveyColumns.any { it.key ==  view.sorting[0].id} || view.columns.metadataColumns.any { it.key ==  view.sorting[0].id})) {
            // Choice types sort by label text. Number and Date sort by the value as a Float, with
            // unparsable values as 0.0. Anything else sorts by the raw answer string, or "" when
            // the response has no such item. The LAST_EDITED_ON and CREATION_DATE branches apply
            // only when getTypeById returns those names for the id.
            val selector = when(view.survey.getTypeById(view.sorting[0].id)) {
                "Dropdown", "Choice" -> { res: Response ->
                    var choice = ""
                    res.items?.forEach { item ->
                        if (item.key == view.sorting[0].id) {
                            choice = getChoices(item.value!!, item.key)
                            return@forEach
                        }
                    }
                    choice
                }
                "Number", "Date" -> { res: Response ->
                    var number = 0.0F
                    res.items?.forEach { item ->
                        if (item.key == view.sorting[0].id) {
                            number = item.value!!.toFloatOrNull() ?: 0.0F
                            return@forEach
                        }
                    }
                    number
                }
                "LAST_EDITED_ON" -> { res: Response ->
                    res.revisionDate
                }
                "CREATION_DATE" -> { res: Response ->
                    res.creation!!.time
                }
                else -> { res: Response ->
                    var item = ""
                    res.items?.forEach {
                        if (it.key == view.sorting[0].id) {
                            item = it.value!!
                            return@forEach
                        }
                    }
                    item
                }
            }

            // sortedWith is stable, so ties keep their current order, and reversing for descending
            // flips that tie order too. For a Number column, "3", "10" and "" give 0.0, 3, 10
            // ascending and 10, 3, 0.0 descending.
            var responses = view.responses.sortedWith(compareBy(selector))
            if (view.sorting[0].desc) responses = responses.reversed()
            view.responses = ArrayList(responses)
        }
    }

    /**
     * Applies the view's filters to view.responses in two levels. Each condition group yields a
     * list of matching responses, and the outer operator then combines the group lists. Sorting
     * runs afterwards whether or not there are any conditions.
     */
    private fun filterView() {
        if (view.viewFilters.conditions.size > 0) {
            /*Inner Level Conditions*/
            val conditions = view.viewFilters.conditions
            // One entry per condition group, in group order.
            val conditionList = ArrayList<ArrayList<Response>>()
            conditions.forEach { condition ->
                val logicalOperator = condition.innerLogicalOperator
                // With "&&", each sub-condition filters the survivors of the previous one. With
                // "||", each filters the full starting list and its matches are merged into
                // orResponses without duplicates. With any other operator, the group's list is the
                // unfiltered starting list, so that group excludes nothing.
                var responses = view.responses
                val orResponses = ArrayList<Response>()

                condition.conditions.forEach {
                    val filtered = arrayListOf<Response>()
                    // For an item id, the value is the response's answer to that item, and items
                    // must be non-null. A response with no entry for the item is never added, so
                    // unanswered items can match only through getResItems' blank padding.
                    if(GeneralUtils.isId(it.id)) {
                        for (res in responses) {
                            res.items!!.forEach { resItem ->
                                if (resItem.key == it.id) {
                                    val value = resItem.value

                                    if (resolveCondition(value, it)) {
                                        filtered.add(res)
                                    }
                                    return@forEach
                                }
                            }
                        }
                    } else {
                        for (res in responses) {
                            // Metadata ids are read from the response itself. A null creation
                            // gives the text "null", which counts as existing. FORM_TITLE is the
                            // same for every response, and an unknown id gives "".
                            val value = when(it.id) {
                                "LAST_EDITED_BY" -> res.name
                                "LAST_EDITED_ON" -> res.revisionDate.toString()
                                "CREATION_DATE" -> res.creation?.time.toString()
                                "FORM_TITLE" -> view.survey.title
                                else -> ""
                            }

                            if (resolveCondition(value, it)) {
                                filtered.add(res)
                            }
                        }
                    }

                    if(logicalOperator == "&&"){
                        responses = filtered
                    } else if(logicalOperator == "||"){
                        filtered.forEach { f -> if (!orResponses.contains(f)) orResponses.add(f) }
                    }
                }
                conditionList.add(if (logicalOperator == "||") orResponses else responses)
            }


            /*Outer Level Operation*/
            if(view.viewFilters.logicalOperator == "&&"){
                // A response is kept only if its identifier appears in every group's list, and the
                // result keeps view.responses' order. For example, group lists {r1, r2} and {r2,
                // r3} keep only r2.
                val fList = ArrayList<Response>()
                for (res in view.responses) {
                    var con = false
                    for (conditionResponses in conditionList) {
                        con = false
                        for (res2 in conditionResponses) {
                            con = res.identifier == res2.identifier
                            if (con) break
                        }
                        if(!con) break
                    }
                    if(con){
                        fList.add(res)
                    }
                }
                view.responses = fList
            } else  if(view.viewFilters.logicalOperator == "||"){
                // The union of all group lists in group order, with duplicates removed by
                // equality. An outer operator other than "&&" or "||" leaves view.responses as it
                // was.
                val fList = ArrayList<Response>()
                conditionList.forEach {
                    it.forEach { f ->
                        if(!fList.contains(f)){
                            fList.add(f)
                        }
                    }
                }
                view.responses = fList
            }


         }

            sorting()
    }

    /**
     * Decides one sub-condition for a value that may be null. Text operators compare raw strings,
     * and textNotEqual and textNotContains are true for a null value. Numeric operators go through
     * getDigit, so null or non-numeric text counts as 0.0: "abc" tested with "<" against "5" is
     * true. An unknown operator passes every value.
     */
    fun resolveCondition(value: String?, condition: SVCondition): Boolean {
        return when (condition.conditionOperator) {
            "exists" -> value != null && value?.isNotBlank() == true
            "notExists" -> value == null || value?.isBlank() == true
            "textEqual" -> value == condition.value
            "textNotEqual" -> value != condition.value
            "textStartsWith" -> value?.startsWith(condition.value) == true
            "textEndsWith" -> value?.endsWith(condition.value) == true
            "textContains" -> value?.contains(condition.value) == true
            "textNotContains" -> value?.contains(condition.value) != true
            "setEqual" -> setEqual(value, condition)
            "setNotEqual" -> setNotEqual(value, condition)
            "setContains" -> setContains(value, condition)
            "setNotContains" -> setNotContains(value, condition)
            "=" -> getDigit(value) == getDigit(condition.value)
            "≠" -> getDigit(value) != getDigit(condition.value)
            "<" -> getDigit(value) < getDigit(condition.value)
            "≤" -> getDigit(value) <= getDigit(condition.value)
            ">" -> getDigit(value) > getDigit(condition.value)
            "≥" -> getDigit(value) >= getDigit(condition.value)
            else -> true
        }
    }

    /**
     * There are three cases. A single non-empty value with a non-empty condition is parsed and
     * compared as Double text, so "3" and "3.0" both read "3.0" and match. A comma list is split
     * and each part is compared numerically, so "1,4,7" contains "4". Anything else falls back to
     * a plain substring test, which is false for a null value. The parsing cases need numeric
     * text.
     */
    private fun setNotContains(
        value: String?,
        condition: SVCondition
    ): Boolean {
        return if(value != null && value != "" && condition.value != "" && !value.contains(",")){
            value.toDouble().toString().contains(condition.value.toDouble().toString()) != true
        } else if(value?.contains(",") == true){
            value.split(",").none {
                it.toDouble() == condition.value.toDouble()
            }
        } else{
            value != null && !value.contains(condition.value)
        }
    }

    /**
     * Same three cases as setNotContains without the negation: "1,4,7" against "4" is true, and a
     * null value is false.
     */
    private fun setContains(value: String?, condition: SVCondition): Boolean {
        return if(value != null && value != "" && condition.value != "" && !value.contains(",")){
            value.toDouble().toString().contains(condition.value.toDouble().toString()) == true
        } else if(value?.contains(",") == true){
            value.split(",").any {
                it.toDouble() == condition.value.toDouble()
            }
        } else {
            value?.contains(condition.value) == true
        }
    }

    /**
     * A single non-empty value is compared numerically, so "4" and "4.0" are equal and this
     * returns false. Otherwise the strings must match exactly, so "1,2" and "2,1" count as
     * different.
     */
    private fun setNotEqual(value: String?, condition: SVCondition): Boolean {
        return if(value != null && value != "" && condition.value != "" && !value.contains(",")){
            value.toDouble() != condition.value.toDouble()
        } else{
            value != condition.value
        }
    }

    /**
     * Same two cases as setNotEqual, with the result inverted.
     */
    private fun setEqual(value: String?, condition: SVCondition): Boolean {
        return if(value != null && value != "" && condition.value != "" && !value.contains(",")){
            value.toDouble() == condition.value.toDouble()
        } else{
            value == condition.value
        }
    }

    /**
     * Adds a blank "" entry, in place, for every survey item a response has no answer for. Padding
     * happens only when the response has fewer entries than the survey has items, so a response
     * with as many entries but different keys is left as it is. With no survey items, nothing
     * happens.
     */
    fun getResItems(res: Response) {
        if ((res.items?.size ?: 0) < view.survey.items.size) {
            view.survey.items.forEach {
                if (res.items!!.none { resItem -> resItem.key == it.identifier }) {
                        res.items?.put(it.identifier,"")
                }
            }
        }
    }


    /**
     * Null or non-numeric text gives 0.0, so such values compare equal to a condition of "0".
     */
    fun getDigit(value: String?): Double {
        var number = 0.0
        if (value != null && value.toDoubleOrNull() != null) {
            number = value.toDouble()
        }
        return number
    }

    /**
     * Builds a new bottom sheet listing the selected investigation's surveys each time it is
     * called. Its adapter gets this fragment as callback, and surveyClick handles the pick.
     */
    private fun newForm() {
            val binding2 = BottomSheetSurveyListBinding.inflate(
                LayoutInflater.from(
                    requireActivity()
                ), null, false
            )
            mSurveyDialog = BottomSheetDialog(requireActivity(), R.style.SheetDialog)
            mSurveyDialog!!.setContentView(binding2.root)

            val adapter = SurveyListRecyclerAdapter(this)
            val spacing = GeneralUtils.convertDpToPixel(16f, requireActivity()).toInt()
            val padding = GeneralUtils.convertDpToPixel(32f, requireActivity()).toInt()
            binding2.recyclerViewSurveyList.adapter = adapter
            binding2.recyclerViewSurveyList.addItemDecoration(
                RecyclerItemDecorator(
                    spacing,
                    padding,
                    1
                )
            )
            // A null list is ignored. An empty one also shows the no-forms layout.
            investigationViewModel.getInvestigationSurveyList(prefs.selectedInvestigation())
                .observe(viewLifecycleOwner) { surveys ->
                    if (surveys != null) {
                        adapter.submitList(surveys)
                        if (surveys.isEmpty()) {
                            binding2.constraintNoForms.visibility = View.VISIBLE
                        }
                    }
                }

        // The support link opens the email app addressed to the support string resource.
        binding2.support.setOnClickListener{
            val email = getString(R.string.support_email)
            GeneralUtils.openEmailApp(email, requireActivity())
        }

            mSurveyDialog?.show()

    }

    /**
     * Copies the picked entry's fields into a Survey and starts a new response with it.
     */
    override fun surveyClick(survey: SurveyAndReminder) {
        mSurveyDialog?.dismiss()
        val selectedSurvey = Survey(
            hexIdentifier = survey.hexIdentifier,
            investigation = survey.investigation,
            uri = survey.uri,
            surveyB64 = survey.surveyB64,
            creation = survey.creation,
            revision = survey.revision,
            title = survey.title,
            reminders = survey.reminders
        )
        addResponseClick(selectedSurvey)
    }

    /**
     * Uses a fresh SurveyResponses and responseEditFlag false, unlike onViewClick, which fills in
     * an existing response and sets the flag true.
     */
    private fun addResponseClick(survey: Survey) {
        sharedViewModel.survey = survey
        sharedViewModel.response = SurveyResponses()
        sharedViewModel.responseEditFlag = false
        val args = bundleOf("INTENT_FROM" to javaClass.simpleName)
        findNavController().navigate(R.id.newResponseFragment, args)
    }

    override fun reminderClick(survey: SurveyAndReminder) {

    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.responses_menu, menu)
        addMenu(menu)
    }

    /**
     * A menu item with an action view does not deliver its own clicks to onOptionsItemSelected, so
     * the click is forwarded by hand. If the item has no action view, nothing is attached.
     */
    private fun addMenu(menu: Menu) {
        val addItem = menu.findItem(R.id.add)
        addItem.actionView?.setOnClickListener { onOptionsItemSelected(addItem) }
    }

    /**
     * The add item is consumed here and goes through the billing check; other items go to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Timber.e("clicked on item")
        return when (item.itemId) {

            R.id.add -> {
                billingConditionCheck()
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Reads the locally stored billing for the selected investigation off the main thread, then
     * decides on the main thread. No billing record means nothing happens. A delinquent account
     * shows the billing issue dialog, and a free trial whose provisionedUntil is already past
     * shows it with the trial flag. In every other case, including a trial with no end date and
     * any non-trial account, the survey picker opens.
     */
    private fun billingConditionCheck() {
        lifecycleScope.launch {

            val billing: InvestigationBilling? =
                withContext(Dispatchers.IO) {
                    investigationViewModel.getLocalBilling(prefs.selectedInvestigation())
                }
        if (billing != null) {
            val delinquent = billing.delinquent

            if (delinquent) {
            BillingIssueDialog().show(childFragmentManager, "BILLING_ISSUE_DIALOG_TAG")
        } else {
                val provisionedUntil = billing.provisionedUntil

                /* Check if trial expired */
                val isTrial = billing.freeTrial
                if (isTrial && provisionedUntil != null) {
                    if (provisionedUntil.before(Date())) {
                        BillingIssueDialog("",isTrial).show(childFragmentManager, "BILLING_ISSUE_DIALOG_TAG")
                    } else newForm()
                } else newForm()

            }
        }
        }
    }

    /**
     * Reloads the view and its survey, and the observers rebuild the grid when the results arrive.
     * The spinner is cleared after a fixed 2000 ms, whether or not loading has finished.
     */
    override fun onRefresh() {
        savedViewsViewModel.getSavedView(viewId)
        savedViewsViewModel.getSurveyBySurveyIdentifier(savedViewsViewModel.selectedSurvey)
        Handler(Looper.getMainLooper()).postDelayed({
            binding.swipeRefreshLayout.isRefreshing = false
        }, 2000)
    }

    /**
     * Tags under which dialogs are added to childFragmentManager.
     */
    companion object {
        const val COLUMNS_DIALOG_TAG = "COLUMNS_DIALOG_TAG"
        const val FILTERS_DIALOG_TAG = "FILTERS_DIALOG_TAG"
        const val SORT_DIALOG_TAG = "SORT_DIALOG_TAG"
        const val SAVED_VIEW_DIALOG_TAG = "SAVED_VIEW_DIALOG_TAG"
        const val OPTIONS_DIALOG_TAG = "OPTIONS_DIALOG_TAG"
    }

    fun getTitle(content: String) : String {
        val items = view.survey.items
        var tempContent = content
        if(tempContent.contains("@")) {
            val split = tempContent.split("@")
            if(split.isNotEmpty()) {
                // Compiled once per call and used for every word.
                val pattern = Pattern.compile("^[0-9a-f]{6}\$")
                val map = HashMap<String, String>()
                split.forEach { word ->
                    val revWord = word.split(" ")
                    revWord.forEach {
                        val matcher = pattern.matcher(it.trim())
                        if(matcher.matches()) {
                            // the first response that answered the referenced item supplies the text
                            itemLoop@ for (iter in items) {
                                if(iter.identifier == it) {
                                    // The substituted text therefore depends on the current
                                    // filtered and sorted order of view.responses.
                                    for (res in view.responses) {
                                        val resItems = res.items!!.entries.firstOrNull { entry -> entry.key == iter.identifier }
                                            ?: continue
                                        var refWord = ""

                                        if(iter.type == "Choice" || iter.type == "Dropdown") {
                                            // A single-choice item shows the label of the choice
                                            // matching the answer. Labels that themselves contain
                                            // "@" are resolved by a recursive getTitle call.
                                            if(iter.options.maximumChoicesCount == 1) {
                                                iter.options.choices.forEach { choice ->
                                                    if (choice.value == resItems.value) {
                                                        refWord = if(choice.label.contains("@")) {
                                                            getTitle(choice.label)
                                                        } else choice.label
                                                    }
                                                }
                                            } else {
                                                // For multi-choice answers the labels follow the
                                                // order in which choices are defined, not the
                                                // answer's order as in getChoices. Each label
                                                // containing "@" is resolved recursively before the
                                                // labels are joined with ", ".
                                                val tempChoices: ArrayList<String> = ArrayList()
                                                iter.options.choices.forEach { choice ->
                                                    val ids = (resItems.value ?: "").split(",")
                                                    for (i in ids.indices) {
                                                        if (choice.value == ids[i]) {

                                                            tempChoices.add(choice.label)
                                                        }
                                                    }
                                                }

                                                val label = StringBuilder()
                                                for (i in tempChoices.indices) {
                                                    var choice = tempChoices[i]
                                                    if (i < tempChoices.size - 1) {
                                                        if(choice.contains("@")) {
                                                            choice = getTitle(choice)

                                                        }
                                                        label.append(choice).append(", ")
                                                    } else {
                                                        if(choice.contains("@")) {
                                                            choice = getTitle(choice)
                                                        }
                                                        label.append(choice)
                                                    }
                                                }
                                                refWord = label.toString()

                                            }

                                        } else if(iter.type == "Date") {
                                            // A blank date answer leaves refWord empty, which
                                            // later becomes the ten-dot placeholder. The mode
                                            // picks the format: date only, time only, or both in
                                            // the default time zone.
                                            if(resItems.value?.isNotBlank() == true) {
                                                refWord = when(iter.options.mode) {
                                                    "date" -> {
                                                        // Date answers here are seconds, possibly fractional,
                                                        // rounded as in the roundToLong path in initViews.
                                                        val date = Date(resItems.value!!.toDouble().roundToLong() * 1000)
                                                        GeneralUtils.toString(date, "dd/MMM/yyyy")
                                                    }
                                                    "time" -> {
                                                        val time = Date(resItems.value!!.toDouble().roundToLong() * 1000)
                                                        GeneralUtils.toString(time, "HH:mm a")
                                                    }
                                                    else -> {
                                                        val date2 = Date(resItems.value!!.toDouble().roundToLong() * 1000)
                                                        GeneralUtils.toString(date2, "dd MMM yyyy HH:mm a", TimeZone.getDefault())
                                                    }
                                                }
                                            }
                                        } else {
                                            // Any other type uses the trimmed answer, or "" when
                                            // it is null.
                                            refWord = resItems.value?.trim() ?: ""
                                        }
                                        // The break leaves the item loop once the first response
                                        // that answered the item has been used.
                                        map.put("@$it", refWord)
                                        break@itemLoop
                                    }
                                }
                            }
                        }
                    }
                }

                // Each reference is replaced everywhere it occurs in the text, and a blank answer
                // is replaced by "..........".
                map.forEach { (k,v) ->
                    tempContent = tempContent.replace(k, v.ifBlank { ".........." })
                }

            }
        }
        return tempContent

    }

}
