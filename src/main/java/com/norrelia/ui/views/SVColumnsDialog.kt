/*
 * Bottom sheet for choosing which columns of a saved view are shown. Three LiveData observers
 * merge the saved view, its survey and the survey items into one local SavedView, and the row list
 * is rebuilt after each update. OK writes the row states back into the view's column maps and
 * passes the view to updateView.
 */
package com.norrelia.ui.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norrelia.data.model.SVColumn
import com.norrelia.data.model.SavedView
import com.norrelia.databinding.DialogFilterColumnsBinding
import com.norrelia.utils.GeneralUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Settings come in as constructor parameters, not fragment arguments, so only this instance holds
 * viewId, surveyId and updateView.
 */
class SVColumnsDialog(
    private var viewId: String = "",
    var surveyId: String = "",
    val updateView: (view: SavedView) -> Unit = {}
) : BottomSheetDialogFragment() {

    private val savedViewsViewModel by viewModel<SavedViewsViewModel>()
    private lateinit var binding: DialogFilterColumnsBinding
    private lateinit var columnsAdapter: SVColumnsAdapter
    // Working copy built up by the observers below; OK edits it and passes it to updateView.
    private var view: SavedView = SavedView()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFilterColumnsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A copy the system makes anew after a rotation or a restore has no caller to answer, so it closes.
        if (savedInstanceState == null) init() else dismiss()
    }

    private fun init() {
        // Starts the load; results arrive only through the observers registered next.
        savedViewsViewModel.getLocalSavedView(viewId, surveyId)

        // Replaces the view but keeps any survey already merged, since the survey observer may
        // have fired first.
        savedViewsViewModel.savedView.observe(viewLifecycleOwner) { sV ->
            val s = view.survey
            view = sV
            view.survey = s
            binding.label.text = "Columns for " + view.title
            prepareData()
        }

        // Swaps in the survey but keeps items already set, so an item update that arrived earlier
        // is not lost.
        savedViewsViewModel.survey.observe(viewLifecycleOwner) { s ->
            val items = view.survey.items
            view.survey = s
            view.survey.items = items
            prepareData()
        }

        savedViewsViewModel.surveyUiItems.observe(viewLifecycleOwner) { items ->
            val s = view.survey
            s.items = items
            prepareData()
        }

        // LiveData dispatches only once the view lifecycle is started, which is after this method
        // returns, so the adapter exists before any prepareData call.
        columnsAdapter = SVColumnsAdapter()
        binding.columnsRecycler.adapter = columnsAdapter

        binding.buttonCancel.setOnClickListener {
            dismiss()
        }

        binding.buttonOk.setOnClickListener {
            // Keeps only metadata keys that still have a row; a key with no matching row is
            // dropped from the map.
            val metadataColumns = hashMapOf<String, Boolean>()
            view.columns.metadataColumns.forEach { me ->
                for (column in columnsAdapter.currentList) {
                        if (me.key == column.id) {
                            metadataColumns[me.key] = column.isEnable
                            break
                        }
                }
            }
            view.columns.metadataColumns = metadataColumns

            val surveyColumns = hashMapOf<String, Boolean>()
            // Known survey columns keep the state their row shows. A new row is stored only if
            // switched on and GeneralUtils.isId accepts its id: a newly enabled survey item is
            // added as true, and one still off is left out.
            columnsAdapter.currentList.forEach { column ->
                var added = false
                view.columns.surveyColumns.forEach {se ->
                    if (column.id == se.key) {//existing column
                        surveyColumns[column.id] = column.isEnable
                        added = true
                        return@forEach
                    }
                }

                if(!added && column.isEnable && GeneralUtils.isId(column.id)) surveyColumns[column.id] = column.isEnable//check to add new survey column
            }
            view.columns.surveyColumns = surveyColumns

            //append survey columns missing from the column list
            view.columns.surveyColumns.forEach { se ->
                if (!view.columns.columns.contains(se.key)) {
                    view.columns.columns.add(se.key)
                }
            }

            updateView(view)
            dismiss()
        }
    }

    // Builds rows in the order of view.columns.columns, filling each from the metadata map and
    // then the survey map, so a survey entry overrides a metadata one with the same key. An id in
    // neither map still yields a default SVColumn.
    private fun prepareData() {
        val columns = ArrayList<SVColumn>()

        view.columns.columns.forEach { cId ->
            val column =
                SVColumn()

            view.columns.metadataColumns.forEach { me ->
                if (me.key == cId) {
                    column.id = me.key
                    column.label = me.key
                    column.isEnable = me.value
                    return@forEach
                }
            }

            view.columns.surveyColumns.forEach { se ->
                if (se.key == cId) {
                    column.id = se.key
                    column.label = view.survey.getItemById(se.key).label
                    column.isEnable = se.value
                    return@forEach
                }
            }

            columns.add(column)
        }

        Timber.e("view.survey.items: " + view.survey.items)
        // Survey items that have no row yet are appended switched off, so every item can be
        // enabled.
        view.survey.items.forEach { countItem ->
            var exist = false
            columns.forEach { column ->
                if (countItem.identifier == column.id) {
                    exist = true
                    return@forEach
                }
            }
            if (!exist) {
                val column = SVColumn()
                column.id = (countItem.identifier)
                column.label = view.survey.getItemById(countItem.identifier).label
                column.isEnable = false

                columns.add(column)
            }
        }

        columnsAdapter.submitList(columns)
    }
}
