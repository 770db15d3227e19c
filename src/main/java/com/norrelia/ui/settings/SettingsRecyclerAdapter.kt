/*
 * Renders a list of SettingMenu rows through data binding and forwards taps to a
 * SettingsInterface. Every view holder is a SettingMenuViewHolder that holds the same callback.
 * onBindViewHolder looks up the row, and bindMenu fills the binding, chooses the label colour and
 * installs a click listener that passes that row's SettingMenu back.
 */
package com.norrelia.ui.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.norrelia.R
import com.norrelia.databinding.ListItemSettingMenuBinding

class SettingsRecyclerAdapter (private val menuList: ArrayList<SettingMenu>, private val settingsInterface: SettingsInterface) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ListItemSettingMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SettingMenuViewHolder(binding, settingsInterface)
    }

    override fun getItemCount(): Int {
        return menuList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SettingMenuViewHolder) {
            val menu = menuList[holder.absoluteAdapterPosition]
            holder.bindMenu(menu)
        }
    }

    class SettingMenuViewHolder(private val binding: ListItemSettingMenuBinding, private val settingsInterface: SettingsInterface) : RecyclerView.ViewHolder(binding.root) {

        fun bindMenu(menu: SettingMenu) {
            binding.menu = menu

            // Only the SIGN_OUT row gets colorPinkRed; every other id, such as CHANGE_PASSCODE,
            // gets grey900.
            val textColor = if (menu.id == SettingsFragment.SIGN_OUT) R.color.colorPinkRed else R.color.grey900
            binding.label.setTextColor(ContextCompat.getColor(binding.root.context, textColor))

            // The listener is replaced on every bind, so a recycled holder reports the row it
            // currently shows rather than an earlier one.
            itemView.setOnClickListener {
                settingsInterface.settingsMenuClick(menu)
            }
        }
    }
}
