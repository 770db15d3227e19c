/*
 * Shows the drawer as a list whose row kinds are fixed by position: row 0 shows the current study,
 * row 2 shows saved views, and every other row is a plain title. Each holder exposes the row and
 * this adapter to its layout's binding. Taps go back through menuItemClick, which keeps one row
 * selected and toggles the saved-view list open or shut. Saved-view rows nest a
 * SavedViewListAdapter that shares the same MenuInterface, so the host gets both the outer and the
 * inner clicks.
 */
package com.norrelia.ui.drawermenu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.norrelia.R
import com.norrelia.data.model.SavedView
import com.norrelia.databinding.DrawerMenuSavedViewBinding
import com.norrelia.databinding.DrawerMenuStudyBinding
import com.norrelia.databinding.DrawerMenuTitleBinding
import com.norrelia.utils.GeneralUtils

class MenuRecyclerAdapter(
    private val menuList: ArrayList<DrawerMenuItem>,
    private val menuInterface: MenuInterface
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts at 1, so the first click clears row 1's flag before the tapped row is selected.
     */
    private var lastSelectedPosition = 1

    /**
     * Implemented by the drawer's host; it gets item clicks, option requests for a saved view, and
     * requests to add a saved view.
     */
    interface MenuInterface {
        fun menuItemClick(menu: DrawerMenuItem)
        fun savedViewOptions(view: SavedView)
        fun addSaveView(menu: DrawerMenuItem)
    }

    companion object {
        const val STUDY_MENU = 1
        const val SAVED_VIEW_MENU = 2
        const val OTHER_MENU = 3
    }

    /**
     * Handles every row that is neither the study row nor the saved-view row.
     */
    class TitleViewHolder(val binding: DrawerMenuTitleBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(menu: DrawerMenuItem) {
            val iconRes = if (!menu.isSelected) {
                menu.icon
            } else {
                menu.selectedIcon
            }
            binding.icon.setImageResource(iconRes)
            binding.menu = menu
            // Position and adapter are binding variables, so the layout can call menuItemClick
            // with this row's position.
            binding.position = absoluteAdapterPosition
            binding.adapter = bindingAdapter as MenuRecyclerAdapter
        }
    }

    class StudyViewHolder(val binding: DrawerMenuStudyBinding) : RecyclerView.ViewHolder(binding.root) {
        private val mGlide = Glide.with(binding.root.context)
        /**
         * Avatars are cached on disk and cropped to a circle; a failed load shows the person icon.
         */
        private val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).transform(CircleCrop())

        fun bind(menu: DrawerMenuItem, menuInterface: MenuInterface) {
            binding.title.text = menu.title
            if (menu.investigation != null) {
                mGlide.load(menu.investigation?.avatar)
                        .apply(requestOptions)
                        .error(R.drawable.ic_baseline_person)
                        .placeholder(GeneralUtils.getProgressDrawable(binding.root.context))
                        .into(binding.icon)

                binding.study.text = menu.investigation?.title
                binding.investigation.setOnClickListener {
                    menuInterface.menuItemClick(menu)
                }
                binding.investigation.visibility = View.VISIBLE
                binding.noStudy.visibility = View.GONE
            } else {
                // INVISIBLE, not GONE, so the investigation block keeps its space while the
                // no-study message shows.
                binding.investigation.visibility = View.INVISIBLE
                binding.noStudy.visibility = View.VISIBLE
            }
        }
    }

    class SavedViewListHolder(val binding: DrawerMenuSavedViewBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Each holder keeps one nested adapter and reuses it on every bind; setMenu points it at
         * the new item.
         */
        private var savedViewAdapter: SavedViewListAdapter = SavedViewListAdapter()

        fun bind(menu: DrawerMenuItem, menuInterface: MenuInterface) {
            binding.menu = menu
            binding.position = absoluteAdapterPosition
            binding.adapter = bindingAdapter as MenuRecyclerAdapter
            val iconRes = if (!menu.isSelected) {
                menu.icon
            } else {
                menu.selectedIcon
            }
            binding.icon.setImageResource(iconRes)

            binding.savedViewRecycler.adapter = savedViewAdapter
            savedViewAdapter.setMenu(menu, menuInterface)
            // Turned off so the nested list scrolls with the drawer rather than on its own.
            binding.savedViewRecycler.isNestedScrollingEnabled = false

            // The nested list shows only when the row is selected and expanded.
            binding.savedViewRecycler.visibility = if (menu.isSelected && menu.showViews) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // Empty state only when the expanded saved-view list has no entries
            binding.emptyState.visibility = if (menu.savedViews.size > 0 || !menu.isSelected || !menu.showViews) {
                View.GONE
            } else {
                View.VISIBLE
            }

            binding.add.setOnClickListener { menuInterface.addSaveView(menu) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            STUDY_MENU -> StudyViewHolder(DrawerMenuStudyBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            SAVED_VIEW_MENU -> SavedViewListHolder(DrawerMenuSavedViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> TitleViewHolder(DrawerMenuTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reads the holder's current position rather than the position argument, and uses it for
        // both the item and the view type.
        val item = menuList[holder.absoluteAdapterPosition]
        when (getItemViewType(holder.absoluteAdapterPosition)) {
            STUDY_MENU -> (holder as StudyViewHolder).bind(item, menuInterface)
            SAVED_VIEW_MENU -> (holder as SavedViewListHolder).bind(item, menuInterface)
            else -> (holder as TitleViewHolder).bind(item)
        }
    }

    override fun getItemCount(): Int {
        return menuList.size
    }

    /**
     * Keeps a single selected row. Tapping the selected row clears and then sets it again, so it
     * stays selected. Example: if row 2 is collapsed, the first tap expands it and the second tap
     * collapses it.
     */
    fun menuItemClick(position: Int) {
        if (lastSelectedPosition == -1) {
            lastSelectedPosition = position
            menuList[lastSelectedPosition].isSelected = true
            notifyItemChanged(lastSelectedPosition)
        } else {
            // The old row is refreshed first, so its icon goes back to the unselected one.
            menuList[lastSelectedPosition].isSelected = false
            notifyItemChanged(lastSelectedPosition)
            lastSelectedPosition = position
            menuList[lastSelectedPosition].isSelected = true
            // The saved-view entry toggles its nested list
            if (lastSelectedPosition == 2) {
                menuList[lastSelectedPosition].showViews = !menuList[lastSelectedPosition].showViews
            }
            notifyItemChanged(lastSelectedPosition)
        }
        // The check is on the item's id, not its position. An item with id 2 only expands or
        // collapses and is never reported to the host.
        if (menuList[lastSelectedPosition].id != 2) {
            menuInterface.menuItemClick(menuList[lastSelectedPosition])
        }
    }

    /**
     * menuList must be ordered to match: study item first and saved-view item third. Otherwise the
     * casts in onBindViewHolder fail.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> STUDY_MENU
            2 -> SAVED_VIEW_MENU
            else -> OTHER_MENU
        }
    }
}
