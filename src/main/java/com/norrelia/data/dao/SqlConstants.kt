/*
 * String fragments that are spliced into DAO query text, so each one must be valid SQL where it
 * lands. SURVEY_RESPONSES_COLS names columns of both Response and Survey, so any query using it
 * must join those two tables.
 */
package com.norrelia.data.dao

/**
 * Table names and column lists the DAO queries share.
 */
const val INVESTIGATION_PAGE_DATA = "DISTINCT Investigation.*"
const val AVATAR_COLS = "url, byteArray"
const val SURVEY_UI_ITEM = "SurveyUiItem"
const val UI_ITEM_COLs = "*"
const val SURVEY_RESPONSES_COLS = "Response.identifier, Response.caseIdentifier, Response.creation, Response.survey, " +
        "Response.responder, Response.name, Response.avatar, Survey.title, Survey.surveyB64, Response.insertedOnServer, " +
        "Response.updatedOnServer, Response.revisionIdentifier, Response.revisionUNIX, Response.status, Response.lockedAt"
const val RECURRENCE_COUNT = "SurveyReminderResponseCount"
const val RECURRENCE_START_DATE = "SurveyStartDate"
const val CASE_RESPONSE_COLS = "*"
const val SAVED_VIEW_COLS = "*"
