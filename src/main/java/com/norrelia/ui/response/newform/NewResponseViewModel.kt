/*
 * Backs the new or edit response form: it loads a survey's items as LiveData, keeps a working copy
 * of their values, and writes that copy plus attached files to local storage.
 * getSurveyAndResponses drives the loading. Each emission from the repository is enriched with
 * cross-references and formatted dates, then values already typed are carried over onto it.
 * updateSurveyUiItem replaces one entry in the working copy. saveResponse and duplicateResponse
 * save files on the IO dispatcher before writing the response row, and report the outcome once
 * through updateSuccess. surveyItemsList and ItemsCache.itemList are kept pointing at the same
 * current items after every change.
 */
package com.norrelia.ui.response.newform

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.norrelia.data.model.CaseItem
import com.norrelia.data.model.FormFile
import com.norrelia.data.model.Investigation
import com.norrelia.data.model.Survey
import com.norrelia.data.model.SurveyUiItem
import com.norrelia.data.model.User
import com.norrelia.interpreter.ItemsCache
import com.norrelia.network.Resource
import com.norrelia.network.archive.models.PostArchive
import com.norrelia.repository.AppRepository
import com.norrelia.repository.ResponseRepository
import com.norrelia.repository.SurveyRepository
import com.norrelia.repository.UserRepository
import com.norrelia.utils.ControlledRunner
import com.norrelia.utils.Event
import com.norrelia.utils.GeneralUtils
import com.norrelia.utils.GeneralUtils.toString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class NewResponseViewModel(internal val repository: AppRepository,
                           private val surveyRepository: SurveyRepository,
                           internal val responseRepository: ResponseRepository,
                           private val userRepository: UserRepository) : ViewModel() {

    /**
     * Set true when a load or save starts and false when it ends; both writes use setValue, so
     * callers must be on the main thread.
     */
    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean>
        get() = _isLoading


    /**
     * Wrapped in Event so a save result is handled once even if observers re-subscribe; true means
     * the repository reported more than zero rows written.
     */
    private val _updateSuccess = MutableLiveData<Event<Boolean>>()
    val updateSuccess: LiveData<Event<Boolean>>
        get() = _updateSuccess

    val user: LiveData<User>
        get() = userRepository.getUser()

    private val _surveyItems = MutableLiveData<List<SurveyUiItem>>()
    val surveyItems: LiveData<List<SurveyUiItem>>
        get() = _surveyItems

    /**
     * The working copy of the form that saves read; it is replaced, not mutated in place, on each
     * emission and each single-item update.
     */
    var surveyItemsList: List<SurveyUiItem> = arrayListOf()

    /**
     * Posted 1 once the survey lookup finishes with either SUCCESS or ERROR, so observers learn
     * the fetch finished but not how.
     */
    var surveyStatus: MutableLiveData<Int> = MutableLiveData()

    internal var responseIdentifier = ""

    /**
     * Shared by every updateSurveyUiItem call, so recomputations of the item list all go through
     * one runner.
     */
    private val effectsRunner = ControlledRunner<List<SurveyUiItem>>()

    fun getSurveyAndResponses(
        surveyIdentifier: String,
        editFlag: Boolean,
        responseIdentifier: String
    ): LiveData<List<SurveyUiItem>> {
        // Loading is cleared either by the survey lookup below or by the first non-empty item
        // list, whichever comes first.
        showLoading()
        this.responseIdentifier = responseIdentifier

        viewModelScope.launch {
            // Statuses other than SUCCESS and ERROR leave surveyStatus and the loading flag
            // unchanged.
            when (surveyRepository.getSurveyBySurveyIdentifier(surveyIdentifier).status) {
                Resource.Status.SUCCESS -> {
                    surveyStatus.postValue(1)
                    hideLoading()
                }

                Resource.Status.ERROR -> {
                    surveyStatus.postValue(1)
                    hideLoading()
                }

                else -> {}
            }

            if (editFlag) {
                responseRepository.getResponseByResponseIdentifier(responseIdentifier)
            }
        }

        return surveyRepository.getSurveyUiItemList(
            surveyIdentifier,
            editFlag,
            responseIdentifier
        ).map(SurveyEffectsMapper<List<SurveyUiItem>, List<SurveyUiItem>>()::apply).map {
            // For each item, referenceList is rebuilt from scratch so repeated emissions do not
            // pile up entries; tempReferenceList keeps first-seen order and skips duplicates.
            it.forEach { item ->
                item.referenceList.clear()
                val tempReferenceList = mutableListOf<String>()
                // Adds every cached title found in this item's text. When conditions are present,
                // they are lowercased before matching but the title is not; label and choices are
                // matched as written.
                ItemsCache.itemsHashMap.forEach { (title, _) ->
                    if (item.conditions.toString().isNotBlank()) {
                        if (item.conditions.toString().lowercase(Locale.ENGLISH)
                                .contains(title) || item.label.contains(title) || item.options.choices.toString()
                                .contains(title)
                        ) {
                            if (!tempReferenceList.contains(title))
                                tempReferenceList.add(title)
                        }
                    } else if (item.label.contains(title) || item.options.choices.toString()
                            .contains(title)
                    ) {
                        if (!tempReferenceList.contains(title))
                            tempReferenceList.add(title)
                    }
                }

                // Adds the identifier of any item whose conditions, label or choices mention this
                // item's identifier, for example a later question whose condition names this one.
                it.forEach { itemAdd ->
                    if (itemAdd.conditions.toString().isNotBlank()) {
                        if (itemAdd.conditions.toString().lowercase(Locale.ENGLISH)
                                .contains(item.identifier) || itemAdd.label.contains(item.identifier) || itemAdd.options.choices.toString()
                                .contains(item.identifier)
                        ) {
                            if (!tempReferenceList.contains(itemAdd.identifier))
                                tempReferenceList.add(itemAdd.identifier)
                        }
                    } else if (itemAdd.label.contains(item.identifier) || itemAdd.options.choices.toString()
                            .contains(item.identifier)
                    ) {
                        if (!tempReferenceList.contains(itemAdd.identifier))
                            tempReferenceList.add(itemAdd.identifier)
                    }
                }

                // Adds items whose label or choices mention this identifier even when they have
                // conditions, which the previous loop checks only through the conditions branch.
                it.forEach { itemAdd ->
                    if (itemAdd.options.choices.toString().contains(item.identifier) || itemAdd.label.contains(
                            item.identifier
                        )
                    ) {
                        if (!tempReferenceList.contains(itemAdd.identifier)) {
                            tempReferenceList.add(itemAdd.identifier)
                        }
                    }
                }
                item.referenceList.addAll(tempReferenceList)

                // The value is read as whole seconds and multiplied by 1000 for Date, so "120"
                // becomes Date(120000); non-numeric, blank or values of 59 or less leave dateValue
                // untouched.
                if (item.type == "Date" && item.value.isNotBlank() && TextUtils.isDigitsOnly(item.value) && item.value.toLong() > 59) {
                    when (item.options.mode) {
                        "date" -> {
                            item.dateValue =
                                Date(item.value.toLong() * 1000).toString(
                                    "dd/MMM/yyyy"
                                )
                        }

                        "time" -> {
                            item.dateValue =
                                Date(item.value.toLong() * 1000).toString("HH:mm a")
                        }

                        else -> {
                            item.dateValue = Date(item.value.toLong() * 1000).toString(
                                "dd MMM yyyy HH:mm a",
                                TimeZone.getDefault()
                            )
                        }
                    }
                }
            }

            // Copies values from the previous working copy onto the new emission by identifier, so
            // answers already entered survive a repository update; items with no match keep their
            // stored value.
            surveyItemsList.forEach { itemList ->
                for (itemListAll in it) {
                    if (itemListAll.identifier == itemList.identifier) {
                        itemListAll.value = itemList.value
                        break
                    }
                }
            }

            // From here the new list is the working copy, the UI list and, as a fresh ArrayList,
            // the cached list used elsewhere.
            surveyItemsList = it
            _surveyItems.value = it

            // An empty emission keeps the loading flag as it was.
            if (it.isNotEmpty()) {
                hideLoading()
            }
            ItemsCache.itemList = ArrayList(it)
            it
        }
    }

    fun getSurveyUiItemList(
        surveyIdentifier: String,
        editFlag: Boolean,
        responseIdentifier: String
    ): LiveData<List<SurveyUiItem>> {
        return surveyRepository.getSurveyUiItemList(
            surveyIdentifier,
            editFlag,
            responseIdentifier
        )
    }

    fun getSurveyUiItemListWithValues(
        surveyIdentifier: String,
        responseIdentifier: String
    ): LiveData<List<SurveyUiItem>> {
        return surveyRepository.getSurveyUiItemListWithValues(surveyIdentifier, responseIdentifier)
    }

    /**
     * The item must already be in surveyItemsList: otherwise indexOfFirst gives -1 and the
     * assignment throws.
     */
    fun updateSurveyUiItem(surveyUiItem: SurveyUiItem) {
        viewModelScope.launch {
            val index = surveyItemsList.indexOfFirst { it.identifier == surveyUiItem.identifier }
            val temp = surveyItemsList.toMutableList()
            temp[index] = surveyUiItem

            surveyItemsList = temp
            ItemsCache.itemList = temp

            // The recomputed list goes to the UI only; surveyItemsList and ItemsCache keep the
            // list with the single replacement.
            _surveyItems.value = effectsRunner.cancelPreviousThenRun {
                updateSurveyUiItemList(temp)
            }
        }
    }

    internal val _case = MutableLiveData<CaseItem>()
    val caseItem: LiveData<CaseItem>
        get() = _case

    /**
     * The LiveData is turned into a flow and collected until viewModelScope is cancelled; null
     * emissions are skipped, and the whole call does nothing if the repository returns null.
     */
    fun keepObservingChangesForCase(caseIdentifier: String) {
        viewModelScope.launch {
            responseRepository.keepObservingChangesForCase(caseIdentifier)?.asFlow()?.collect {
                it?.let {
                    _case.value = it!!
                }
            }
        }
    }

    /**
     * Both branches save attached files first and then write the response from surveyItemsList, so
     * the item files gathered by saveFiles are in place before the write.
     */
    fun saveResponse(
        responseEditFlag: Boolean,
        investigationIdentifier: String,
        survey: Survey,
        uri: String,
        responseIdentifier: String
    ) {
        showLoading()

        if (responseEditFlag) {
            // This flag change runs in its own coroutine, separate from the save launched next.
            changeResponseUpdatedFlag(responseIdentifier, false)
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    saveFiles(responseIdentifier)
                }

                val data = repository.updateLocalResponse(
                    responseIdentifier,
                    uri,
                    surveyItemsList
                )

                // Event is true when the repository reports more than zero updated rows.
                _updateSuccess.value = Event(data > 0)
                hideLoading()
            }
        } else {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    saveFiles(responseIdentifier)
                }

                // A new response is tied to the investigation and the survey's hex identifier,
                // under the identifier the caller supplies.
                val res = repository.saveLocalResponse(
                    investigationIdentifier,
                    survey.hexIdentifier,
                    responseIdentifier,
                    uri,
                    surveyItemsList
                )

                _updateSuccess.value = Event(res > 0)
                hideLoading()
            }
        }
    }

    /**
     * Files the user attached but that are not yet stored; saveFiles matches them to items by
     * itemIdentifier, and a file whose identifier matches no item is not attached to any.
     */
    var tobeSavedFileList = arrayListOf<FormFile>()
    internal suspend fun saveFiles(responseIdentifier: String) {
        surveyItemsList.forEach { item ->
            tobeSavedFileList.forEach {
                if (it.itemIdentifier == item.identifier) {
                    item.files.add(it)
                }
            }
        }


        // Each item's saveFileItem call runs in its own async block, and awaitAll returns only
        // after every one finishes or rethrows the first failure.
        withContext(Dispatchers.IO) {
            // Each item's files are saved in parallel, and the call waits for all of them.
            surveyItemsList.map {
                async {
                    saveFileItem(it, responseIdentifier, this@NewResponseViewModel)
                }
            }.awaitAll()
        }
    }

    suspend fun getSurvey(surveyHex: String): Survey {
        return repository.getSurvey(surveyHex)
    }

    suspend fun getInvestigation(investigationIdentifier: String): Investigation {
        return repository.getInvestigation(investigationIdentifier)
    }

    private fun showLoading() {
        _isLoading.value = true
    }

    private fun hideLoading() {
        _isLoading.value = false
    }

    suspend fun insertFiles(
        files: ArrayList<FormFile>
    ) {
        surveyRepository.insertFiles(files)
    }

    fun getFilesWithItemIdentifier(identifier: String): LiveData<List<FormFile>> {
        return surveyRepository.getFilesWithItemIdentifier(identifier)
    }

    fun observeFilesWithResponseIdentifier(
        identifier: String,
        responseIdentifier: String
    ): LiveData<List<FormFile>> {
        return surveyRepository.observeFilesWithResponseIdentifier(
            identifier,
            responseIdentifier
        )
    }

    fun deleteLocalFiles(
        surveyIdentifier: String
    ) {
        viewModelScope.launch {
            surveyRepository.deleteLocalFiles(surveyIdentifier)
        }
    }

    fun changeSoftDeleteFlag(
        responseIdentifier: String,
        isDelete: Boolean
    ) {
        viewModelScope.launch {
            surveyRepository.changeSoftDeleteFlag(responseIdentifier, isDelete)
        }
    }

    fun deleteFilesWhichAreSoftDeleted(surveyIdentifier: String) {
        viewModelScope.launch {
            surveyRepository.deleteFilesWhichAreSoftDeleted(surveyIdentifier)
        }
    }

    fun changeResponseUpdatedFlag(identifier: String, updated: Boolean) {
        viewModelScope.launch {
            surveyRepository.changeResponseUpdatedFlag(identifier, updated)
        }
    }

    fun updatedPercentage(file: FormFile) {
        viewModelScope.launch {
            surveyRepository.updatedPercentage(file)
        }
    }

    /**
     * Copies an archived response into a new local response: a new identifier is built from its
     * survey, then its item map becomes bare SurveyUiItems holding only identifier and value.
     */
    fun duplicateResponse(postArchive: PostArchive) {
        viewModelScope.launch {
            val currentResponse = withContext(Dispatchers.IO) {
                // The response is expected to exist, and `!!` throws if the lookup yields nothing.
                loadLocalResponse(postArchive)!!
            }

            // Computed before the files are copied, so both steps belong to the same new response.
            val responseIdentifier = GeneralUtils.uriResponseSecret(currentResponse.survey)
            withContext(Dispatchers.IO) {
                saveDuplicateFiles()
            }

            val items = arrayListOf<SurveyUiItem>()
            currentResponse.items?.forEach { (identifier, value) ->
                val item = SurveyUiItem()
                item.identifier = identifier
                // Null values become empty strings so every copied item has a non-null value.
                item.value = value ?: ""
                items.add(item)
            }

            // The case identifier is passed in the same position where saveResponse passes its
            // uri.
            val res = repository.saveLocalResponse(
                currentResponse.investigation,
                currentResponse.survey,
                responseIdentifier,
                currentResponse.caseIdentifier,
                items
            )

            // Reported through the same updateSuccess event as a normal save, true when more than
            // zero rows were written.
            _updateSuccess.value = Event(res > 0)
            hideLoading()
        }
    }

    suspend fun getCase(caseId: String): CaseItem? {
        return surveyRepository.getCase(caseId)
    }
}
