/*
 * Holds compile-time keys shared across the app: preference and intent extra names, sync and
 * upload status labels, date-time patterns, deep-link paths, form field keys and notification
 * payload keys. Because they are const vals, each value is inlined where it is used, so changing
 * one needs every caller rebuilt, and any value already persisted under the old string will no
 * longer match.
 */
package com.norrelia.utils

object AppConstants {
    const val APP_PREFS = "APP_PREFERENCES"
    const val RESET_PASSCODE = "RESET_PASSCODE"
    //INTENT CONSTANTS
    const val INTENT_FROM = "INTENT_FROM"
    const val LOCAL_LOCKED = "LOCAL_LOCKED"
    const val LOCAL_UNLOCKED = "LOCAL_UNLOCKED"
    const val LOCAL_ARCHIVED = "LOCAL_ARCHIVED"
    const val LOCAL_ACTIVATED = "LOCAL_ACTIVATED"
    const val SERVER_ARCHIVED = "SERVER_ARCHIVED"
    //CRYPTO CONSTANTS
    const val APP_PASSWORD = "APP_PASSWORD"
    //SYNC CONSTANTS
    const val SYNC_CASE = "SYNC_CASE"
    const val SYNC_RESPONSE = "SYNC_RESPONSE"
    const val SYNC_ALL = "SYNC_ALL"

    //API FAILURE/SUCCESS CONSTANT
    const val SUCCESS = 1
    const val FAILURE = 0
    //FILE TYPES
    const val FILE_IMAGE = "FILE_IMAGE"
    const val FILE_VIDEO = "FILE_VIDEO"
    //UPLOAD STATUS
    const val STATUS_FAILED = "FAILED"
    const val STATUS_UPLOADED = "UPLOADED"
    const val STATUS_PATCHED = "PATCHED"
    const val STATUS_UPLOADING = "UPLOADING"
    const val STATUS_CANCELLED = "CANCELLED"
    //INTENT DATA
    const val FIRST_INTENT = "FIRST_INTENT"
    //TIMESTAMPS
    const val TIME_FORMAT_1 = "EEE, dd MMM yyyy HH:mm:ss zzz"
    const val TIME_FORMAT_2 = "dd/MMM/yyyy"
    const val TIME_FORMAT_3 = "dd MMM yyyy HH:mm a"
    /**
     * HH gives 24-hour hours alongside the a marker, so 14:05 renders as "14:05 PM"; TIME_FORMAT_5
     * uses hh and renders "02:05 PM".
     */
    const val TIME_FORMAT_4 = "HH:mm a"
    const val TIME_FORMAT_5 = "hh:mm a"
    /**
     * The 'T' and 'Z' are quoted literals, so Z is written as plain text and no zone is parsed
     * from it; the formatter's own time zone decides the clock value.
     */
    const val TIME_FORMAT_6 = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    //Database Name
    const val DB_NAME = "teamscope.db"
    //DEEPLINK CONSTANTS
    const val PUBLIC_LINK_JOIN_STUDY = "PUBLIC_LINK/JOIN_STUDY"
    /**
     * Matching is exact, and NON-USER and FORGOT-PASSWORD use hyphens where the other paths use
     * underscores.
     */
    const val PUBLIC_LINK_JOIN_GROUP = "PUBLIC_LINK/JOIN_GROUP"
    const val NON_USER_JOIN_STUDY = "NON-USER/JOIN_STUDY"
    const val NON_USER_JOIN_GROUP = "NON-USER/JOIN_GROUP"
    const val USER_JOIN_STUDY = "USER/JOIN_STUDY"
    const val USER_JOIN_GROUP = "USER/JOIN_GROUP"
    const val USER_FORGOT_PASSWORD = "USER/FORGOT-PASSWORD"
    const val USER_MAGIC_LOGIN = "USER/LOGIN"
    //ACTIVITY ON SCREEN RESULT CODE
    const val REQUEST_CODE_BARCODE = 8845
    //DYNAMIC FORM CONSTANTS
    const val LATITUDE = "latitude"
    const val LONGITUDE = "longitude"
    const val ACCURACY = "accuracy"
    const val TIME = "time"
    const val DATE = "date"
    const val DATE_TIME = "datetime"
    const val RANDOM_RADIO_VALUE = "zaqwsx"
    //FIREBASE CONSTANTS(NOTIFICATION)
    const val PAYLOAD = "PAYLOAD"
    const val SURVEY_IDENTIFIER = "surveyIdentifier"
    const val LOCATION_TIME_STAMP = "timestamp"
    const val ROLLING_REMINDER = "rolling"
    //SAVED VIEW CONSTANTS
    const val HEX_REGEX = "^[0-9a-f]{6}$"
    //APP CONSTANTS
    const val BILLING_ISSUE_DIALOG_TAG = "BILLING_ISSUE_DIALOG_TAG"
    const val SWIPED_POSITION = "SWIPED_POSITION"
    const val SAVED_VIEW_ID = "SAVED_VIEW_ID"
    const val APP_CLOSE = "APP_CLOSE"
}
