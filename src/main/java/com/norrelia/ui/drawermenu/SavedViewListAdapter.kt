/*
 * Lists one drawer item's saved views in a nested list and keeps one of them selected. setMenu
 * must run before binding, because it supplies the list and the callback and finds the current
 * selection by scanning the isSelected flags. Taps from item layouts then move the flag, refresh
 * the two affected rows and report through the shared MenuInterface.
 */
package com.norrelia.ui.drawermenu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norrelia.data.model.SavedView
import com.norrelia.databinding.DrawerMenuSavedViewListItemBinding

class SavedViewListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until setMenu runs; before then, clicks update flags but report nothing.
     */
    private var menuInterface: MenuRecyclerAdapter.MenuInterface? = null
    private var menu: DrawerMenuItem = DrawerMenuItem()
    /**
     * Index of the selected saved view; -1 means none is selected, so the next click only sets a
     * flag.
     */
    private var lastSelectedPosition = -1

    fun setMenu(menuItem: DrawerMenuItem, menuInterface: MenuRecyclerAdapter.MenuInterface) {
        menu = menuItem
        this.menuInterface = menuInterface
        // Remember which saved view is currently selected
        val size = menu.savedViews.size
        // Finds the first saved view with isSelected; e.g. flags [false, true, true] give 1. With
        // none selected, it is -1.
        lastSelectedPosition = -1
        if (size > 0) {
            var index = 0
            loop@ do {
                if (menu.savedViews[index].isSelected) {
                    lastSelectedPosition = index
                    break@loop
                } else {
                    if (index + 1 < size) {
                        index += 1
                    } else {
                        break@loop
                    }
                }
            } while (true)
        }
        // The whole list is redrawn, because the new item may have a different size and different
        // views.
        notifyDataSetChanged()
    }

    class SavedViewListItemViewHolder(
        val binding: DrawerMenuSavedViewListItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(view: SavedView) {
            binding.view = view
            binding.adapter = bindingAdapter as SavedViewListAdapter
            // Position and adapter are binding variables, so the item layout can call
            // menuItemClick or menuClick.
            binding.position = absoluteAdapterPosition
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SavedViewListItemViewHolder(
            DrawerMenuSavedViewListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = menu.savedViews[holder.absoluteAdapterPosition]
        (holder as SavedViewListItemViewHolder).bind(item)
    }

    override fun getItemCount(): Int {
        return menu.savedViews.size
    }

    /**
     * Moves selection to the tapped view, then reports the parent drawer item, not the view
     * itself.
     */
    fun menuItemClick(position: Int) {
        if (lastSelectedPosition == -1) {
            lastSelectedPosition = position
            menu.savedViews[lastSelectedPosition].isSelected = true
            notifyItemChanged(lastSelectedPosition)
        } else {
            menu.savedViews[lastSelectedPosition].isSelected = false
            notifyItemChanged(lastSelectedPosition)
            lastSelectedPosition = position
            menu.savedViews[lastSelectedPosition].isSelected = true
            notifyItemChanged(lastSelectedPosition)
        }
        menuInterface?.menuItemClick(menu)
    }

    /**
     * Passes the saved view at this position to the host so it can show that view's options.
     */
    fun menuClick(position: Int) {
        menuInterface?.savedViewOptions(menu.savedViews[position])
    }
}
