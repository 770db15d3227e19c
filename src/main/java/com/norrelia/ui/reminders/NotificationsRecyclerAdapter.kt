/*
 * Binds reminder notifications to list rows through ListAdapter. ListAdapter diffs each submitted
 * list against the previous one off the main thread, using CALLBACK. Two rows are the same
 * reminder when their identifiers match, and unchanged when the objects compare equal with ==. So
 * only new, removed or edited reminders are rebound.
 */
package com.norrelia.ui.reminders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.norrelia.data.model.ReminderNotification
import com.norrelia.databinding.ListItemNotificationBinding

class NotificationsRecyclerAdapter :
    ListAdapter<ReminderNotification, NotificationsRecyclerAdapter.NotificationViewHolder>(CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = NotificationViewHolder(
        ListItemNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val reminder = getItem(position)
        holder.binding.reminder = reminder
        // The subject text is also set directly. executePendingBindings applies the bound reminder
        // at once, so a recycled row does not briefly show its previous item.
        holder.binding.subject.text = reminder.subject
        holder.binding.executePendingBindings()
    }

    class NotificationViewHolder(val binding: ListItemNotificationBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        val CALLBACK = object : DiffUtil.ItemCallback<ReminderNotification>() {
            override fun areItemsTheSame(oldItem: ReminderNotification, newItem: ReminderNotification) =
                oldItem.identifier == newItem.identifier

            override fun areContentsTheSame(oldItem: ReminderNotification, newItem: ReminderNotification) =
                oldItem == newItem
        }
    }
}
