/*
 * Holds mutable state for building or editing a case and its survey response, and listens for
 * connectivity changes for its whole lifetime. The listener is added in init and removed in
 * onCleared. Avatar images are written through the repository and read back as LiveData.
 */
package com.norrelia.ui

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norrelia.data.model.CaseItem
import com.norrelia.data.model.DbAvatar
import com.norrelia.data.model.Survey
import com.norrelia.repository.AppRepository
import com.norrelia.ui.response.model.SurveyResponses
import com.norrelia.utils.AppPreferences
import com.norrelia.utils.CustomImageButton
import com.norrelia.utils.connectivity.base.ConnectivityProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel(
    val provider: ConnectivityProvider,
    val preferences: AppPreferences,
    val context: Application,
    private val appRepository: AppRepository
) : ViewModel(), ConnectivityProvider.ConnectivityStateListener {

    // New Investigation case data Objects
    var caseItem = CaseItem().apply {
        // A new case starts visible and unlocked.
        hidden = false
        lockedAt = null
    }

    var response = SurveyResponses()
    var survey = Survey()
    var responseEditFlag = false
    var oldCase = CaseItem()
    var avatars = hashMapOf<String,ByteArray>()
    lateinit var buttons: ArrayList<CustomImageButton>
    var fromSavedViews: Boolean = false

    init {
        provider.addListener(this)
    }


    override fun onStateChange(state: ConnectivityProvider.NetworkState) {
        hasInternet(state)
    }

    /**
     * True only for a ConnectedState whose hasInternet flag is true. Any other state, such as a
     * disconnected one, gives false.
     */
    fun hasInternet(state: ConnectivityProvider.NetworkState) =
        (state as? ConnectivityProvider.NetworkState.ConnectedState)?.hasInternet == true

    override fun onCleared() {
        super.onCleared()
        provider.removeListener(this)
    }

    fun showToast(mToastMsg: String) {
        Toast.makeText(context, mToastMsg, Toast.LENGTH_LONG).show()
    }
    fun storeImage(dbAvatar: DbAvatar) {
        // Launched in viewModelScope, so the write is cancelled if the ViewModel is cleared first.
        // The repository call runs on the IO dispatcher, off the main thread.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                appRepository.storeImage(dbAvatar)
            }
        }
    }
    fun getAvatars(): LiveData<List<DbAvatar>> {
        return appRepository.getAvatars()
    }
}
