/*
 * Room queries that read and write the local archive, lock and soft-delete markers on CaseItem and
 * Response rows, plus joins that list an investigation's cases and a survey's responses. The
 * readers select rows by the flags locallyArchived, locallyActivated and locallyDeleted, or by
 * comparing updatedAt with editedAt. Most update methods write a status and a local status string
 * for the listed identifiers and reset the matching flag to 0, which takes those rows out of the
 * reader that selects on that flag.
 */
package com.norrelia.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.norrelia.data.model.CaseItem
import com.norrelia.data.model.Response
import com.norrelia.ui.response.model.SurveyResponses
import java.util.Date

@Dao
interface ArchiveDao {
    @Query("Select * FROM CaseItem WHERE locallyArchived = 1")
    fun getLocalArchivedCases(): List<CaseItem>

    /**
     * Cases whose updatedAt has reached their editedAt. Rows with a null editedAt are excluded.
     * Example: with editedAt 100, updatedAt 100 or 150 matches and updatedAt 90 does not.
     */
    @Query("Select * FROM CaseItem WHERE editedAt IS NOT null AND updatedAt >= editedAt")
    fun getUnLocalLockedCases(): List<CaseItem>

    @Query("Select * FROM CaseItem WHERE locallyActivated = 1")
    fun getLocalActivatedCases(): List<CaseItem>

    @Query("SELECT * FROM CaseItem WHERE locallyActivated = 1")
    fun getLocalLockedCases(): List<CaseItem>

    @Query("Select * FROM Response WHERE locallyArchived = 1")
    fun getLocalArchivedResponse(): List<Response>

    /**
     * An SQL comparison with a null editedAt or null updatedAt yields null, so those rows do not
     * match even without an explicit IS NOT null test.
     */
    @Query("Select * FROM Response WHERE updatedAt >= editedAt")
    fun getLocalUnLockedResponses(): List<Response>

    @Query("Select * FROM Response WHERE locallyActivated = 1")
    fun getLocalLockedResponses(): List<Response>

    /**
     * Each case is joined to its responses, so a case appears once per response it has.
     * response_created_at is not qualified by a table, so it has to resolve from the selected
     * columns. Unlike getArchivedCaseData, rows are not filtered by survey status.
     */
    @Query(
        "SELECT $CASE_RESPONSE_COLS FROM CaseItem " +
                "INNER JOIN Response ON Response.`case` = CaseItem.identifier " +
                "WHERE CaseItem.investigation = :investigationIdentifier AND CaseItem.identifier = Response.`case`" +
                " ORDER BY response_created_at DESC"
    )
    fun getArchivedCaseLiveData(investigationIdentifier: String?): LiveData<List<CaseItem>>

    /**
     * Adds the Survey join and keeps only rows whose survey status is 'ARCHIVED'. This is a
     * one-shot list rather than LiveData, so by Room's default it must be called off the main
     * thread.
     */
    @Query(
        "SELECT $CASE_RESPONSE_COLS FROM CaseItem " +
                "INNER JOIN Response ON Response.`case` = CaseItem.identifier " +
                "INNER JOIN Survey ON Survey.identifier = Response.survey " +
                "WHERE CaseItem.investigation = :investigationIdentifier AND CaseItem.identifier = Response.`case`" +
                " AND Survey.status = 'ARCHIVED' ORDER BY response_created_at DESC"
    )
    fun getArchivedCaseData(investigationIdentifier: String?): List<CaseItem>

    /**
     * The investigationIdentifier argument is compared with Response.survey, so callers pass a
     * survey identifier here. Rows are mapped into SurveyResponses from CASE_RESPONSE_COLS.
     */
    @Query(
        "SELECT $CASE_RESPONSE_COLS FROM CaseItem " +
                "INNER JOIN Response ON Response.`case` = CaseItem.identifier" +
                " INNER JOIN Survey ON Survey.identifier = Response.survey WHERE Response.survey = :investigationIdentifier AND CaseItem.identifier = Response.`case`" +
                " ORDER BY Response.createdAt DESC"
    )
    fun getArchivedResponseLiveData(investigationIdentifier: String?): LiveData<List<SurveyResponses>>

    @Query(
        "SELECT $CASE_RESPONSE_COLS FROM CaseItem " +
                "INNER JOIN Response ON Response.`case` = CaseItem.identifier" +
                " INNER JOIN Survey ON Survey.identifier = Response.survey WHERE Response.survey = :investigationIdentifier AND CaseItem.identifier = Response.`case`" +
                " AND Survey.status = 'ARCHIVED' ORDER BY Response.createdAt DESC"
    )
    fun getArchivedResponseData(investigationIdentifier: String?): List<SurveyResponses>

    /**
     * Writes the archive status into status and the local state into localArchiveStatus, stamps
     * revisionDate, and clears locallyArchived so the rows leave getLocalArchivedResponse. SQLite
     * accepts an empty IN list, and an empty list matches nothing.
     */
    @Query(
        "UPDATE Response SET status = :archiveFlag, localArchiveStatus = :localArchiveStatus,locallyArchived = 0, " +
                "revisionDate = :revisionDate WHERE Response.identifier IN (:identifiers)"
    )
    fun updateArchiveResponseFlag(
        archiveFlag: String?,
        localArchiveStatus: String?,
        revisionDate: Long,
        identifiers: List<String>
    )

    /**
     * A hard delete: the rows are removed, not flagged.
     */
    @Query(
        "DELETE FROM Response  WHERE Response.identifier IN (:identifiers)"
    )
    fun deleteResponses(
        identifiers: List<String>
    )

    /**
     * Clears locallyActivated, which takes the rows out of getLocalLockedResponses, and resets
     * deleted_at to 0.
     */
    @Query(
        "UPDATE Response SET deleted_at = 0, locallyActivated = 0  WHERE Response.identifier IN (:identifiers)"
    )
    fun changeCaseResponseDeleteFlag(
        identifiers: List<String>
    )

    @Query(
        "DELETE FROM Response WHERE Response.identifier IN (:identifiers)"
    )
    fun deleteCaseResponses(
        identifiers: List<String>
    )


    @Query("Select * FROM Response WHERE locallyDeleted = 1")
    fun getSoftDeletedResponses(): List<Response>

    @Query("Select * FROM CaseItem WHERE locallyDeleted = 1")
    fun getSoftDeletedCases(): List<CaseItem>

    /**
     * Clears locallyArchived, so the rows leave getLocalArchivedResponse.
     */
    @Query(
        "UPDATE Response SET deleted_at = 0, locallyArchived = 0 WHERE Response.identifier IN (:identifiers)"
    )
    fun changeResponseDeleteFlag(
        identifiers: List<String>
    )

    @Query(
        "UPDATE Response SET status = :archiveFlag, localArchiveStatus = :localArchiveStatus,locallyArchived = 0, " +
                "revisionDate = :revisionDate WHERE Response.identifier IN (:identifiers)"
    )
    fun updateArchiveFlag(
        archiveFlag: String?,
        localArchiveStatus: String?,
        revisionDate: Long,
        identifiers: List<String>
    )

    /**
     * Clears locallyDeleted, so the cases leave getSoftDeletedCases.
     */
    @Query(
        "UPDATE CaseItem SET locallyDeleted = 0 WHERE CaseItem.identifier IN (:identifiers)"
    )
    fun changeCaseDeleteFlag(
        identifiers: List<String>
    )

    @Query(
        "DELETE FROM CaseItem  WHERE CaseItem.identifier IN (:identifiers)"
    )
    fun deleteCases(
        identifiers: List<String>
    )

    /**
     * locallyArchived is set to the hidden argument rather than cleared: 1 keeps the cases in
     * getLocalArchivedCases and 0 removes them. The time is written to editedAt, so a case then
     * shows in getUnLocalLockedCases only once its updatedAt reaches that value.
     */
    @Query(
        "UPDATE CaseItem SET editedAt = :editedAt, localArchiveStatus = :localArchiveStatus, " +
                "locallyArchived = :hidden WHERE CaseItem.identifier IN (:identifiers)"
    )
    fun updateArchiveCasesFlag(
        hidden: Int,
        localArchiveStatus: String?,
        editedAt: Long,
        identifiers: List<String>
    )

    /**
     * lockDate is a java.util.Date, so a Room type converter for Date has to be registered.
     * Stamping editedAt keeps the responses out of getLocalUnLockedResponses until updatedAt
     * reaches it.
     */
    @Query(
        "UPDATE Response SET lockDate = :lockedAt, " +
                "localLockStatus = :localLockStatus, locallyActivated = 0, " +
                "editedAt = :editedAt WHERE Response.identifier IN (:identifiers)"
    )
    fun updateResponsesLockFlag(
        lockedAt: Date?,
        localLockStatus: String?,
        editedAt: Long,
        identifiers: List<String>
    )

    /**
     * Sets the same lock columns as updateResponsesLockFlag but stamps revisionDate instead of
     * editedAt, so it does not change which rows getLocalUnLockedResponses returns.
     */
    @Query(
        "UPDATE Response SET lockDate = :lockedAt, " +
                "localLockStatus = :localLockStatus, locallyActivated = 0, " +
                "revisionDate = :revisionDate WHERE identifier IN (:identifiers)"
    )
    fun updateCaseResponseLockFlag(
        lockedAt: Date?,
        localLockStatus: String?,
        revisionDate: Long,
        identifiers: List<String>
    )

    /**
     * Cases counterpart of updateResponsesLockFlag: clearing locallyActivated removes them from
     * getLocalActivatedCases, and editedAt gates getUnLocalLockedCases.
     */
    @Query(
        "UPDATE CaseItem SET lockDate = :lockedAt, " +
                "localLockStatus = :localLockStatus, locallyActivated = 0, " +
                "editedAt = :editedAt WHERE CaseItem.identifier IN (:identifiers)"
    )
    fun updateCasesLockFlag(
        lockedAt: Date?,
        localLockStatus: String?,
        editedAt: Long,
        identifiers: List<String>
    )
}
