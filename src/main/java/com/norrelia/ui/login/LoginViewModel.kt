/*
 * Drives the login and sign-up screens: each public action turns on isLoading, runs a
 * LoginRepository or AppRepository call on the IO dispatcher inside viewModelScope, and reports
 * the outcome through LiveData (auth keys, user, success messages, error text). Account creation
 * chains into email authentication, which then registers the device's Firebase token before the
 * auth result is published. Account-related remote calls set a user-creation flag in
 * AppPreferences before the request and clear it after. After an investigation is created,
 * getInvestigations fetches the list and posts the intake and follow-up surveys to its first entry
 * before publishing the list.
 */
package com.norrelia.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.beautycoder.pflockscreen.security.PFSecurityManager
import com.norrelia.data.AppDatabase
import com.norrelia.data.model.Keys
import com.norrelia.data.model.User
import com.norrelia.network.Resource
import com.norrelia.network.Resource.Status.ERROR
import com.norrelia.network.Resource.Status.LOADING
import com.norrelia.network.Resource.Status.SUCCESS
import com.norrelia.network.login.DevicePayload
import com.norrelia.network.login.Email
import com.norrelia.network.login.PostAccount
import com.norrelia.network.login.PostResetPassword
import com.norrelia.network.models.NetworkInvestigation
import com.norrelia.network.models.PInvestigation
import com.norrelia.network.models.PostInvestigation
import com.norrelia.network.models.PostSurvey
import com.norrelia.network.models.PostSurveyItem
import com.norrelia.repository.AppRepository
import com.norrelia.repository.LoginRepository
import com.norrelia.utils.AppPreferences
import com.norrelia.utils.Event
import com.norrelia.utils.GeneralUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginViewModel(
    private val repository: LoginRepository,
    val prefs: AppPreferences,
    private val appRepo: AppRepository
) : ViewModel() {

    /**
     * Receives Loading as soon as authentication starts, and the final result only after the
     * device-token registration call returns.
     */
    private val _authData = MutableLiveData<Event<Resource<Keys>>>()
    val authData: LiveData<Event<Resource<Keys>>> get() = _authData

    private val _user = MutableLiveData<Event<Resource<User>>>()
    val user: LiveData<Event<Resource<User>>> get() = _user

    /**
     * Form state read by validate and createAccount; on success createAccount also saves its email
     * and prePassword as the stored credentials.
     */
    var account = PostAccount()

    /**
     * Holds the validation code from validate; 0 means every required field is filled.
     */
    private val _stringError = MutableLiveData<Int>()
    val stringError: LiveData<Int> get() = _stringError

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> get() = _error

    /**
     * Success messages shared by the join, magic-link and reset-link actions.
     */
    private val _join = MutableLiveData<String>()
    val join: LiveData<String> get() = _join

    /**
     * Request body sent by both askForMagicLink and askForResetLink.
     */
    var email = Email()

    var postResetPassword = PostResetPassword()

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> get() = _isLoading

    private val _investigationData = MutableLiveData<Resource<NetworkInvestigation>>()
    val investigationData: LiveData<Resource<NetworkInvestigation>> get() = _investigationData


    /**
     * Items sent as the intake and follow-up surveys by getInvestigations, so they must be filled
     * before that runs.
     */
    var intakeData: ArrayList<PostSurveyItem> = ArrayList()
    var followUpData: ArrayList<PostSurveyItem> = ArrayList()

    fun authenticateUserWithEmail() {
        _authData.postValue(Event(Resource.loading(null)))
        viewModelScope.launch {
            val job = withContext(Dispatchers.IO) { repository.authenticateUserWithEmail() }
            // The device is registered whatever the authentication status, and the result is
            // passed along unchanged.
            registerDeviceWithFirebaseToken(job)
        }
    }

    private fun registerDeviceWithFirebaseToken(job: Resource<Keys>) {
        viewModelScope.launch {
            val devicePayload = DevicePayload().apply { token = prefs.getFirebaseToken() }
            withContext(Dispatchers.IO) { repository.registerDeviceWithFirebaseToken(prefs.getUserID(), devicePayload) }
            // Posted only after the registration call finishes; the registration result itself is
            // discarded.
            _authData.postValue(Event(job))
        }
    }

    fun getUser(id: String) {
        _user.postValue(Event(Resource.loading(null)))
        viewModelScope.launch {
            // Runs on viewModelScope's dispatcher without switching to IO, unlike the other
            // repository calls.
            val job = repository.getUser(id)
            _user.postValue(Event(job))
        }
    }

    // Error code: 1 = names missing, 2 = email missing, 4 = password missing, 0 = valid
    fun validate() {
        // The when stops at the first empty field, so only one code is reported: with names set
        // and both email and password empty, count ends as 0b10 (2). The result is set with
        // .value, so validate must run on the main thread.
        var count = 0
        when {
            account.names.isEmpty() -> {
                count = 0b1
            }
            account.email.isEmpty() -> {
                count = 0b10
            }
            account.prePassword.isEmpty() -> {
                count = 0b100
            }
        }
        _stringError.value = count
        // Only a valid form turns loading on; this method does not turn it off.
        if (count == 0) {
            loading(true)
        }
    }

    fun createAccount() {
        loading(true)
        // Wipes the stored PIN, the preferences and, below, every local table before the new
        // account is created.
        PFSecurityManager.getInstance().pinCodeHelper.delete {}
        prefs.clearSharedPreferences()
        // Set after clearSharedPreferences so the flag is not wiped with the rest; it stays true
        // until the remote call returns.
        prefs.saveUserCreationFlag(true)
        viewModelScope.launch {
            val job = withContext(Dispatchers.IO) {
                // getInstance may return null, in which case table clearing is skipped and the
                // account is still created.
                AppDatabase.getInstance(prefs.context)?.clearAllTables()
                repository.createAccount(account)
            }
            prefs.saveUserCreationFlag(false)
            when (job.status) {
                SUCCESS -> {
                    prefs.saveCredentials(account.email, account.prePassword)
                    // Loading stays on through the follow-up authentication, whose result arrives
                    // through authData.
                    authenticateUserWithEmail()
                }
                ERROR -> {
                    loading(false)
                    _error.value = job.message ?: ""
                }
                LOADING -> {
                }
            }
        }
    }


    fun joinInvestigation(investigationId: String, token: String) {
        loading(true)
        viewModelScope.launch {
            val job =
                withContext(Dispatchers.IO) { repository.joinInvestigation(investigationId, token) }
            if (job.status == SUCCESS) {
                _join.value = "Successfully joined the study"
                loading(false)
            } else {
                loading(false)
                _error.value = job.message ?: ""
            }
        }
    }

    fun joinGroup(groupId: String, token: String) {
        loading(true)
        viewModelScope.launch {
            val job = withContext(Dispatchers.IO) { repository.joinGroup(groupId, token) }
            if (job.status == SUCCESS) {
                _join.value = "Successfully joined the group"
                loading(false)
            } else {
                loading(false)
                _error.value = job.message ?: ""
            }
        }
    }

    fun askForMagicLink() {
        loading(true)
        prefs.saveUserCreationFlag(true)
        viewModelScope.launch {
            val job = withContext(Dispatchers.IO) { repository.askForMagicLink(email) }
            prefs.saveUserCreationFlag(false)
            if (job.status == SUCCESS) {
                _join.value = "Magic link successfully sent, Please check your inbox."
            } else {
                _error.value = job.message ?: ""
            }
            loading(false)
        }
    }

    fun loginWithMagicLink(token: String, userIdentifier: String) {
        loading(true)
        prefs.saveUserCreationFlag(true)
        viewModelScope.launch {
            val job =
                withContext(Dispatchers.IO) { repository.loginWithMagicLink(token, userIdentifier) }
            prefs.saveUserCreationFlag(false)
            if (job.status == SUCCESS) {
                // registerDeviceWithFirebaseToken launches its own coroutine, so loading(false)
                // below runs before authData receives the keys.
                registerDeviceWithFirebaseToken(job)
            } else {
                _error.value = job.message ?: ""
            }
            loading(false)
        }
    }

    fun askForResetLink() {
        loading(true)
        prefs.saveUserCreationFlag(true)
        viewModelScope.launch {
            val job = withContext(Dispatchers.IO) { repository.askForResetLink(email) }
            prefs.saveUserCreationFlag(false)
            if (job.status == SUCCESS) {
                _join.value = "Password reset link successfully sent, Please check your inbox."
            } else {
                _error.value = job.message ?: ""
            }
            loading(false)
        }
    }

    fun resetPassword() {
        // Checked locally before any request or flag change; a mismatch only sets the error text.
        if (postResetPassword.newPassword != postResetPassword.confirmPassword) {
            _error.value = "Password does not match"
            return
        }

        loading(true)
        prefs.saveUserCreationFlag(true)
        viewModelScope.launch {
            val job = withContext(Dispatchers.IO) { repository.resetPassword(postResetPassword) }
            prefs.saveUserCreationFlag(false)
            if (job.status == SUCCESS) {
                // The keys are stored first, then the user is fetched with an id taken from the
                // keys' user field by getSplitString; loading is left on while that fetch runs.
                job.data?.let { prefs.storeKeys(it); getUser(GeneralUtils.getSplitString(it.user, "/", 2)) }
            } else {
                _error.value = job.message ?: ""
                loading(false)
            }
        }
    }


    fun loading(isLoading: Boolean) {
        _isLoading.value = isLoading
    }

    /**
     * Must be called from a coroutine; createInvestigation calls it only after a successful
     * create.
     */
    suspend fun getInvestigations() {

        val job = withContext(Dispatchers.IO) { appRepo.getInvestigationList() }
        // On failure nothing is posted to investigationData, so its observers receive only
        // successful lists.
        if (job.status != SUCCESS) return

        withContext(Dispatchers.IO) {
            // Both surveys go to the first investigation in the list; a missing identifier becomes
            // an empty string.
            postSurvey(job.data?.investigations?.get(0)?.identifier ?: "", "1. Intake", intakeData)
        }

        delay(800)

        withContext(Dispatchers.IO) {
            postSurvey(job.data?.investigations?.get(0)?.identifier ?: "", "2. Follow-up", followUpData)
        }

        // postValue works from any thread, so this update does not depend on which dispatcher the
        // caller resumes on.
        _investigationData.postValue(job)

    }

    fun createInvestigation(userName: String) {
        // Splitting on single spaces always yields at least one element: "Ana Lopez" gives "Ana's
        // first study", and an empty name gives "'s first study".
        val user = userName.split(" ")
        viewModelScope.launch {
            val postInvestigation = PostInvestigation("${user[0]}'s first study", "long")
            val job = withContext(Dispatchers.IO) { repository.createInvestigation(postInvestigation) }

            if (job.status == SUCCESS)
                getInvestigations()
        }
    }

    /**
     * Wraps the items in a PostSurvey tied to the given investigation id and sends it through
     * LoginRepository on the IO dispatcher.
     */
    private suspend fun postSurvey(investigationId: String, surveyTitle: String, surveyItems: ArrayList<PostSurveyItem>) {

        val investigations = ArrayList<PInvestigation>()
        investigations.add(PInvestigation(investigationId))

        // revisionDate is in whole seconds: 12345678 ms becomes 12345 by integer division.
        val rightNow = System.currentTimeMillis() / 1000

        // Surveys are linked to exactly one investigation.
        val postSurvey = PostSurvey(investigations = investigations,
            revisionDate = rightNow, title = surveyTitle, items = surveyItems)

        withContext(Dispatchers.IO) {
            repository.postSurvey(postSurvey)
        }
    }
}
