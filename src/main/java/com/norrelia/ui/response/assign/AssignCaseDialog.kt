/*
 * Shows a bottom sheet for choosing a case in the currently selected investigation, filtering
 * cases by label, adding a new case and confirming the choice, which goes back through updateCase.
 * init wires it all once the view exists. The observed case list fills originalCases and a working
 * copy, cases. search rebuilds cases from originalCases, and caseClick keeps the isSelected flags
 * in step. Three panels take turns: rootView0 appears first when casePresent is set, rootView
 * holds the list, and rootView2 compares the old case with the new one before updateCase is
 * called.
 */
package com.norrelia.ui.response.assign

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norrelia.data.model.CaseItem
import com.norrelia.databinding.DialogAssignCaseBinding
import com.norrelia.databinding.DialogNewCaseBinding
import com.norrelia.ui.HomeViewModel
import com.norrelia.ui.cases.CasesRecyclerAdapter
import com.norrelia.ui.investigations.HomeActivity
import com.norrelia.ui.investigations.InvestigationViewModel
import com.norrelia.utils.AppPreferences
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * caseId is matched against each item's uri to preselect a case. casePresent opens the summary
 * panel with a 400 px peek instead of the half-expanded list. updateCase runs only from the
 * confirm button.
 */
class AssignCaseDialog(private val caseId: String = "", val casePresent: Boolean = false, val updateCase: (item: CaseItem) -> Unit = {}) : BottomSheetDialogFragment(),
    CasesRecyclerAdapter.CasesInterface {
    private lateinit var binding: DialogAssignCaseBinding
    private lateinit var casesAdapter: AssignCasesAdapter
    private val viewModel: InvestigationViewModel by viewModel()
    private val sharedViewModel: HomeViewModel by viewModel()
    private val prefs by inject<AppPreferences>()
    // originalCases is the full list and cases is what the adapter shows. Both are built from the
    // same emitted list, so they hold the same CaseItem objects.
    private var originalCases = arrayListOf<CaseItem>()
    private var cases = arrayListOf<CaseItem>()
    // Both remain empty CaseItem instances if no item's uri equals caseId, so the confirmation
    // panel then shows an empty item's label as the old case.
    private var oldCase: CaseItem = CaseItem()
    private var selectedCase: CaseItem = CaseItem()

    override fun onStart() {
        super.onStart()
        val view1 = requireView().parent as View
        val behavior = BottomSheetBehavior.from(view1)
        if (casePresent) {
            behavior.peekHeight = 400
        } else {
            behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }
        // Turning fit-to-contents off lets the sheet rest at the half-expanded state requested
        // here and in the diffCase handler.
        behavior.isFitToContents = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogAssignCaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A copy the system makes anew after a rotation or a restore has no caller to answer, so it closes.
        if (savedInstanceState == null) init() else dismiss()
    }

    private fun init() {
        casesAdapter = AssignCasesAdapter(requireActivity(), this)
        binding.caseRecycler.adapter = casesAdapter
        // Each emission rebuilds both lists and resubmits cases. The loop stops at the first uri
        // match, so at most one item is preselected by it.
        viewModel.getCasesList(prefs.selectedInvestigation()).observe(viewLifecycleOwner) {
            if (it != null) {
                // Preselect the case currently assigned
                for (item in it) {
                    if (item.uri == caseId) {
                        oldCase = item
                        selectedCase = item
                        item.isSelected = true
                        break
                    }
                }
                // These are separate lists, so search can clear cases without losing entries from
                // originalCases.
                originalCases = ArrayList(it)
                cases = ArrayList(it)
                casesAdapter.submitList(cases)
            }
        }
        binding.value.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                search(s.toString())
            }

        })
        binding.cancel.setOnClickListener { dismiss() }
        binding.done.setOnClickListener { confirmation() }
        binding.confirmCancel.setOnClickListener {
            binding.rootView.visibility = View.VISIBLE
            binding.rootView2.visibility = View.GONE
        }
        // If the user never tapped a row, selectedCase is still the preselected case, or an empty
        // CaseItem when none matched.
        binding.confirm.setOnClickListener {
            updateCase(selectedCase)
            dismiss()
        }
        if (casePresent) {
            binding.rootView0.visibility = View.VISIBLE
            binding.rootView.visibility = View.GONE
        }
        // Swaps the summary panel for the list and half-expands the sheet so the list has room.
        binding.diffCase.setOnClickListener {
            binding.rootView0.visibility = View.GONE
            binding.rootView.visibility = View.VISIBLE
            val view1 = requireView().parent as View
            val behavior = BottomSheetBehavior.from(view1)
            behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }
        binding.addCase.setOnClickListener {
            newCaseDialog()
        }

    }

    private fun newCaseDialog() {
        val dialog = Dialog(requireActivity())
        val dialogBinding = DialogNewCaseBinding.inflate(LayoutInflater.from(context), null, false)
        dialog.setContentView(dialogBinding.root)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(false)
        dialog.show()

        dialogBinding.buttonCancel.setOnClickListener { dialog.dismiss() }
        // Blank names, whether empty or only spaces, are refused with a toast. The dialog cannot
        // be cancelled, so it stays open until a valid name or Cancel.
        dialogBinding.buttonOk.setOnClickListener {
            val name = dialogBinding.editTextCase.text.toString()
            if (name.isNotBlank()) {
                binding.caseRecycler.scrollToPosition(0)
                storeCase(name)
                dialog.dismiss()
            } else sharedViewModel.showToast("Name cannot be empty")
        }
        dialogBinding.editTextCase.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val name = dialogBinding.editTextCase.text.toString()
                if (name.isNotBlank()) {
                    storeCase(name)
                    dialog.dismiss()
                } else sharedViewModel.showToast("Name cannot be empty")
                true
            } else {
                false
            }
        }
    }

    // A new case reaches the list only through the observed case list in init, not by being added
    // here.
    private fun storeCase(caseName: String) {
        viewModel.saveLocalCase(caseName, prefs.selectedInvestigation()).observe(viewLifecycleOwner) {
            // A result of 1 means the case was stored locally and needs syncing
            if (it == 1) {
                (requireActivity() as HomeActivity).syncDataOnServer("SYNC_CASE")
            }
        }
    }

    private fun confirmation() {
        binding.rootView.visibility = View.GONE
        binding.rootView2.visibility = View.VISIBLE
        binding.oldCaseTitle.text = oldCase.label
        binding.newCaseTitle.text = selectedCase.label
    }

    // Matching is a case-sensitive substring test on label, so "ab" matches "Cabin" but not "ABC".
    // A blank query restores every case.
    private fun search(value: String) {
        if (value.isNotBlank()) {
            cases.clear()
            for (item in originalCases) {
                if (item.label.contains(value)) {
                    cases.add(item)
                }
            }
            casesAdapter.notifyDataSetChanged()
        } else {
            cases.clear()
            cases.addAll(originalCases)
            casesAdapter.notifyDataSetChanged()
        }
    }

    override fun caseMultiSelection() {

    }

    // Each flag is set to whether its uri equals the clicked one, so earlier selections are
    // cleared. A choice made while filtering stays marked after the filter is cleared.
    override fun caseClick(caseItem: CaseItem) {
        selectedCase = caseItem
        for (item in originalCases) {
            item.isSelected = item.uri == caseItem.uri
        }
        for (item in cases) {
            item.isSelected = item.uri == caseItem.uri
        }
        casesAdapter.notifyDataSetChanged()
    }

}
