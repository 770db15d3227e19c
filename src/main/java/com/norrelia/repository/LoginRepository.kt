/*
 * Handles login and account actions by combining the remote login data source, the local database
 * and app preferences. Calls that return keys pass through saveKeys, which keeps local data when
 * the stored user id is blank or matches the id taken from the returned keys. Otherwise it first
 * deletes the pin code, clears preferences and empties the database tables, then stores the new
 * keys. getUser fetches a user, inserts it through the DAO and saves its name to preferences. The
 * remaining methods forward straight to the data source.
 */
package com.norrelia.repository

import com.beautycoder.pflockscreen.security.PFSecurityManager
import com.norrelia.data.AppDatabase
import com.norrelia.data.dao.LoginDao
import com.norrelia.data.model.Keys
import com.norrelia.data.model.User
import com.norrelia.network.Resource
import com.norrelia.network.login.DevicePayload
import com.norrelia.network.login.Email
import com.norrelia.network.login.LoginRemoteDataSource
import com.norrelia.network.login.PostAccount
import com.norrelia.network.login.PostResetPassword
import com.norrelia.network.models.PostInvestigation
import com.norrelia.network.models.PostSurvey
import com.norrelia.utils.AppPreferences
import com.norrelia.utils.GeneralUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginRepository(
    private val loginDao: LoginDao,
    private val dataSource: LoginRemoteDataSource,
    private val prefs: AppPreferences
) {

    suspend fun authenticateUserWithEmail(): Resource<Keys> {

        return saveKeys(dataSource.authenticateUserWithEmail())
    }

    /**
     * Always returns the resource it was given; only the side effects vary. A non-success status
     * or null data skips storage entirely.
     */
    private suspend fun saveKeys(keys: Resource<Keys>): Resource<Keys> {

        if (keys.status != Resource.Status.SUCCESS) return keys

        val keysData = keys.data ?: return keys

        // A blank stored id is treated as the same user, so a first login never triggers the wipe.
        if (prefs.getUserID().isBlank() || prefs.getUserID() == GeneralUtils.getSplitString(
                keysData.user,
                "/",
                2
            )
        ) {

            // This launch runs in its own scope and is not awaited, so saving to preferences may
            // finish after this function has returned.
            CoroutineScope(Dispatchers.IO).launch {
                prefs.saveKeysPreferences(keysData)
            }
            prefs.storeKeys(keysData)
            return keys
        }

        // A different user logged in: wipe the pin code, preferences and local data first
        withContext(Dispatchers.IO) {

            // The callback is empty, so the result of deleting the pin code is ignored.
            PFSecurityManager.getInstance().pinCodeHelper.delete {}

            prefs.clearSharedPreferences()

            // If getInstance returns null, no tables are cleared.
            AppDatabase.getInstance(prefs.context)?.clearAllTables()

        }

        // Runs only after the clearing block above has finished, so the wipe cannot erase the new
        // keys.
        CoroutineScope(Dispatchers.IO).launch {
            prefs.saveKeysPreferences(keysData)
        }
        prefs.storeKeys(keysData)
        return keys

    }

    suspend fun getUser(id: String): Resource<User> {

        val userResource = withContext(Dispatchers.IO) {
            dataSource.getUser(id)
        }

        // A failed fetch returns here, before anything is written locally.
        if (userResource.status != Resource.Status.SUCCESS) return userResource

        withContext(Dispatchers.IO) {
            // Assumes a successful resource always carries data; null data would throw here.
            loginDao.insertUser(userResource.data!!)
        }
        // the signatory of the user's signatures
        prefs.saveUsername(userResource.data!!.name)

        return userResource

    }

    /**
     * From here on, each method returns the data source's result unchanged.
     */
    fun createAccount(account: PostAccount) =
        dataSource.createAccount(account)

    fun joinInvestigation(investigationId: String, token: String) =
        dataSource.joinInvestigation(investigationId, token)

    fun joinGroup(groupId: String, token: String) =
        dataSource.joinGroup(groupId, token)

    fun askForMagicLink(email: Email) =
        dataSource.askForMagicLink(email)

    suspend fun loginWithMagicLink(token: String, userIdentifier: String): Resource<Keys> {

        return saveKeys(dataSource.loginWithMagicLink(token, userIdentifier))
    }

    fun askForResetLink(email: Email) =
        dataSource.askForResetLink(email)

    fun resetPassword(password: PostResetPassword) =
        dataSource.resetPassword(password)

    fun registerDeviceWithFirebaseToken(userId: String, device: DevicePayload) =
        dataSource.registerDeviceWithFirebaseToken(userId, device)

    fun createInvestigation(postInvestigation: PostInvestigation) =
        dataSource.createInvestigation(postInvestigation)

    fun postSurvey(postSurvey: PostSurvey) =
        dataSource.postSurvey(postSurvey)
}
