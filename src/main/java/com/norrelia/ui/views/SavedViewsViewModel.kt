/*
 * Exposes saved views, their responses and their surveys as LiveData that mirror local repository
 * sources. Fetch methods launch in viewModelScope, ask the repository to refresh, then attach a
 * LiveData to the matching local source through follow, reposting each emission, with lists copied
 * into a new ArrayList. follow keeps one remover per target, so requesting a new id drops the
 * earlier subscription, and onCleared detaches whatever is still attached. Create and update
 * report success through their own LiveData, while the WithoutObserving methods pass repository
 * reads straight back to the caller.
 */
package com.norrelia.ui.views

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norrelia.data.model.Response
import com.norrelia.data.model.SavedView
import com.norrelia.data.model.Survey
import com.norrelia.data.model.SurveyUiItem
import com.norrelia.network.Resource
import com.norrelia.repository.SavedViewsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SavedViewsViewModel(val repo: SavedViewsRepository) : ViewModel() {
    // Each LiveData here follows one local source at a time: a new call lets go of the source it
    // followed before, and onCleared lets go of them all.
    private val followed = HashMap<LiveData<*>, () -> Unit>()
    private fun <T> follow(target: LiveData<*>, source: LiveData<T>, observer: Observer<T>) {
        // The previous remover runs before the new observer is registered, so switching from view
        // A to view B leaves only B attached. On the first call for a target, remove returns null
        // and nothing runs.
        followed.remove(target)?.invoke()
        source.observeForever(observer)
        followed[target] = { source.removeObserver(observer) }
    }

    /**
     * Observers added with observeForever are not tied to any lifecycle and stay attached until
     * removed, which is why every follow stores a remover for this step.
     */
    override fun onCleared() = followed.values.forEach { it() }

    private val _savedViews = MutableLiveData<ArrayList<SavedView>>()
    val savedViews: LiveData<ArrayList<SavedView>> get() = _savedViews
    fun getSavedViews() {
        viewModelScope.launch {
            repo.getSavedViews()
            // The refresh runs before the local source is followed. Each emission is copied into a
            // new ArrayList, so observers receive a distinct list object every time.
            follow(_savedViews, repo.localViews()) {
                _savedViews.postValue(ArrayList(it))
            }
        }
    }

    private val _savedView = MutableLiveData<SavedView>()
    val savedView: LiveData<SavedView> get() = _savedView
    private val _responses = MutableLiveData<ArrayList<Response>>()
    private val _survey = MutableLiveData<Survey>()
    private val _surveyUiItems = MutableLiveData<ArrayList<SurveyUiItem>>()
    /**
     * getSavedView reads this to choose which survey's local responses to follow.
     */
    var selectedSurvey = ""

    // Observes the local copies, refreshes the view from the repository, then loads its responses.
    fun getSavedView(viewId: String) {
        viewModelScope.launch {
            follow(_responses, repo.localViewResponses(selectedSurvey)) {
                _responses.postValue(ArrayList(it))
            }
            // only the view asked for last is followed, so a change to another view doesn't show here
            follow(_savedView, repo.localView(viewId)) { _savedView.postValue(it) }
            repo.getSavedView(viewId)
            getViewResponses(viewId, savedView.value?.surveyIdentifier ?: "")
        }
    }

    /**
     * Reads only local copies and starts no network request; like getSavedView it follows only
     * the view and survey asked for last.
     */
    fun getLocalSavedView(viewId: String, surveyId: String) {
        // Nothing is launched here, so follow registers its observers on the caller's thread.
        // observeForever requires that thread to be the main thread.
        follow(_savedView, repo.localView(viewId)) {
            _savedView.postValue(it)
        }
        follow(_survey, repo.localSurvey(surveyId)) {
            _survey.postValue(it)
        }
        follow(_surveyUiItems, repo.localSurveyUiItems(surveyId)) {
            _surveyUiItems.postValue(ArrayList(it))
        }

    }

    val responses: LiveData<ArrayList<Response>> get() = _responses
    /**
     * Nothing in this method posts to responses. That LiveData changes only through the source
     * that getSavedView follows.
     */
    fun getViewResponses(viewId: String, surveyId: String) {
        viewModelScope.launch {
            repo.getViewResponses(viewId)
        }
    }

    val survey: LiveData<Survey> get() = _survey
    val surveyUiItems: LiveData<ArrayList<SurveyUiItem>> get() = _surveyUiItems
    fun getSurveyBySurveyIdentifier(surveyId: String) {
        viewModelScope.launch {
            repo.getSurveyBySurveyIdentifier(surveyId)
            follow(_survey, repo.localSurvey(surveyId)) {
                _survey.postValue(it)
            }
            follow(_surveyUiItems, repo.localSurveyUiItems(surveyId)) {
                _surveyUiItems.postValue(ArrayList(it))
            }
        }
    }

    private val _updateViews = MutableLiveData<Any>()
    val updateViews: LiveData<Any> get() = _updateViews
    fun updateSavedView(savedView: SavedView) {
        viewModelScope.launch {
            // withContext moves the repository call onto the IO dispatcher and suspends the
            // launched coroutine until the call returns.
            val response = withContext(Dispatchers.IO) {
                repo.updateSavedView(savedView)
            }
            // Only a SUCCESS status posts. The posted value carries no data and just tells
            // observers an update succeeded, while a failure posts nothing.
            if (response.status == Resource.Status.SUCCESS) {
                _updateViews.postValue("")
            }
        }
    }

    /**
     * Runs synchronously on the caller's thread, with no coroutine or dispatcher switch.
     */
    fun saveLocalView(savedView: SavedView) {
        repo.saveLocalView(savedView)
    }

    private val _newSavedView = MutableLiveData<SavedView>()
    val newSavedView: LiveData<SavedView> get() = _newSavedView
    fun createSavedView(savedView: SavedView) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                repo.createSavedView(savedView)
            }
            if (response.status == Resource.Status.SUCCESS && response.data != null) {
                // After withContext the coroutine is back on viewModelScope's main dispatcher, so
                // value can be set directly instead of through postValue.
                _newSavedView.value = response.data!!
            }
        }
    }

    /**
     * Nothing is posted after a delete. savedViews changes only if the local source it follows
     * emits again.
     */
    fun deleteView(savedView: SavedView) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                repo.deleteView(savedView)
            }
        }
    }

    /**
     * These return the repository's result directly on the caller's thread and attach no observer.
     */
    fun getSavedViewWithoutObserving(viewId: String): SavedView? =
        repo.getSavedViewWithoutObserving(viewId)

    fun getViewResponsesWithoutObserving(surveyIdentifier: String): List<Response> =
        repo.getViewResponsesWithoutObserving(surveyIdentifier)

    fun getSurveyWithoutObserving(surveyIdentifier: String) =
        repo.getSurveyWithoutObserving(surveyIdentifier)

    fun getSurveyUiItemListWithoutObserving(surveyIdentifier: String) =
        repo.getSurveyUiItemListWithoutObserving(surveyIdentifier)
}
