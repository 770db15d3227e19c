/*
 * Shows the archived responses and cases of the selected investigation in one list, newest first,
 * and lets the user open, restore or permanently delete them. Items are restored or deleted one at
 * a time through swipe buttons or in bulk through an action mode driven by the adapter's
 * multi-select state. The responses and cases come from two LiveData sources that are merged into
 * one sorted list whenever either emits. Restore and delete change local data through
 * ArchiveViewModel and then ask HomeActivity to sync with the server if the local change reports a
 * result of 1. Deleting is gated by a dialog that stays non-cancelable until all three
 * acknowledgement boxes are ticked.
 */
package com.norrelia.ui.archive

import android.app.Dialog
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ActionMode
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.norrelia.R
import com.norrelia.data.model.CaseItem
import com.norrelia.data.model.ResponseAndCase
import com.norrelia.data.model.Survey
import com.norrelia.databinding.DialogDeleteDataBinding
import com.norrelia.databinding.FragmentArchivesBinding
import com.norrelia.network.archive.PostDelete
import com.norrelia.network.archive.models.PostArchive
import com.norrelia.network.archive.models.ResponseIdentifier
import com.norrelia.ui.HomeViewModel
import com.norrelia.ui.investigations.HomeActivity
import com.norrelia.ui.investigations.InvestigationViewModel
import com.norrelia.utils.CustomButtonInterface
import com.norrelia.utils.CustomImageButton
import com.norrelia.utils.GeneralUtils
import com.norrelia.utils.SwipeHelper
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import kotlin.comparisons.compareValues

class ArchivesFragment : Fragment(), ArchiveItemAdapter.ArchiveItemInterface, SwipeRefreshLayout.OnRefreshListener {
    private lateinit var binding: FragmentArchivesBinding
    private val viewModel: InvestigationViewModel by viewModel()
    private val archiveViewModel: ArchiveViewModel by viewModel()
    /**
     * Resolved from the activity, so this instance is shared with the other screens in
     * HomeActivity; navigation in archiveClick hands data over through it.
     */
    private val sharedViewModel: HomeViewModel by lazy {
        requireActivity().getViewModel<HomeViewModel>()
    }
    /**
     * Recreated on every call to getArchivedData, which also re-registers the multi-select and
     * swipe listeners against the new instance.
     */
    lateinit var archiveItemAdapter: ArchiveItemAdapter

    /**
     * Non-null only while the multi-select action mode is open; archiveMultiSelection and
     * multiSelectListener update or finish it through this reference.
     */
    private var actionMode: ActionMode? = null
    /**
     * Empty until onViewCreated reads the selected investigation from preferences; refresh and
     * both LiveData queries use whatever value is held here.
     */
    private var investigationIdentifier: String = ""

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentArchivesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.swipeRefreshLayout.setOnRefreshListener(this)

        // Read before getArchivedData so the queries below are scoped to the current
        // investigation.
        investigationIdentifier = sharedViewModel.preferences.selectedInvestigation()
        getArchivedData()
    }

    private fun getArchivedData() {
        archiveItemAdapter = ArchiveItemAdapter(requireActivity(), sharedViewModel, this)
        binding.recyclerViewArchives.adapter = archiveItemAdapter

        // Only the case source is fetched here; it is observed inside the response observer so
        // that both lists are available together when the merged list is built.
        val archivedCases = archiveViewModel.getArchivedCaseLiveData(
                investigationIdentifier
        )
        archiveViewModel.getArchivedResponseLiveData(
                investigationIdentifier
        ).observe(viewLifecycleOwner) { responses ->
            archivedCases.removeObservers(viewLifecycleOwner)
            archivedCases.observe(viewLifecycleOwner) { cases ->
                val list: ArrayList<ResponseAndCase> = ArrayList()
                responses.forEach {
                    // A revision time that is blank or not all digits becomes 0, so such responses
                    // sort after every entry with a positive time. For example "1700" becomes
                    // 1700, while "" and "17a" both become 0.
                    val editTime = if(it.revisionUNIX.isNotBlank() && TextUtils.isDigitsOnly(it.revisionUNIX)) it.revisionUNIX.toLong() else 0L
                    list.add(ResponseAndCase(it, null, editTime))
                }
                cases.forEach {
                    list.add(ResponseAndCase(null, it, it.editedAt))
                }

                // Arguments are swapped in compareValues to sort in descending order, so the most
                // recently edited entry comes first; for edit times 5, 0 and 9 the order becomes
                // 9, 5, 0.
                val tempList: ArrayList<ResponseAndCase> = ArrayList(list.sortedWith { o1, o2 ->
                    compareValues(o2.editedAt, o1.editedAt)
                })
                archiveItemAdapter.submitList(tempList)

                // Runs on each rebuild, so the empty-state view appears or disappears as items are
                // archived, restored or deleted.
                noArchives(tempList)

            }
        }

        multiSelectListener()

        archiveSwipeListener()
    }

    private fun noArchives(responseAndCaseList: ArrayList<ResponseAndCase>) {
        // The empty-state view is shown only when the merged list has no responses and no cases.
        binding.constraintNoArchives.visibility = if (responseAndCaseList.size == 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Each merged entry carries either a response or a case; a case takes priority, and an entry
     * with neither does nothing.
     */
    override fun archiveClick(item: ResponseAndCase) {
        val caseItem = item.caseItem
        val response = item.response
        if (caseItem != null) {
            sharedViewModel.caseItem = caseItem
            findNavController().navigate(R.id.responsesFragment)
        } else if (response != null) {
            sharedViewModel.response = response
            // A Survey is rebuilt from fields stored on the response, so the preview can show it
            // without a separate survey lookup.
            sharedViewModel.survey = Survey().apply {
                this.hexIdentifier = response.survey
                this.surveyB64 = response.surveyB64
                this.title = response.title
            }
            // The preview is opened read-only, and the shared case is reset to an empty CaseItem
            // so that no case from an earlier screen stays attached.
            sharedViewModel.responseEditFlag = false
            sharedViewModel.caseItem = CaseItem()

            // The destination receives this fragment's simple class name under INTENT_FROM, so it
            // can tell it was opened from the archive.
            val args = bundleOf("INTENT_FROM" to javaClass.simpleName)
            findNavController().navigate(R.id.responsePreviewFragment, args)
        }
    }

    private fun archiveSwipeListener() {
        // The swipe helper is given the list and a button width of 90 dp converted to pixels; it
        // asks instantiateUnderlayButton for the buttons to draw under the swiped row.
        object : SwipeHelper(requireActivity(), binding.recyclerViewArchives,
                GeneralUtils.convertDpToPixel(90f, requireActivity()), sharedViewModel) {
            override fun instantiateUnderlayButton(
                    viewHolder: RecyclerView.ViewHolder?,
                    underlayButtons: MutableList<CustomImageButton>?,
            ) {
                // Delete adds the swiped item's identifier to the response list if it holds a
                // response, and otherwise to the case list. The case branch asserts that the case
                // is non-null. If the position has no item, both lists stay empty and the dialog
                // still opens.
                underlayButtons?.add(
                        CustomImageButton(
                                requireActivity(),
                                "Delete",
                                GeneralUtils.spToPx(12f, requireContext()),
                                ContextCompat.getDrawable(requireContext(), R.drawable.ic_delete_light),
                                ContextCompat.getColor(requireContext(), R.color.colorPinkRed),
                                object : CustomButtonInterface {
                                    override fun onClick(pos: Int, unlock: Boolean) {
                                        Timber.e("custom button delete")
                                        val item = archiveItemAdapter.getItemAtPosition(pos)
                                        val responseIdentifiers: ArrayList<ResponseIdentifier> = ArrayList()
                                        val caseIdentifiers: ArrayList<ResponseIdentifier> = ArrayList()
                                        if (item != null) {
                                            item.response?.run {
                                                // Responses are identified by identifier and
                                                // revision identifier; cases use their uri in place
                                                // of an identifier inside the same
                                                // ResponseIdentifier type.
                                                responseIdentifiers.add(ResponseIdentifier(this.identifier, this.revisionIdentifier))
                                            } ?: item.caseItem!!.run {
                                                caseIdentifiers.add(ResponseIdentifier(this.uri,  this.revisionIdentifier))
                                            }
                                        }
                                        deleteConfirmationDialog(responseIdentifiers, caseIdentifiers)
                                    }
                                }
                        )
                )
                // Restore builds the identifier lists the same way as Delete but calls
                // restoreItems directly, with no confirmation step.
                underlayButtons?.add(
                        CustomImageButton(
                                requireActivity(),
                                "Restore",
                                GeneralUtils.spToPx(12f, requireContext()),
                                ContextCompat.getDrawable(requireContext(), R.drawable.ic_undo),
                                ContextCompat.getColor(requireContext(), R.color.purple),
                                object : CustomButtonInterface {
                                    override fun onClick(pos: Int, unlock: Boolean) {
                                        Timber.e("custom button restore")
                                        val item = archiveItemAdapter.getItemAtPosition(pos)
                                        val responseIdentifiers: ArrayList<ResponseIdentifier> = ArrayList()
                                        val caseIdentifiers: ArrayList<ResponseIdentifier> = ArrayList()
                                        if (item != null) {
                                            item.response?.run {
                                                responseIdentifiers.add(ResponseIdentifier(this.identifier, this.revisionIdentifier))
                                            } ?: item.caseItem!!.run {
                                                caseIdentifiers.add(ResponseIdentifier(this.uri, this.revisionIdentifier))
                                            }
                                        }
                                        restoreItems(responseIdentifiers, caseIdentifiers)
                                    }
                                }
                        )
                )
            }
        }
    }


    private fun multiSelectListener() {
        // The adapter drives this state: entering multi-select opens the action mode titled with
        // the selected count, and leaving it finishes the action mode.
        archiveItemAdapter.isMultiSelectMode.observe(viewLifecycleOwner) {
            if (it) {
                // start multi-select mode
                actionMode =
                        (requireActivity() as HomeActivity).startAction(actionModeCallback)
                actionMode?.title = archiveItemAdapter.selectedItems.size.toString()
            } else {
                actionMode?.finish()
            }
        }
    }

    /**
     * Restore and delete both convert the adapter's current selection into separate response and
     * case identifier lists before handing them to restoreItems or deleteConfirmationDialog.
     */
    private val actionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            mode?.menuInflater?.inflate(R.menu.menu_multi_select_archive, menu)
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            // Returning false reports that the menu was not changed after creation.
            return false
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            return when (item?.itemId) {
                R.id.restore -> {
                    lifecycleScope.launch {
                        val rACList = archiveItemAdapter.getAllSelected()
                        val responseIdentifiers: ArrayList<ResponseIdentifier> = ArrayList()
                        val caseIdentifiers: ArrayList<ResponseIdentifier> = ArrayList()
                        rACList.forEach { item ->
                            item.response?.run {
                                responseIdentifiers.add(ResponseIdentifier(this.identifier, this.revisionIdentifier))
                            } ?: item.caseItem!!.run {
                                caseIdentifiers.add(ResponseIdentifier(this.uri, this.revisionIdentifier))
                            }
                        }
                        restoreItems(responseIdentifiers, caseIdentifiers)
                    }
                    // Returning true marks the click as handled, even though the restore itself
                    // runs later inside the coroutine.
                    true
                }
                R.id.delete -> {
                    val rACList = archiveItemAdapter.getAllSelected()
                    val responseIdentifiers: ArrayList<ResponseIdentifier> = ArrayList()
                    val caseIdentifiers: ArrayList<ResponseIdentifier> = ArrayList()
                    rACList?.forEach { item ->
                        item.response?.run {
                            responseIdentifiers.add(ResponseIdentifier(this.identifier, this.revisionIdentifier))
                        } ?: item.caseItem!!.let {
                            caseIdentifiers.add(ResponseIdentifier(it.uri, it.revisionIdentifier))
                        }
                    }
                    deleteConfirmationDialog(responseIdentifiers, caseIdentifiers)
                    true
                }
                else -> false
            }
        }

        // Closing the action mode in any way, including by the back button, clears the adapter's
        // selection.
        override fun onDestroyActionMode(mode: ActionMode?) {
            archiveItemAdapter.disableSelection()
        }
    }

    /**
     * The dialog is non-cancelable, so it closes only through Cancel or through Delete, and Delete
     * is enabled only once checkAllChecked has counted all three boxes as ticked.
     */
    internal fun deleteConfirmationDialog(responseIdList: ArrayList<ResponseIdentifier>, casesIdList: ArrayList<ResponseIdentifier>) {
        val dialog = Dialog(requireActivity())
        // A local binding for the dialog layout; inside this method it shadows the fragment's own
        // binding field.
        val binding = DialogDeleteDataBinding.inflate(LayoutInflater.from(context), null, false)
        dialog.setContentView(binding.root)

        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(false)

        dialog.show()

        binding.buttonCancel.setOnClickListener { dialog.dismiss() }

        binding.buttonDelete.setOnClickListener {
            // The confirmation dialog itself deletes nothing; deleting starts only here, after the
            // user confirms.
            deleteItems(responseIdList, casesIdList)
            dialog.dismiss()
        }

        // setting the bold + underline for the strong words
        var spannable = SpannableString(getString(R.string.delete_implication_1))
        // The span offsets are fixed character positions into the string resources, so changing
        // any of those texts or their translations means checking these ranges; an end offset past
        // the string's length makes setSpan throw.
        spannable.setSpan(StyleSpan(Typeface.BOLD), 22, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(UnderlineSpan(), 22, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.checkLabel1.text = spannable

        spannable = SpannableString(getString(R.string.delete_implication_2))
        spannable.setSpan(StyleSpan(Typeface.BOLD), 22, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(UnderlineSpan(), 22, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(StyleSpan(Typeface.BOLD), 38, 54, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(UnderlineSpan(), 38, 54, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.checkLabel2.text = spannable

        spannable = SpannableString(getString(R.string.delete_implication_3))
        spannable.setSpan(StyleSpan(Typeface.BOLD), 3, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(UnderlineSpan(), 3, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(StyleSpan(Typeface.BOLD), 35, 50, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(UnderlineSpan(), 35, 50, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.checkLabel3.text = spannable

        // click listeners for the rows, toggling their check boxes
        binding.checkLayout1.setOnClickListener {
            // Tapping the row toggles its checkbox by hand, then recounts so the Delete button's
            // state follows.
            binding.checkbox1.isChecked = !binding.checkbox1.isChecked
            checkAllChecked(binding)
        }

        binding.checkLayout2.setOnClickListener {
            binding.checkbox2.isChecked = !binding.checkbox2.isChecked
            checkAllChecked(binding)
        }

        binding.checkLayout3.setOnClickListener {
            binding.checkbox3.isChecked = !binding.checkbox3.isChecked
            checkAllChecked(binding)
        }

        // click listeners for the check boxes themselves
        binding.checkbox1.setOnClickListener { checkAllChecked(binding) }
        binding.checkbox2.setOnClickListener { checkAllChecked(binding) }
        binding.checkbox3.setOnClickListener { checkAllChecked(binding) }

        // Sets the starting state, so Delete begins disabled and grey while the boxes are
        // unticked.
        checkAllChecked(binding)
    }

    private fun checkAllChecked(binding: DialogDeleteDataBinding) {
        // Counts ticked boxes; Delete is enabled only at exactly 3. For example, two ticked boxes
        // leave it disabled with the grey tint.
        var allChecked = 0

        if (binding.checkbox1.isChecked) {
            allChecked++
        }

        if (binding.checkbox2.isChecked) {
            allChecked++
        }

        if (binding.checkbox3.isChecked) {
            allChecked++
        }

        binding.buttonDelete.isEnabled = allChecked == 3

        if (allChecked == 3) {
            // Below API 23 the theme-less overload of getColorStateList is used; from API 23 the
            // overload that takes a theme is called with null.
            binding.buttonDelete.backgroundTintList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requireActivity().resources.getColorStateList(R.color.checkbox_tint_red, null)
            } else {
                requireActivity().resources.getColorStateList(R.color.checkbox_tint_red)
            }
        } else {
            binding.buttonDelete.backgroundTintList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requireActivity().resources.getColorStateList(R.color.checkbox_tint_grey, null)
            } else {
                requireActivity().resources.getColorStateList(R.color.checkbox_tint_grey)
            }
        }
    }

    /**
     * Called back by the adapter when the selection changes, so the action mode title keeps
     * showing the current selected count.
     */
    override fun archiveMultiSelection() {
        actionMode?.title = archiveItemAdapter.selectedItems.size.toString()
    }

    internal fun restoreItems(responseIdList: ArrayList<ResponseIdentifier>, casesIdList: ArrayList<ResponseIdentifier>) {
        // The selection is cleared before the request is built; the identifier lists were already
        // copied out of the selection by the caller.
        archiveItemAdapter.disableSelection()
        val archive = PostArchive()
        archive.responses = responseIdList
        archive.cases = casesIdList
        // Setting the status to "active" is what moves these items out of the archive through
        // archiveLocalItems.
        archive.status = "active"
        lifecycleScope.launch {
            val result = archiveViewModel.archiveLocalItems(archive)
            // A server sync is requested only when the local update returns 1; any other result
            // leaves local data unsynced with no message to the user.
            if (result == 1) {
                (requireActivity() as HomeActivity).syncDataOnServer("SYNC_ALL")
            }
        }
    }

    private fun deleteItems(responseIdList: ArrayList<ResponseIdentifier>, casesIdList: ArrayList<ResponseIdentifier>) {
        archiveItemAdapter.disableSelection()
        val delete = PostDelete()
        delete.responses = responseIdList
        delete.cases = casesIdList

        lifecycleScope.launch {
            // Deletion is applied locally first, and as with restore, only a result of 1 triggers
            // the full sync.
            val result = archiveViewModel.deleteLocalItems(delete)
            if (result == 1) {
                (requireActivity() as HomeActivity).syncDataOnServer("SYNC_ALL")
            }
        }
    }

    private fun refresh() {
        // Asks the investigation view model to load cases and store responses from the network;
        // any updated archive data reaches this screen only through the LiveData observers in
        // getArchivedData.
        viewModel.getInvestigationCases(investigationIdentifier)
        viewModel.storeInvestigationResponsesFromNetwork(investigationIdentifier)
    }

    override fun onRefresh() {
        refresh()
        // The spinner is hidden after a fixed 2000 ms, whether or not the network calls started by
        // refresh have finished.
        Handler(Looper.getMainLooper()).postDelayed(
                { binding.swipeRefreshLayout.isRefreshing = false }, 2000)
    }
}
