package com.norrelia.ui.reminders

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.norrelia.data.model.ReminderNotification
import com.norrelia.repository.RemindersRepository
import com.norrelia.utils.AppPreferences

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RemindersViewModel(
    val repository: RemindersRepository,
    val prefs: AppPreferences
): ViewModel() {

    /**
     * Each read of this getter calls the repository again, using the investigation selected in
     * prefs at that moment, so a later change of selection only takes effect on a fresh read.
     */
    val reminderNotifications: LiveData<List<ReminderNotification>>
        get() = repository.getReminderNotifications(prefs.selectedInvestigation.identifier)
    val reminderNotificationsCount: LiveData<Int>
        get() = repository.getReminderNotificationsCount()

    fun clearAllNotifications() {
        // The launch is tied to viewModelScope, so the clear is cancelled if the ViewModel is
        // cleared first.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                repository.clearAllNotifications()
            }
        }
    }

    /**
     * The result is discarded here, so any effect comes through the repository itself.
     */
    fun getPendingTasks() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                repository.getPendingTasks(prefs.selectedInvestigation.identifier)
            }
        }
    }

    fun getAwsSecrets() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                repository.getAwsSecrets()
            }

            // Keys are stored only when data is non-null; otherwise the stored keys stay
            // unchanged.
            result.data?.let {
                prefs.awsKeys(it)
            }
        }
    }
}
