/*
 * Serves investigation, case, survey, response and billing data from AppRepository to the
 * investigations screens, either as LiveData or through suspend calls. Each one-shot network fetch
 * runs in viewModelScope and posts its Resource into a new MutableLiveData that is returned at
 * once. Every call therefore starts a new request, and the caller sees the result when it arrives.
 * Local lists are wrapped in paged LiveData with ten-item pages and no placeholders. The shared
 * filterText field drives getLocalCases, where each new value swaps the case list between all
 * cases and a search result.
 */
package com.norrelia.ui.investigations

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.norrelia.data.model.CaseItem
import com.norrelia.data.model.Investigation
import com.norrelia.data.model.Reminder
import com.norrelia.data.model.SurveyAndReminder
import com.norrelia.data.model.User
import com.norrelia.network.Resource
import com.norrelia.network.models.InvestigationBilling
import com.norrelia.network.models.NetworkCases
import com.norrelia.network.models.NetworkInvestigation
import com.norrelia.network.models.NetworkInvestigationResponse
import com.norrelia.repository.AppRepository
import com.norrelia.ui.response.model.SurveyResponses

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class InvestigationViewModel(private val repository: AppRepository) : ViewModel() {

    /**
     * Search text read by getLocalCases. It starts with no value, so the switchMap there emits
     * nothing until the screen sets at least an empty string.
     */
    val filterText = MutableLiveData<String>()

    fun getUser(): LiveData<User> {
        return repository.getUser()
    }

    /**
     * Returns an empty LiveData at once and posts the repository result when the coroutine
     * finishes. If the view model is cleared first, viewModelScope cancels the request.
     */
    fun getInvestigationListFromNetwork(): LiveData<Resource<NetworkInvestigation>>{
        val investigations = MutableLiveData<Resource<NetworkInvestigation>>()
        viewModelScope.launch {
            investigations.postValue(repository.getInvestigationList())
        }

        return investigations
    }

    /**
     * Suspending form of the same repository call, for callers that already run in a coroutine.
     */
    suspend fun getInvestigations(): Resource<NetworkInvestigation> {
       return repository.getInvestigationList()
    }

    suspend fun getInvestigation(investigationIdentifier: String) : Investigation {
        return repository.getInvestigation(investigationIdentifier)
    }

    /**
     * Each call builds a new LiveData over the repository's data source factory. Pages hold ten
     * items, and without placeholders the list size grows only as pages load.
     */
    fun getInvestigationList(): LiveData<PagedList<Investigation>> {
        val config = PagedList.Config.Builder()
            .setPageSize(10)
            .setEnablePlaceholders(false)
            .build()
        return LivePagedListBuilder<Int, Investigation>(
            repository.getInvestigationLocalList(), config)
            .build()
    }

    fun getCasesResponses(
        investigationIdentifier: String,
        caseIdentifier: String
    ): LiveData<Resource<NetworkInvestigationResponse>> {
        val responses = MutableLiveData<Resource<NetworkInvestigationResponse>>()
        // Loading is posted before the request starts so observers see it first. postValue keeps
        // only the latest pending value, so a very fast result can replace it before it is
        // delivered.
        responses.postValue(Resource.loading(null))
        viewModelScope.launch {
            responses.postValue(
                repository.getCasesResponses(
                    investigationIdentifier,
                    caseIdentifier
                )
            )
        }

        return responses
    }

    /**
     * Requests the investigation's surveys and asks the repository for each survey whose UI items
     * come back empty, keyed by its hex identifier. Nothing is returned; results are read through
     * getInvestigationSurveyList. Nothing else runs when the status is not SUCCESS or the data or
     * survey list is null.
     */
    fun getInvestigationSurveys(investigationIdentifier: String) {
        viewModelScope.launch {
            val resource = repository.getInvestigationSurveys(investigationIdentifier)

            if (resource.status == Resource.Status.SUCCESS) {
                resource.data?.surveys?.map { survey ->
                    async {
                        val surveyUIItems = withContext(Dispatchers.IO) {
                            repository.getSurveyUiItems(survey.hexIdentifier)
                        }
                        if (surveyUIItems.isEmpty())
                            repository.getSurveyBySurveyIdentifier(survey.hexIdentifier)

                    }
                }?.awaitAll()

            }
        }
    }

    fun getInvestigationSurveyList(investigationIdentifier: String): LiveData<List<SurveyAndReminder>> =
        repository.getInvestigationSurveyList(investigationIdentifier)

    /**
     * Only posts the Resource returned by the repository once the request completes; this method
     * itself stores nothing.
     */
    fun storeInvestigationResponsesFromNetwork(investigationIdentifier: String): LiveData<Resource<NetworkInvestigationResponse>> {
        val responses = MutableLiveData<Resource<NetworkInvestigationResponse>>()
        viewModelScope.launch {
            responses.postValue(repository.getInvestigationResponses(investigationIdentifier))
        }
        return responses
    }

    fun getInvestigationResponsesList(investigationIdentifier: String): LiveData<PagedList<SurveyResponses>> {
        val config = PagedList.Config.Builder()
            .setPageSize(10)
            .setEnablePlaceholders(false)
            .build()
        return LivePagedListBuilder<Int, SurveyResponses>(
            repository.getInvestigationResponsesList(investigationIdentifier), config
        )
            .build()
    }

    fun getInvestigationCases(investigationIdentifier: String): LiveData<Resource<NetworkCases?>> {
        val cases = MutableLiveData<Resource<NetworkCases?>>()
        viewModelScope.launch {
            cases.postValue(repository.getInvestigationCases(investigationIdentifier))
        }
        return cases
    }

    fun getLocalCases(investigationIdentifier: String): LiveData<PagedList<CaseItem>> {
        val config = PagedList.Config.Builder()
            .setPageSize(10)
            .setEnablePlaceholders(false)
            .build()

        // Each change of filterText drops the previous paged list and builds a new one. Blank or
        // whitespace-only text shows every case. Other text is wrapped in percent signs, so ab
        // becomes %ab%, the form of a SQL LIKE contains pattern.
        val casesList = filterText.switchMap { text ->
            if (text.isBlank()) {
                return@switchMap LivePagedListBuilder<Int, CaseItem>(
                    repository.getInvestigationCasesList(investigationIdentifier), config
                ).build()
            } else {
                return@switchMap LivePagedListBuilder<Int, CaseItem>(
                    repository.getSearchedCasesList(investigationIdentifier, "%$text%"),
                    config
                ).build()
            }
        }
        return casesList
    }

    fun getCasesList(investigationIdentifier: String): LiveData<List<CaseItem>> =
        repository.getCasesList(investigationIdentifier)


    fun saveLocalCase(
        caseLabel: String,
        investigationIdentifier: String
    ): LiveData<Int> {
        // Posts the Int the repository returns for the saved case.
        val case = MutableLiveData<Int>()
        viewModelScope.launch {
            case.postValue(repository.saveLocalCase(caseLabel, investigationIdentifier))
        }
        return case
    }

    fun patchLocalCase(caseItem: CaseItem): LiveData<Int> {
        val case = MutableLiveData<Int>()

        viewModelScope.launch {
            // This block runs on an IO thread, where setValue would throw, so postValue is
            // required.
            withContext(Dispatchers.IO) {
                case.postValue(repository.patchLocalCase(caseItem))
            }
        }

        return case
    }

    /**
     * Paged responses for one case of the investigation, using the same ten-item paging as the
     * other lists.
     */
    fun geCasesResponsesList(
        investigationIdentifier: String,
        caseItem: CaseItem,
    ): LiveData<PagedList<SurveyResponses>> {
        val config = PagedList.Config.Builder()
            .setPageSize(10)
            .setEnablePlaceholders(false)
            .build()
        return LivePagedListBuilder<Int, SurveyResponses>(
                repository.geCasesResponsesList(investigationIdentifier, caseItem), config
        )
            .build()
    }

    /**
     * Suspending count query; it must be called from a coroutine, as must getResponsesCount below.
     */
    suspend fun getCasesCount(investigationIdentifier: String): Int {
       return repository.getCasesCount(investigationIdentifier)
    }

    suspend fun getResponsesCount(investigationIdentifier: String): Int {
        return repository.getResponsesCount(investigationIdentifier)
    }

    /**
     * Fire-and-forget call: the repository request runs on the IO dispatcher and nothing is
     * returned to the caller. getLocalBilling is the separate read.
     */
    fun getInvestigationBilling(investigationIdentifier: String) {
        Timber.e("investigationIdentifier: $investigationIdentifier")
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                repository.getInvestigationBilling(investigationIdentifier)
            }
        }
    }

    /**
     * A plain call, so it runs on the caller's thread and returns the repository's nullable
     * billing directly.
     */
    fun getLocalBilling(investigationIdentifier: String): InvestigationBilling? =
        repository.getLocalBilling(investigationIdentifier)

    // Does nothing.
    fun addCustomReminder(reminder: Reminder) {
    }
}
