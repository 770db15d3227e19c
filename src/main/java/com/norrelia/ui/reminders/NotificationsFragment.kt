/*
 * Lists the selected study's reminders from RemindersViewModel in a NotificationsRecyclerAdapter,
 * and shows an empty message when there are none. The list is resubmitted whenever
 * reminderNotifications changes. As a result, clearing through the view model updates the screen
 * without a manual refresh.
 */
package com.norrelia.ui.reminders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.norrelia.databinding.FragmentNotificationsBinding
import com.norrelia.ui.investigations.HomeActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The reminders received for the selected study, newest first; "Clear all" empties the list.
 */
class NotificationsFragment : Fragment() {

    private val viewModel: RemindersViewModel by viewModel()
    private lateinit var binding: FragmentNotificationsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNotificationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as HomeActivity).supportActionBar?.title = "Notifications"
        val adapter = NotificationsRecyclerAdapter()
        binding.recyclerViewNotifications.adapter = adapter
        viewModel.reminderNotifications.observe(viewLifecycleOwner) {
            adapter.submitList(it)
            // A null list shows the empty message, the same as an empty one.
            binding.noNotifications.visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        binding.clearAll.setOnClickListener { viewModel.clearAllNotifications() }
    }
}
