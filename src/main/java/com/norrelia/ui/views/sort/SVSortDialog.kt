/*
 * Bottom sheet for editing the sort list of one saved view. The view model loads the view, its
 * survey and the survey's items, and three observers merge them into one `view`. Each observer
 * then rebuilds the sort list. The sheet has three screens, tracked by `currentScreen`: the sort
 * list, a field chooser and an order chooser. Clicks from the adapters come back through the
 * `SVSortInterface` callbacks and change `selectedSort`, which is an element of `view.sorting`.
 * Done hands the edited view to `updateView`.
 */
package com.norrelia.ui.views.sort

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norrelia.data.model.SavedView
import com.norrelia.data.model.Sort
import com.norrelia.data.model.SurveyUiItem
import com.norrelia.databinding.DialogSvSortBinding
import com.norrelia.ui.views.SavedViewsViewModel
import com.norrelia.ui.views.filters.SVFieldAdapter
import com.norrelia.ui.views.filters.SVMenuOptionsAdapter
import com.norrelia.utils.GeneralUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class SVSortDialog(private var viewId:String = "", var surveyId:String = "", val updateView: (SavedView) -> Unit = {}) : BottomSheetDialogFragment(), SVSortInterface {
    private lateinit var binding: DialogSvSortBinding
    private val savedViewsViewModel by viewModel<SavedViewsViewModel>()
    // Merged working copy that every screen reads and edits, and that Done passes out; it is
    // replaced whenever a new saved view arrives.
    private var view: SavedView = SavedView()
    // 0 = sort list, 1 = field chooser, 2 = order chooser
    private var currentScreen = 0
    var selectedSort: Sort = Sort()
    private lateinit var fieldAdapter:SVFieldAdapter
    lateinit var sortingAdapter: SVSortingAdapter

    // Opening half-expanded with `isFitToContents` off lets the sheet start at half height while
    // still being dragged to full height.
    override fun onStart() {
        super.onStart()
        val view = requireView()
        val parent = view.parent as View
        val behaviour = BottomSheetBehavior.from(parent)
        behaviour.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        behaviour.isFitToContents = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogSvSortBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A copy the system makes anew after a rotation or a restore has no caller to answer, so it closes.
        if (savedInstanceState == null) init() else dismiss()
    }

    private fun init(){
        savedViewsViewModel.getLocalSavedView(viewId, surveyId)
        // The current survey is carried over, so a survey or items emission that arrived before
        // the saved view is not lost whatever the order of arrival.
        savedViewsViewModel.savedView.observe(viewLifecycleOwner){
            val survey = view.survey
            view = it
            it.survey = survey
            prepareData()
        }
        // Items are kept across the survey swap because `surveyUiItems` may already have filled
        // them.
        savedViewsViewModel.survey.observe(viewLifecycleOwner){
            val items = view.survey.items
            view.survey = it
            view.survey.items = items
            prepareData()
        }
        savedViewsViewModel.surveyUiItems.observe(viewLifecycleOwner){
            val survey = view.survey
            survey.items = it
            prepareData()
        }

        fieldAdapter = SVFieldAdapter(null,this)
        binding.fieldRecycler.adapter = fieldAdapter

        binding.cancel.onClick {
            cancelAction()
        }

        binding.addSort.onClick {
            // Inserts at the top an ascending sort on the first column, so the view must have at
            // least one column.
            view.sorting.add(0,Sort(view.columns.columns[0], false))
            binding.addSort.gone()
            sortingAdapter.notifyDataSetChanged()
        }

        binding.done.onClick {
            updateView(view)
            dismiss()
        }
    }

    private fun prepareData(){
        // A new adapter is built on every emission, because any of the three sources can change
        // what it shows.
        sortingAdapter = SVSortingAdapter(view.survey, this)
        binding.sortRecycler.adapter = sortingAdapter

        var activeSorts = 0
        view.sorting.forEach {
            // Every sort gets a fresh identifier on each rebuild. A sort whose id is "-" has no
            // field yet, so sorting [A, "-"] counts 1 and hides Add sort.
            it.identifier = GeneralUtils.randomID()
            if (it.id != "-"){
                activeSorts++
            }
        }
        sortingAdapter.submitData(view.sorting)
        // "Add sort" is only offered while no sort field has been chosen
        binding.addSort.visibleIf(activeSorts == 0)
    }

    private fun cancelAction(){
        // Cancel steps back one screen: order to field, field to list, and the list closes the
        // sheet.
        when(currentScreen){
            0->{
                dismiss()
            }
            1->{
                showHome()
            }
            // Returning to the field chooser reloads the list, so the focus matches the current
            // `selectedSort.id`.
            2->{
                currentScreen = 1
                binding.label.text = "Choose field"
                binding.cancel.text = "Back"

                binding.fieldRecycler.gone()
                binding.optionsRecycler.gone()

                val current = binding.rootView
                GeneralUtils.slideAnimationRight(current, binding.fieldRecycler)
                fieldAdapter.submitList(getItems())
                fieldAdapter.notifyDataSetChanged()
            }
        }
    }

    // `selectedSort` is the same object that sits in `view.sorting`, so later field and order
    // picks change the list entry in place. The `clicked` codes are 1 to choose a field, 2 to
    // choose an order and 3 to remove.
    override fun itemClick(sort: Sort) {
        selectedSort = sort
        when(sort.clicked){
            1->{
                binding.label.text = "Choose field"
                binding.cancel.text = "Back"
                currentScreen = 1
                fieldAdapter.submitList(getItems())
                binding.sortRecycler.gone()

                val current = binding.rootView
                GeneralUtils.slideAnimationLeft(current, binding.fieldRecycler)
            }
            2->{
                showOrder()
            }
            3->{
                view.sorting.remove(sort)
                sortingAdapter.notifyDataSetChanged()
                // Same count as in `prepareData`, so removing the last chosen sort offers Add sort
                // again.
                var activeSorts = 0
                view.sorting.forEach {
                    if (it.id != "-"){
                        activeSorts++
                    }
                }
                binding.addSort.visibleIf(activeSorts == 0)
            }
        }
    }

    override fun fieldClick(item: SurveyUiItem) {
        // Only the field changes here; `desc` keeps its old value until an order is picked.
        selectedSort.id = item.identifier
        showOrder()
    }

    override fun orderClick(order: String) {
        // Any option other than "Descending" means ascending.
        selectedSort.desc = order == "Descending"
        showHome()
    }

    private fun showHome(){
        currentScreen = 0
        binding.label.text = "Apply sorting"
        binding.cancel.text = "Cancel"
        binding.fieldRecycler.gone()
        binding.optionsRecycler.gone()

        val current = binding.rootView
        GeneralUtils.slideAnimationRight(current, binding.sortRecycler)
        // A refresh is needed because `selectedSort` was changed in place and the adapter's list
        // reference did not change.
        sortingAdapter.notifyDataSetChanged()
    }

    private fun showOrder(){
        binding.label.text = "Choose order"
        binding.cancel.text = "Back"
        currentScreen = 2
        val options = arrayListOf("Ascending", "Descending")
        val adapter = SVMenuOptionsAdapter(options,null,this)
        binding.optionsRecycler.adapter = adapter
        binding.sortRecycler.gone()
        binding.fieldRecycler.gone()
        binding.addSort.gone()

        val current = binding.rootView
        GeneralUtils.slideAnimationLeft(current, binding.optionsRecycler)
    }

    // Lists the choosable fields in column order. Id keys are looked up in `surveyColumns` and
    // turned into survey items. Other keys are matched in `metadataColumns` and become a made-up
    // item that uses the key as identifier, label and type. A key found in neither is left out.
    private fun getItems():ArrayList<SurveyUiItem>{
        val arrayList = arrayListOf<SurveyUiItem>()

        view.columns.columns.forEach { key ->
            if (GeneralUtils.isId(key)){
                view.columns.surveyColumns.forEach { (t, _) ->
                    if (t == key){
                        arrayList.add(view.survey.getItemById(t))
                        return@forEach
                    }
                }
            }
            else{
                view.columns.metadataColumns.forEach {
                    if (it.key == key){
                        arrayList.add(SurveyUiItem().apply {
                            identifier = key
                            label = key
                            type = key
                        })
                        return@forEach
                    }
                }
            }
        }
        // Focus is cleared first, so only the field of the sort being edited is highlighted.
        arrayList.forEach { it.focused = false }
        arrayList.find { it.identifier == selectedSort.id }?.focused = true


        return arrayList
    }

}

private fun View.onClick(action: () -> Unit) = setOnClickListener { action() }

private fun View.gone() {
    visibility = View.GONE
}

/**
 * Hidden uses GONE, not INVISIBLE, so the view takes up no space.
 */
private fun View.visibleIf(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
