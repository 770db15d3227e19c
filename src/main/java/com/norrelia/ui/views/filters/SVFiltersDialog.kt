/*
 * A bottom sheet for editing a saved view's filter groups and their conditions, stepping through
 * several screens inside one sheet: the filter list, field choice, operator choice, value entry or
 * choice pick, and a per-condition options menu. It loads the saved view and its survey through
 * SavedViewsViewModel and merges the three observed streams into one SavedView that it edits in
 * place. Each adapter calls back through SVConditionInterface, and each callback changes
 * selectedCondition, swaps the visible list and sets currentScreen so Cancel/Back can step back.
 * Done hands the edited SavedView to updateView and closes the sheet.
 */
package com.norrelia.ui.views.filters

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norrelia.data.model.SVCondition
import com.norrelia.data.model.SVInnerFilter
import com.norrelia.data.model.SavedView
import com.norrelia.data.model.SurveyUiItem
import com.norrelia.databinding.DialogSvFiltersBinding
import com.norrelia.network.models.OptionChoices
import com.norrelia.ui.views.SavedViewsViewModel
import com.norrelia.utils.GeneralUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * viewId and surveyId choose which saved view init asks the view model to load, and updateView
 * receives the edited view only when Done is pressed, so Cancel on the list screen drops every
 * edit.
 */
class SVFiltersDialog(
    private var viewId: String = "",
    var surveyId: String = "",
    val updateView: (SavedView) -> Unit = {}
) : BottomSheetDialogFragment(), SVConditionInterface {

    private lateinit var binding: DialogSvFiltersBinding
    // The screen being shown, which cancelAction uses to step back: 0 filter list, 1 choose field,
    // 2 choose operator, 3 typed value, 4 choice list, 5 options menu.
    private var currentScreen = 0

    private val savedViewsViewModel: SavedViewsViewModel by viewModel()
    // Stays a blank SavedView until the first observer fires, and the observers rebuild it from
    // the saved view, survey and survey items as each one arrives.
    private var savedView: SavedView = SavedView()
    // The condition being edited. The value text watcher, operatorAdapter and the choices adapter
    // all write through this reference, so each new selection must be handed to them again.
    private var selectedCondition: SVCondition = SVCondition()

    private lateinit var filterAdapter: SVFiltersAdapter
    private lateinit var fieldAdapter: SVFieldAdapter
    // Built once with the blank initial condition, so onFieldClick and cancelAction set its
    // selectedCondition again before each use.
    lateinit var operatorAdapter: SVOperatorAdapter

    override fun onStart() {
        super.onStart()

        // The fragment's view sits inside the sheet container, and BottomSheetBehavior is read
        // from that container to open the sheet half expanded and let it stretch past its content
        // height.
        val bottomSheet = requireView().parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        behavior.isFitToContents = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSvFiltersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A copy the system makes anew after a rotation or a restore has no caller to answer, so it closes.
        if (savedInstanceState == null) init() else dismiss()
    }

    // Starts the load, then wires the observers, adapters and buttons. prepareData runs on every
    // emission and uses filterAdapter, which is created only after the observe calls.
    private fun init() {
        savedViewsViewModel.getLocalSavedView(viewId, surveyId)
        // Keeps the survey already held, because replacing savedView would otherwise drop a survey
        // or items that arrived earlier.
        savedViewsViewModel.savedView.observe(viewLifecycleOwner) { sv ->
            val survey = savedView.survey
            savedView = sv
            savedView.survey = survey
            prepareData()
        }
        // Keeps the items already held across the survey swap, so the order in which the three
        // streams arrive does not lose data.
        savedViewsViewModel.survey.observe(viewLifecycleOwner) { survey ->
            val items = savedView.survey.items
            savedView.survey = survey
            savedView.survey.items = items
            prepareData()
        }
        // Writes the items into whichever survey object savedView holds at that moment.
        savedViewsViewModel.surveyUiItems.observe(viewLifecycleOwner) { items ->
            val survey = savedView.survey
            survey.items = items
            prepareData()
        }

        filterAdapter = SVFiltersAdapter(this)
        binding.filterRecycler.adapter = filterAdapter

        binding.cancel.setOnClickListener {
            cancelAction()
        }

        // Each edit is copied into selectedCondition.value, so a typed value is stored with no
        // separate confirm step.
        binding.value.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                selectedCondition.value = s.toString()
            }
        })

        // Sends the same SavedView object that the screens changed in place.
        binding.done.setOnClickListener {
            updateView(savedView)
            dismiss()
        }

        fieldAdapter = SVFieldAdapter(this, null)
        binding.fieldRecycler.adapter = fieldAdapter

        operatorAdapter = SVOperatorAdapter(selectedCondition, this)
        binding.operatorRecycler.adapter = operatorAdapter

    }

    // Makes sure one group with one blank condition exists, joined with "&&", gives every group
    // and condition a fresh random identifier, then shows the list from the top. It runs again on
    // each observer emission, so identifiers change each time it runs.
    private fun prepareData() {
        if (savedView.viewFilters.conditions.size == 0) {
            val condition = SVCondition(
                identifier = GeneralUtils.randomID(),
                id = "",
                conditionOperator = ""
            )
            val filter =
                SVInnerFilter(GeneralUtils.randomID(), "", arrayListOf(condition))
            filter.innerLogicalOperator = "&&"
            savedView.viewFilters.logicalOperator = "&&"
            savedView.viewFilters.conditions.add(filter)
        }
        // The menu's Duplicate and Turn into group actions find the chosen condition by
        // identifier, so every entry needs one.
        for (filter in savedView.viewFilters.conditions) {
            filter.identifier = GeneralUtils.randomID()
            for (condition in filter.conditions) {
                condition.identifier = GeneralUtils.randomID()
            }
        }
        filterAdapter.submitData(savedView.viewFilters.conditions, savedView)
        // Posted so the scroll runs after the list has laid out the new data.
        binding.filterRecycler.post { binding.filterRecycler.scrollToPosition(0) }
    }

    // Steps back one screen from currentScreen and restores the label, button text and visible
    // list of the screen it lands on. On the list screen it closes the sheet.
    private fun cancelAction() {
        when (currentScreen) {
            0 -> dismiss()
            1 -> {
                //back to filters from choose field
                currentScreen = 0
                binding.label.setText("Filter entries when")
                binding.cancel.setText("Cancel")
                binding.fieldRecycler.visibility = View.GONE
                GeneralUtils.slideAnimationRight(binding.rootView, binding.filterRecycler)
                filterAdapter.notifyDataSetChanged()
            }
            2 -> {
                //back to choose field from choose operator
                currentScreen = 1
                binding.label.setText("Choose field")
                binding.cancel.setText("Back")
                binding.fieldRecycler.visibility = View.GONE
                binding.operatorRecycler.visibility = View.GONE
                GeneralUtils.slideAnimationRight(binding.rootView, binding.fieldRecycler)
                fieldAdapter.submitList(getItems())
                fieldAdapter.notifyDataSetChanged()
            }
            // Both value screens go back to operator choice, and the operators are rebuilt from
            // the type of the field matched by selectedCondition.id.
            3, 4 -> {
                //back to operator
                currentScreen = 2
                binding.label.setText("Choose operator")
                binding.cancel.setText("Back")
                binding.valueLayout.visibility = View.GONE
                binding.choicesRecycler.visibility = View.GONE
                GeneralUtils.slideAnimationRight(binding.rootView, binding.operatorRecycler)
                val items = GeneralUtils.getOperators(getItem().type)
                operatorAdapter.selectedCondition = selectedCondition
                operatorAdapter.submitList(items)
                operatorAdapter.notifyDataSetChanged()
            }
            // The options menu returns straight to the list without acting.
            5 -> {
                //back
                currentScreen = 0
                binding.label.setText("Filter entries when")
                binding.cancel.setText("Cancel")
                binding.optionsRecycler.visibility = View.GONE
                binding.fieldRecycler.visibility = View.GONE
                GeneralUtils.slideAnimationRight(binding.rootView, binding.filterRecycler)
                filterAdapter.notifyDataSetChanged()
            }
        }
    }

    // Routes by the condition's clicked value: 1 opens field choice, 2 reopens operator choice for
    // the field already set, and 3 replays the condition's own operator so the value screen opens
    // again. Any other value only selects the condition.
    override fun onConditionClick(condition: SVCondition) {
        selectedCondition = condition

        when (condition.clicked) {
            1 -> {
                //choose field
                binding.label.setText("Choose field")
                binding.cancel.setText("Back")
                currentScreen = 1
                val items = getItems()
                fieldAdapter.submitList(items)
                binding.filterRecycler.visibility = View.GONE
                GeneralUtils.slideAnimationLeft(binding.rootView, binding.fieldRecycler)
            }

            // When no survey item matches the condition's id, a blank SurveyUiItem is passed on
            // and its type picks the operator list.
            2 -> {
                //choose operator
                var field = SurveyUiItem()
                for (item in savedView.survey.items) {
                    if (item.identifier == selectedCondition.id) {
                        field = item
                        break
                    }
                }
                onFieldClick(field)
            }

            // All three FilterOperator arguments carry the current operator, and onOperatorClick
            // reads only conditionOperator.
            3 -> {
                onOperatorClick(
                    FilterOperator(
                        selectedCondition.conditionOperator,
                        selectedCondition.conditionOperator,
                        selectedCondition.conditionOperator,
                    )
                )
            }
        }
    }

    // Stores the field's identifier as the condition's id before the operators for that field's
    // type are listed.
    override fun onFieldClick(item: SurveyUiItem) {

        binding.label.setText("Choose operator")
        binding.cancel.setText("Back")
        currentScreen = 2
        selectedCondition.id = item.identifier

        operatorAdapter.selectedCondition = selectedCondition
        val items = GeneralUtils.getOperators(item.type)
        operatorAdapter.submitList(items)
        binding.filterRecycler.visibility = View.GONE
        binding.fieldRecycler.visibility = View.GONE
        GeneralUtils.slideAnimationLeft(binding.rootView, binding.operatorRecycler)
    }

    // Stores the operator, then decides whether a value is needed. Date metadata fields and the
    // exists and notExists operators skip value entry and go straight back to the list.
    override fun onOperatorClick(operator: FilterOperator) {
        selectedCondition.conditionOperator = operator.conditionOperator

        val field = getItem()

        binding.filterRecycler.visibility = View.GONE
        binding.fieldRecycler.visibility = View.GONE
        binding.operatorRecycler.visibility = View.GONE

        // LAST_EDITED_ON and CREATION_DATE match here because getItems gives metadata columns a
        // type equal to their key.
        if (field.type != "LAST_EDITED_ON" && field.type != "CREATION_DATE" && selectedCondition.conditionOperator != "exists" && selectedCondition.conditionOperator != "notExists") {
            binding.label.setText("Choose value")
            binding.cancel.setText("Back")
            // Choice and Dropdown fields list the field's option choices on screen 4, and every
            // other type gets the text box on screen 3, filled with the current value.
            if (field.type == "Choice" || field.type == "Dropdown") {
                currentScreen = 4
                GeneralUtils.slideAnimationLeft(binding.rootView, binding.choicesRecycler)
                val adapter = SVChoicesAdapter(selectedCondition, this)
                binding.choicesRecycler.adapter = adapter
                adapter.submitList(field.options.choices)
            } else {
                currentScreen = 3
                GeneralUtils.slideAnimationLeft(binding.rootView, binding.valueLayout)
                binding.value.setText(selectedCondition.value)
            }
        } else {
            //click done
            currentScreen = 0
            binding.label.setText("Filter entries when")
            binding.cancel.setText("Cancel")
            GeneralUtils.slideAnimationRight(binding.rootView, binding.filterRecycler)
            filterAdapter.notifyDataSetChanged()
        }
    }

    // Returns to the list after a choice is picked. The choices adapter was given
    // selectedCondition when it was created.
    override fun onChoiceClick(choice: OptionChoices) {
        //click done
        currentScreen = 0
        binding.label.setText("Filter entries when")
        binding.cancel.setText("Cancel")
        binding.choicesRecycler.visibility = View.GONE
        GeneralUtils.slideAnimationRight(binding.rootView, binding.filterRecycler)
        filterAdapter.notifyDataSetChanged()
    }

    // Needs at least one entry in savedView.columns.columns, because the new condition is built
    // from the first column key and two empty strings. A group with two or more conditions gets
    // the new condition appended. A group whose only condition has no field yet reopens that
    // condition. Otherwise a new one-condition group goes in right after the given position.
    override fun addNewFilter(condition: SVInnerFilter, position: Int) {
        if (condition.conditions.size > 1) {
            val field = savedView.columns.columns[0]
            val newCondition = SVCondition(field, "", "")
            condition.conditions.add(newCondition)
            onConditionClick(newCondition)
        } else {
            // Example: a group holding one condition with id "" reopens field choice for it
            // instead of adding another blank condition.
            if (condition.conditions.size > 0 && condition.conditions[0].id == "") {
                selectedCondition = condition.conditions[0]
                onConditionClick(selectedCondition)
                filterAdapter.notifyDataSetChanged()
            } else {
                val filter =
                    SVInnerFilter(savedView.viewFilters.logicalOperator)
                val field = savedView.columns.columns[0]
                val newCondition = SVCondition(field, "", "")
                filter.conditions.add(newCondition)
                // Example: with groups [G0, G1] and position 0, the new group becomes index 1,
                // giving [G0, new, G1].
                savedView.viewFilters.conditions.add(position + 1, filter)
                selectedCondition = filter.conditions[0]
                onConditionClick(selectedCondition)
                filterAdapter.notifyDataSetChanged()
            }
        }
    }

    // Opens the options menu for one condition on screen 5. Turn into group is offered only when
    // the condition is not already in a group.
    override fun menuClick(condition: SVCondition, isGroup: Boolean) {
        selectedCondition = condition
        currentScreen = 5
        binding.label.setText("Options")
        binding.cancel.setText("Back")
        val items = arrayListOf("Remove", "Duplicate")
        if (!isGroup) items.add("Turn into group")
        val adapter = SVMenuOptionsAdapter(items, this)
        binding.optionsRecycler.adapter = adapter
        binding.filterRecycler.visibility = View.GONE
        GeneralUtils.slideAnimationLeft(binding.rootView, binding.optionsRecycler)
    }

    // Applies the chosen option to selectedCondition in savedView.viewFilters, then always returns
    // to the list through showHome.
    override fun menuSelected(menu: String) {
        when (menu) {
            "Remove" -> {
                var filter = SVInnerFilter()
                var removeFilter = false
                for (group in savedView.viewFilters.conditions) {
                    // Matching uses equality, not identifier. A group with more than one condition
                    // loses just that condition, and the loop stops there. A group that would be
                    // left empty is only marked, and the whole group is removed after the loop.
                    val condition = group.conditions.find { t -> t == selectedCondition }
                    if (condition != null) {
                        if (group.conditions.size != 1) {
                            group.conditions.remove(condition)
                            break
                        } else {
                            removeFilter = true
                            filter = group
                        }
                    }
                }
                if (removeFilter) {
                    savedView.viewFilters.conditions.remove(filter)
                }
            }

            "Duplicate" -> {
                if (savedView.viewFilters.conditions.size > 0) {
                    // Walks groups and conditions with 1-based counters, so index i and j point
                    // just past the match. That is where the copy is inserted.
                    outerloop@for (i in 1..savedView.viewFilters.conditions.size) {
                        val group = savedView.viewFilters.conditions[i - 1]
                        if (group.conditions.size > 0) {
                            for (j in 1..group.conditions.size) {
                                val condition = group.conditions[j - 1]
                                if (condition.identifier == selectedCondition.identifier) {
                                    if (group.conditions.size == 1) {
                                        // The new single-condition group holds a copy of the
                                        // condition with a new identifier.
                                        val newFilter =
                                            SVInnerFilter(
                                                identifier = GeneralUtils.randomID(),
                                                innerLogicalOperator = group.innerLogicalOperator,
                                                conditions = arrayListOf(
                                                    SVCondition(
                                                        identifier = GeneralUtils.randomID(),
                                                        id = condition.id,
                                                        conditionOperator = condition.conditionOperator,
                                                        value = condition.value
                                                    )
                                                )
                                            )
                                        // Example: selected condition alone in group 0 (i = 1), so
                                        // the copy's new group goes in at index 1, directly after
                                        // the original group.
                                        savedView.viewFilters.conditions.add(i, newFilter)
                                        filterAdapter.notifyDataSetChanged()
                                        break@outerloop
                                    } else {
                                        val newCondition =
                                            SVCondition(
                                                identifier = GeneralUtils.randomID(),
                                                id = condition.id,
                                                conditionOperator = condition.conditionOperator,
                                                value = condition.value
                                            )
                                        // Example: group [A, B, C] with B selected (j = 2) becomes
                                        // [A, B, B'], where B' has a new identifier.
                                        group.conditions.add(j, newCondition)
                                        break@outerloop
                                    }
                                }
                            }
                        }
                    }
                }
            }

            "Turn into group" -> {
                if (savedView.viewFilters.conditions.size > 0) {
                    outerloop@for (i in 1..savedView.viewFilters.conditions.size) {
                        val group = savedView.viewFilters.conditions[i - 1]
                        if (group.conditions.size > 0) {
                            for (j in 1..group.conditions.size) {
                                val condition = group.conditions[j - 1]
                                if (condition.identifier == selectedCondition.identifier) {
                                    // Inserts a copy of the condition with a new identifier
                                    // directly after it in its own group. Example: a group holding
                                    // only [A] becomes [A, A'], a two-condition group.
                                    val newCondition =
                                        SVCondition(
                                            identifier = GeneralUtils.randomID(),
                                            id = condition.id,
                                            conditionOperator = condition.conditionOperator,
                                            value = condition.value
                                        )
                                    group.conditions.add(j, newCondition)
                                    break@outerloop
                                }
                            }
                        }

                    }
                }
            }
        }
        showHome()
    }

    // Resets to the list screen and hides the field and options lists that any earlier screen may
    // have left visible.
    private fun showHome() {
        currentScreen = 0
        binding.label.setText("Filter entries when")
        binding.cancel.setText("Cancel")
        binding.fieldRecycler.visibility = View.GONE
        binding.optionsRecycler.visibility = View.GONE
        GeneralUtils.slideAnimationRight(binding.rootView, binding.filterRecycler)
        filterAdapter.notifyDataSetChanged()
    }

    // Builds the field list in the order of savedView.columns.columns. Keys that GeneralUtils.isId
    // accepts and that appear in surveyColumns are resolved through the survey. Keys found in
    // metadataColumns become items whose identifier, label and type are all the key. Keys found in
    // neither list are skipped.
    private fun getItems(): ArrayList<SurveyUiItem> {
        val items = ArrayList<SurveyUiItem>()
        for (field in savedView.columns.columns) {
            if (GeneralUtils.isId(field)) {
                for (col in savedView.columns.surveyColumns) {
                    if (col.key == field) {
                        items.add(savedView.survey.getItemById(col.key))
                        break
                    }
                }
            } else {
                // Metadata items are built here with type equal to the key, which is what
                // onOperatorClick's date checks compare against.
                for (col in savedView.columns.metadataColumns) {
                    if (col.key == field) {
                        val item = SurveyUiItem()
                        item.identifier = field
                        item.label = field
                        item.type = field
                        items.add(item)
                        break
                    }
                }
            }
        }
        // Clears every focus flag first, then marks only the first item whose identifier equals
        // the selected condition's id, so one field at most shows as chosen.
        for (item in items) {
            item.focused = false
        }
        for (item in items) {
            if (item.identifier == selectedCondition.id) {
                item.focused = true
                break
            }
        }
        return items
    }

    // Looks up the selected condition's field in survey.items only, returning a blank SurveyUiItem
    // when nothing matches.
    private fun getItem(): SurveyUiItem {
        var item = SurveyUiItem()
        for (i in savedView.survey.items) {
            if (i.identifier == selectedCondition.id) {
                item = i
                break
            }
        }
        return item
    }
}
