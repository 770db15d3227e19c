/*
 * Runs a two-step bottom sheet that creates a saved view: the user first picks a survey from the
 * selected investigation, then sets a title. Survey taps come back from the list adapter through
 * surveyClick, which stores the survey id and moves to the title step. Cancel steps back or
 * closes, and done builds the view's columns and sort, saves it, then hands it to the updateView
 * callback. currentScreen and selectedSurveyId carry the state between these steps.
 */
package com.norrelia.ui.views.creation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norrelia.data.model.SavedView
import com.norrelia.data.model.Sort
import com.norrelia.data.model.SurveyAndReminder
import com.norrelia.databinding.DialogSvCreationBinding
import com.norrelia.ui.investigations.InvestigationViewModel
import com.norrelia.ui.response.SurveyListRecyclerAdapter
import com.norrelia.ui.views.SavedViewsViewModel
import com.norrelia.utils.AppPreferences
import com.norrelia.utils.GeneralUtils
import com.norrelia.utils.RecyclerItemDecorator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * updateView defaults to a no-op, so the dialog still saves the view when no callback is given.
 */
class SavedViewCreationDialog(val updateView: (view: SavedView) -> Unit = {}) : BottomSheetDialogFragment(),
    SurveyListRecyclerAdapter.SurveyInterface {

    private lateinit var binding: DialogSvCreationBinding
    // 0 is the survey list and 1 is the title step; surveyClick sets 1 and cancelAction resets it
    // to 0.
    private var currentScreen = 0
    internal val savedViewsViewModel: SavedViewsViewModel by viewModel()
    private val viewModel: InvestigationViewModel by viewModel()
    private val prefs: AppPreferences by inject()
    // Stays empty until a survey is tapped; saveAction uses it as it stands.
    internal var selectedSurveyId = ""

    override fun onStart() {
        super.onStart()
        // The fragment's view sits inside the sheet container, so its parent is the view the
        // behavior is attached to.
        val sheet = requireView().parent as View
        val behavior = BottomSheetBehavior.from(sheet)
        behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        // With fit-to-contents off, the sheet can rest at the half-expanded height instead of its
        // content height.
        behavior.isFitToContents = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is used by init and every click handler, so any access before this line
        // throws.
        binding = DialogSvCreationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A copy the system makes anew after a rotation or a restore has no caller to answer, so it closes.
        if (savedInstanceState == null) init() else dismiss()
    }

    private fun init() {
        // The adapter reports taps back to this fragment through SurveyInterface.
        val adapter = SurveyListRecyclerAdapter(this)
        with(binding.surveyRecycler) {
            this.adapter = adapter

            // The 16dp left and 32dp right margins are converted to pixels for the device's
            // density.
            val leftMargin = GeneralUtils.convertDpToPixel(16f, requireActivity()).toInt()
            val rightMargin = GeneralUtils.convertDpToPixel(32f, requireActivity()).toInt()
            addItemDecoration(RecyclerItemDecorator(leftMargin, rightMargin, RecyclerView.VERTICAL))
        }
        // A null list is skipped, so the previous list stays shown.
        viewModel.getInvestigationSurveyList(prefs.selectedInvestigation()).observe(viewLifecycleOwner) {
            if (it != null)
                adapter.submitList(it)
        }
        binding.cancel.setOnClickListener {
            cancelAction()
        }
        binding.done.setOnClickListener {
            saveAction()
        }
    }

    private fun saveAction() {
        val view = SavedView()
        view.identifier = GeneralUtils.randomID()
        // The title is whatever the field holds and may be empty.
        view.title = binding.value.text.toString()
        view.surveyIdentifier = selectedSurveyId
        // The new view is built on the main thread, but both database calls run on Dispatchers.IO;
        // updateView and dismiss run only after the save returns, so the caller never gets an
        // unsaved view.
        // the view model is made here, on the main thread, as its lifecycle requires
        val savedViewsViewModel = savedViewsViewModel
        lifecycleScope.launch {
            val columnsList = withContext(Dispatchers.IO) {
                savedViewsViewModel.getSurveyUiItemListWithoutObserving(selectedSurveyId)
            }
            // Survey columns are hidden by default
            val ids = ArrayList<String>()
            val map = HashMap<String, Boolean>()
            // For survey columns a and b, ids becomes [a, b, FORM_TITLE, CREATION_DATE,
            // LAST_EDITED_BY, LAST_EDITED_ON] and surveyColumns becomes {a=false, b=false}.
            for (item in columnsList) {
                ids.add(item.identifier)
                map[item.identifier] = false
            }
            view.columns.surveyColumns = map

            ids.addAll(listOf("FORM_TITLE", "CREATION_DATE", "LAST_EDITED_BY", "LAST_EDITED_ON"))
            view.columns.columns = ids

            // Unlike the survey columns, all four metadata columns start visible.
            val metaMap = HashMap<String, Boolean>()
            with(metaMap) {
                put("FORM_TITLE", true)
                put("CREATION_DATE", true)
                put("LAST_EDITED_BY", true)
                put("LAST_EDITED_ON", true)
            }
            view.columns.metadataColumns = metaMap
            // The default sort puts the most recently edited entries first.
            val sort = Sort()
            sort.id = "LAST_EDITED_ON"
            sort.desc = true
            view.sorting.add(sort)

            withContext(Dispatchers.IO) {
                savedViewsViewModel.saveLocalView(view)
            }
            // This runs back on the main thread, after the save has returned.
            updateView(view)
            dismiss()
        }
    }

    private fun cancelAction() {
        // Any value other than 0 or 1 leaves the dialog unchanged.
        when (currentScreen) {
            0 -> dismiss()
            1 -> {
                currentScreen = 0
                with(binding) {
                    label.text = "Choose form"
                    cancel.text = "Cancel"
                    valueLayout.visibility = View.GONE
                    GeneralUtils.slideAnimationRight(rootView, surveyRecycler)
                    done.visibility = View.GONE
                }
            }
        }
    }

    // This fills the title field with the survey's own title, so the user can accept it or edit
    // it.
    override fun surveyClick(survey: SurveyAndReminder) {
        selectedSurveyId = survey.hexIdentifier
        currentScreen = 1
        with(binding) {
            label.text = "Set title"
            cancel.text = "Back"
            value.setText(survey.title)
            surveyRecycler.visibility = View.GONE
            GeneralUtils.slideAnimationLeft(rootView, valueLayout)
            done.visibility = View.VISIBLE
        }
    }

    // Reminder taps are ignored in this dialog.
    override fun reminderClick(survey: SurveyAndReminder) {}

}
