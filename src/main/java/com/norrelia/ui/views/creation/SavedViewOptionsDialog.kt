/*
 * Bottom sheet that offers Edit, Duplicate and Delete for one SavedView and reports the outcome
 * through updateView. optionClick either duplicates at once or swaps the sheet to an edit or
 * delete-confirm screen. currentScreen lets cancel step back to the list instead of closing the
 * sheet. Each path that reports a result also dismisses the sheet.
 */
package com.norrelia.ui.views.creation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norrelia.R
import com.norrelia.data.model.SavedView
import com.norrelia.databinding.DialogSvOptionsBinding
import com.norrelia.utils.GeneralUtils

// updateView receives the action code: 1 = edited, 2 = duplicated, 3 = deleted
class SavedViewOptionsDialog(val savedView: SavedView = SavedView(), val updateView: (SavedView, Int) -> Unit = { _, _ -> }) :
    BottomSheetDialogFragment(), SVOptionsInterface {
    private lateinit var binding: DialogSvOptionsBinding
    // 0 means the option list is showing; both the edit screen and the delete screen set it to 1.
    private var currentScreen = 0

    override fun onStart() {
        super.onStart()
        // The sheet container that carries the BottomSheetBehavior is the parent of the fragment's
        // view.
        val bottomSheet = requireView().getParent() as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        // With fit-to-contents off, the sheet can rest at its half-expanded height instead of at
        // the height of its content.
        behavior.isFitToContents = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogSvOptionsBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A copy the system makes anew after a rotation or a restore has no caller to answer, so it closes.
        if (savedInstanceState == null) init() else dismiss()
    }

    private fun init() {
        val options: ArrayList<SVOptions> = ArrayList()
        options.add(SVOptions(1, "Edit", R.drawable.ic_edit_options))
        options.add(SVOptions(2, "Duplicate", R.drawable.ic_duplicate))
        options.add(SVOptions(3, "Delete", R.drawable.ic_delete_light))
        val adapter = SVOptionsAdapter(options, this)
        binding.optionsRecycler.setAdapter(adapter)
        binding.cancel.setOnClickListener { v: View? -> cancelAction() }
        binding.done.setOnClickListener { v: View? -> saveAction() }
        binding.deleteCancel.setOnClickListener { v: View? -> cancelAction() }
        // Deletion is reported only from this confirm button, with code 3, once the user has
        // reached the confirm screen.
        binding.deleteConfirm.setOnClickListener { v: View? ->
            updateView.invoke(savedView, 3)
            dismiss()
        }
    }

    // Runs only from the edit screen, because the done button is hidden on the delete screen. It
    // writes the typed text into the same SavedView object before reporting code 1.
    private fun saveAction() {
        if (currentScreen == 1) {
            savedView.title = binding.value.getText().toString()
            updateView.invoke(savedView, 1)
            dismiss()
        }
    }

    // On the option list, cancel closes the sheet. On either sub-screen it restores the list's
    // header texts, hides the edit and delete views and slides the list back in.
    private fun cancelAction() {
        if (currentScreen == 0) dismiss()
        else if (currentScreen == 1 || currentScreen == 2) {
            currentScreen = 0
            binding.label.setText("Options")
            binding.cancel.setText("Cancel")
            binding.valueLayout.setVisibility(View.GONE)
            binding.done.setVisibility(View.GONE)
            binding.deleteOptions.setVisibility(View.GONE)
            GeneralUtils.slideAnimationRight(binding.rootView, binding.optionsRecycler)
        }
    }

    override fun optionClick(option: SVOptions) {
        if ((option.id == 1)) {
            currentScreen = 1
            binding.label.setText("Edit title")
            binding.cancel.setText("Back")
            binding.optionsRecycler.setVisibility(View.GONE)
            GeneralUtils.slideAnimationLeft(binding.rootView, binding.valueLayout)
            binding.done.setVisibility(View.VISIBLE)
            binding.value.setText(savedView.title)
        } else if ((option.id == 2)) {
            // Changes the dialog's own SavedView in place: a title of "Trips" becomes "Clone of
            // Trips" and a fresh identifier replaces the old one, then code 2 is reported.
            savedView.title = "Clone of " + savedView.title
            savedView.identifier = GeneralUtils.randomID()
            updateView.invoke(savedView, 2)
            dismiss()
        } else if ((option.id == 3)) {
            currentScreen = 1
            binding.label.setText("Confirm deletion")
            binding.cancel.setText("Back")
            binding.optionsRecycler.setVisibility(View.GONE)
            GeneralUtils.slideAnimationLeft(binding.rootView, binding.deleteOptions)
            binding.done.setVisibility(View.GONE)
        }
    }
}
