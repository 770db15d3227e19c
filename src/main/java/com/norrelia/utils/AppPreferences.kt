/*
 * Keeps session and user state in two stores that share the name "APP_PREFERENCES": a Jetpack
 * DataStore, written only by the suspend save methods, and a SharedPreferences file that every
 * other reader and writer uses. Login writes the user profile to DataStore and also sets
 * LOGGED_IN_FLAG in SharedPreferences. isLoggedIn reads only that flag, so callers must keep the
 * two stores in step. Most getters fall back to the empty string when a key is missing. Sign-out
 * resets only a few keys, while clearSharedPreferences wipes the file and then restores the email
 * and the two encrypted-password entries.
 */
package com.norrelia.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.norrelia.data.model.Investigation
import com.norrelia.data.model.Keys
import com.norrelia.data.model.User
import org.apache.commons.codec.binary.Base64
import org.apache.commons.codec.binary.Hex
import timber.log.Timber
import java.util.Date

/**
 * The delegate gives one DataStore per process for this name, so every AppPreferences instance
 * reaches the same store through it.
 */
private val Context.dataStore by preferencesDataStore("APP_PREFERENCES")

class AppPreferences (val context: Context) {

    // The typed Preferences keys belong to the DataStore and the string constants belong to
    // SharedPreferences. The two are stored apart even where names look alike, such as LOGGED_IN
    // and LOGGED_IN_FLAG, so writing one never updates the other.
    companion object {
        val DATA_PREFERENCE_KEY = stringPreferencesKey("DATA_PREFERENCE_KEY")
        val USER_URI_PREFERENCE_KEY = stringPreferencesKey("USER_URI_PREFERENCE_KEY")
        val CREATION_DATE = stringPreferencesKey("CREATION_DATE")
        val EXPIRATION_DATE = stringPreferencesKey("EXPIRATION_DATE")

        val LOGGED_IN = booleanPreferencesKey("LOGGED_IN")
        val LOAD_STUDIES = booleanPreferencesKey("LOAD_STUDIES")
        val LOAD_SURVEYS = booleanPreferencesKey("LOAD_SURVEYS")
        val LOAD_OVERVIEW = booleanPreferencesKey("LOAD_OVERVIEW")
        val USER_NAME = stringPreferencesKey("USER_NAME")
        val USER_NAMES = stringPreferencesKey("USER_NAMES")
        val USER_AFFILIATION = stringPreferencesKey("USER_AFFILIATION")
        val USER_URI = stringPreferencesKey("USER_URI")
        val USER_AVATAR = stringPreferencesKey("USER_AVATAR")
        const val FIREBASE_TOKEN = "FIREBASE_TOKEN"
        const val AWS_ACCESS_KEY = "AWS_ACCESS_KEY"
        const val AWS_SECRET_KEY = "AWS_SECRET_KEY"
        // Shared preference constants
        const val LOGGED_IN_FLAG = "LOGGED_IN_FLAG"
        const val USER_ID = "USER_ID"
        const val USER_BASE64_ID = "USER_BASE64_ID"
        const val USER_URI_KEY = "USER_URI_KEY"
        const val USERNAME = "USERNAME"
        const val CREATING_USER = "CREATING_USER"
        const val DATA_KEY = "DATA_KEY"
        const val USER_EMAIL = "USER_EMAIL"
        const val USER_PASSWORD = "USER_PASSWORD"
        const val SELECTED_INVESTIGATION_B64 = "SELECTED_INVESTIGATION_B64"
        const val SELECTED_INVESTIGATION = "SELECTED_INVESTIGATION"
        const val SELECTED_INVESTIGATION_TITLE = "SELECTED_INVESTIGATION_TITLE"
        const val SELECTED_INVESTIGATION_AVATAR = "SELECTED_INVESTIGATION_AVATAR"
        const val SELECTED_INVESTIGATION_LONGITUDINAL = "SELECTED_INVESTIGATION_LONGITUDINAL"
        const val ENCRYPTED_PASSCODE = "ENCRYPTED_PASSCODE"
        const val DEEP_LINK_PROPERTIES = "DEEP_LINK_PROPERTIES"
    }

    private val dataStore: DataStore<Preferences> = context.dataStore
    val sharedPrefs: SharedPreferences = context.getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE)

    // All four entries are written in one edit transaction, so a reader of the DataStore sees them
    // together. The stored URI is whatever GeneralUtils.getSplitString returns for keys.uri split
    // on "/" at index 2.
    suspend fun saveKeysPreferences(keys: Keys) {
        dataStore.edit {
            it[DATA_PREFERENCE_KEY] = keys.data
            it[USER_URI_PREFERENCE_KEY] = GeneralUtils.getSplitString(keys.uri, "/", 2)
            it[CREATION_DATE] = keys.creation
            it[EXPIRATION_DATE] = keys.expiration
        }
    }

    // Every login also resets the three LOAD_ flags to false. The SharedPreferences flag is set
    // only after the DataStore edit returns, so if that edit throws, isLoggedIn stays unchanged.
    suspend fun saveLoginPreferences(user: User) {
        dataStore.edit {
            it[LOGGED_IN] = true
            it[LOAD_STUDIES] = false
            it[LOAD_SURVEYS] = false
            it[LOAD_OVERVIEW] = false
            it[USER_NAME] = user.name
            it[USER_NAMES] = user.names
            it[USER_AFFILIATION] = user.affiliation
            it[USER_URI] = user.uri
            it[USER_AVATAR] = user.avatar.url

        }
        val editor = sharedPrefs.edit()
        editor.putBoolean(LOGGED_IN_FLAG, true)
        editor.apply()
    }

    // Writes only to SharedPreferences; the DataStore entries from saveKeysPreferences are
    // separate copies and are not touched here.
    fun storeKeys(keys: Keys) {
        val editor = sharedPrefs.edit()
        editor.putString(DATA_KEY, keys.data)
        editor.putString(USER_ID, GeneralUtils.getSplitString(keys.user, "/", 2))

        // The split part is read as hex and re-encoded as Base64. For example, "0a1b" decodes to
        // the bytes 0x0A 0x1B, which encode to "Chs=". Hex.decodeHex throws on an odd length or a
        // non-hex character, and the method then fails before apply, so none of its keys are
        // written.
        val input = GeneralUtils.getSplitString(keys.unscrambledUser, "/", 3).toCharArray()
        val byteArray: ByteArray = Hex.decodeHex(input)
        val encoded: ByteArray = Base64.encodeBase64(byteArray)
        val userB64Id = String(encoded)
        Timber.e("userB64Id: ${userB64Id}")
        editor.putString(USER_BASE64_ID, userB64Id)
        editor.putString(USER_URI_KEY, GeneralUtils.getSplitString(keys.uri, "/", 2))
        editor.apply()
    }

    fun saveCredentials(email: String, password: String) {
        val editor = sharedPrefs.edit()
        editor.putString(USER_EMAIL, email)
        editor.putString(USER_PASSWORD, password)
        editor.apply()
    }

    // All five fields go into one apply, so isInvestigationSelected and selectedInvestigation see
    // a matching set.
    fun storeSelectedInvestigation(investigation: Investigation) {
        val editor = sharedPrefs.edit()
        editor.putString(SELECTED_INVESTIGATION, investigation.identifier)
        editor.putString(SELECTED_INVESTIGATION_B64, investigation.b64Identifier)
        editor.putString(SELECTED_INVESTIGATION_TITLE, investigation.title)
        editor.putString(SELECTED_INVESTIGATION_AVATAR, investigation.avatar)
        editor.putBoolean(SELECTED_INVESTIGATION_LONGITUDINAL, investigation.longitudinal)
        editor.apply()
    }

    // Writes empty strings instead of removing the keys; isInvestigationSelected treats a blank
    // identifier as no selection.
    fun clearSelectedInvestigation() {
        val editor = sharedPrefs.edit()
        editor.putString(SELECTED_INVESTIGATION, "")
        editor.putString(SELECTED_INVESTIGATION_B64, "")
        editor.putString(SELECTED_INVESTIGATION_TITLE, "")
        editor.putString(SELECTED_INVESTIGATION_AVATAR, "")
        editor.putBoolean(SELECTED_INVESTIGATION_LONGITUDINAL, false)
        editor.apply()
    }

    fun saveUsername(username: String) {
        val editor = sharedPrefs.edit()
        editor.putString(USERNAME, username)
        editor.apply()
    }

    // Returns "" when no username was ever saved; the nullable type comes only from the
    // SharedPreferences signature.
    val username: String? get() {
        return sharedPrefs.getString(USERNAME, "")
    }

    fun saveUserCreationFlag(creatingUser: Boolean) {
        val editor = sharedPrefs.edit()
        editor.putBoolean(CREATING_USER, creatingUser)
        editor.apply()
    }

    fun isCreatingUser(): Boolean {
        return sharedPrefs.getBoolean(CREATING_USER, false)
    }

    fun getDataKey(): String {
        return sharedPrefs.getString(DATA_KEY, "") ?: ""
    }

    fun getURIKey(): String {
        return sharedPrefs.getString(USER_URI_KEY, "") ?: ""
    }

    // An identifier made only of whitespace also counts as not selected.
    fun isInvestigationSelected(): Boolean {
        return !sharedPrefs.getString(SELECTED_INVESTIGATION, "").isNullOrBlank()
    }

    fun isInvestigationLongitudinal(): Boolean {
        return sharedPrefs.getBoolean(SELECTED_INVESTIGATION_LONGITUDINAL, false)
    }

    // Rebuilds an Investigation from the stored fields. The third argument is always empty and the
    // Date is the current time at each read, so those two values never match the object that was
    // stored.
    val selectedInvestigation: Investigation get() {
        return Investigation(
            selectedInvestigation(),
            sharedPrefs.getString(SELECTED_INVESTIGATION_B64, "") ?: "",
            "",
            Date(),
            isInvestigationLongitudinal(),
            sharedPrefs.getString(SELECTED_INVESTIGATION_AVATAR, "")!!,
            sharedPrefs.getString(SELECTED_INVESTIGATION_TITLE, "")!!
        )
    }

    fun selectedInvestigation(): String {
        return sharedPrefs.getString(SELECTED_INVESTIGATION, "") ?: ""
    }

    fun getUserB64(): String {
        return sharedPrefs.getString(USER_BASE64_ID, "")!!
    }

    fun getUserID(): String {
        return sharedPrefs.getString(USER_ID, "") ?: ""
    }

    fun getUserEmail(): String {
        return sharedPrefs.getString(USER_EMAIL, "") ?: ""
    }

    fun getUserPassword(): String {
        return sharedPrefs.getString(USER_PASSWORD, "") ?: ""
    }

    fun isLoggedIn(): Boolean {
        return sharedPrefs.getBoolean(LOGGED_IN_FLAG, false)
    }

    fun savePasscode(encodedCode: String) {
        val editor = sharedPrefs.edit()
        editor.putString(ENCRYPTED_PASSCODE, encodedCode)
        editor.apply()
    }

    fun getPasscode(): String {
        return sharedPrefs.getString(ENCRYPTED_PASSCODE, "")!!
    }

    fun saveLinkData(linkProperties: String) {
        val editor = sharedPrefs.edit()
        editor.putString(DEEP_LINK_PROPERTIES, linkProperties)
        editor.apply()
    }

    val linkData: String get() {
        return sharedPrefs.getString(DEEP_LINK_PROPERTIES, "") ?: ""
    }

    // Leaves the email, user ids and selected investigation in place. The password is removed
    // rather than blanked, so getUserPassword falls back to "".
    fun clearSharedPreferencesForSignOut() {
        val editor = sharedPrefs.edit()
        editor.putBoolean(LOGGED_IN_FLAG, false)
        editor.putString(DATA_KEY, "")
        editor.remove(USER_PASSWORD)
        editor.apply()
    }

    // The three values are read first because clear() drops every key. The clear and the restore
    // are two applies queued in order, so the restore is applied after the clear. A value that was
    // missing comes back as a stored empty string, not as an absent key.
    fun clearSharedPreferences() {
        val email = sharedPrefs.getString(USER_EMAIL, "")


        val encryptedData = sharedPrefs.getString("PASSWORD_ENCRYPTED_DATA", "")
        val encryptedIv = sharedPrefs.getString("PASSWORD_ENCRYPTED_DATA_iv", "")
        val editor = sharedPrefs.edit()
        editor.clear()
        editor.apply()
        val edit2 = sharedPrefs.edit()
        edit2.putString(USER_EMAIL, email)
        edit2.putString("PASSWORD_ENCRYPTED_DATA", encryptedData)
        edit2.putString("PASSWORD_ENCRYPTED_DATA_iv", encryptedIv)
        edit2.apply()
    }

    fun saveFirebaseToken (token: String){
        val editor = sharedPrefs.edit()
        editor.putString(FIREBASE_TOKEN, token)
        editor.apply()
    }

    fun getFirebaseToken () : String {
        return sharedPrefs.getString(FIREBASE_TOKEN, "") ?: ""
    }

    // Gives "" rather than null when the key was never stored.
    fun getAwsKeys(): String?{
        return sharedPrefs.getString(AWS_ACCESS_KEY, "")
    }

    fun getAwsSecret(): String? {
        return sharedPrefs.getString(AWS_SECRET_KEY, "")
    }

    // Both keys are written in one apply. The returned editor has already been applied, so further
    // puts on it take effect only if it is applied again.
    fun awsKeys(keys: AwsKeys): SharedPreferences.Editor? {
        val editor = sharedPrefs.edit()
        editor.putString(AWS_ACCESS_KEY, keys.accessKey)
        editor.putString(AWS_SECRET_KEY, keys.secretKey)
        editor.apply()
        return editor
    }
}
