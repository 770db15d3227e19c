/*
 * Adds three swipe-revealed action buttons, Archive, Lock and Duplicate, to a row of the responses
 * list. Each button gets a 12sp label, an icon and a colour taken from the fragment's resources.
 * The Lock and Duplicate handlers look up the swiped row's item in the fragment's adapter by
 * position. They then pass its identifier and revision identifier, as a one-element list, to the
 * fragment's lockItems or duplicateItems.
 */
package com.norrelia.ui.response

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.norrelia.R
import com.norrelia.network.archive.models.ResponseIdentifier
import com.norrelia.ui.HomeViewModel
import com.norrelia.utils.CustomButtonInterface
import com.norrelia.utils.CustomImageButton
import com.norrelia.utils.GeneralUtils
import com.norrelia.utils.SwipeHelper

/**
 * The fragment is kept for building buttons and for the click handlers. The activity, view, width
 * and model go only to SwipeHelper.
 */
class ResponseSwipeListener(private val fragment: ResponsesFragment,
                            activity: FragmentActivity, view: RecyclerView,
                            buttonWidth: Float,
                            model: HomeViewModel
) : SwipeHelper(activity, view, buttonWidth, model) {
    /**
     * Does nothing when buttons is null. Otherwise it appends the buttons in the order Archive,
     * Lock, Duplicate, without clearing entries already in the list.
     */
    override fun instantiateUnderlayButton(
        viewHolder: RecyclerView.ViewHolder,
        buttons: MutableList<CustomImageButton>?
    ) {
        // Archive delegates to UnderlayButtonCallback, unlike the other two buttons, which build
        // their action inline.
        buttons?.add(
            CustomImageButton(
                fragment.requireActivity(),
                "Archive",
                GeneralUtils.spToPx(12f, fragment.requireContext()),
                ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_light_archive),
                ContextCompat.getColor(fragment.requireContext(), R.color.purple),
                UnderlayButtonCallback(fragment)
            )
        )
        buttons?.add(
            CustomImageButton(
                fragment.requireActivity(),
                "Lock",
                GeneralUtils.spToPx(12f, fragment.requireContext()),
                ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_lock),
                ContextCompat.getColor(fragment.requireContext(), R.color.darkGray),
                object : CustomButtonInterface {
                    // The unlock flag comes from the button's caller and is handed unchanged to
                    // lockItems.
                    override fun onClick(pos: Int, unlock: Boolean) {
                        val item = (fragment.responsesAdapter?.getItemAtPosition(pos))
                        val identifiers = ArrayList<ResponseIdentifier>()
                        // When the adapter is null or gives no item for pos, lockItems still runs,
                        // but with an empty list.
                        if (item != null) {
                            identifiers.add(ResponseIdentifier(item.identifier, item.revisionIdentifier))
                        }
                        fragment.lockItems(identifiers, unlock)
                    }
                }
            )
        )
        buttons?.add(
            CustomImageButton(
                fragment.requireActivity(),
                "Duplicate",
                GeneralUtils.spToPx(12f, fragment.requireContext()),
                ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_duplicate),
                ContextCompat.getColor(fragment.requireContext(), R.color.yellow),
                object : CustomButtonInterface {
                    // The unlock argument is ignored here; duplication takes only the identifiers.
                    override fun onClick(pos: Int, unlock: Boolean) {
                        val item = (fragment.responsesAdapter?.getItemAtPosition(pos))
                        val identifiers = ArrayList<ResponseIdentifier>()
                        // As with Lock, a missing item still leads to a duplicateItems call with
                        // an empty list.
                        if (item != null) {
                            identifiers.add(ResponseIdentifier(item.identifier, item.revisionIdentifier))
                        }
                        // Only this handler rebinds the row at pos afterwards, and it skips that
                        // when the adapter is null.
                        fragment.duplicateItems(identifiers)

                        (fragment.responsesAdapter)?.notifyItemChanged(pos)
                    }
                }
            )
        )
    }
}
