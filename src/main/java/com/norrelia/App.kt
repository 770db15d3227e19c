/*
 * Prepares the process when the application starts. Resources are kept in a static for code that
 * has no Context, and a debug log tree is planted. Koin then starts with six modules, a stored
 * secret is created only on the first run, and the master alarm is set.
 */
package com.norrelia

import android.app.Application
import android.content.Context
import android.content.res.Resources
import com.norrelia.di.appModule
import com.norrelia.di.dataSourceModule
import com.norrelia.di.databaseModule
import com.norrelia.di.networkModule
import com.norrelia.di.repoModule
import com.norrelia.di.viewModelModule
import com.norrelia.services.Alarms
import com.norrelia.utils.AppConstants
import com.norrelia.utils.security.SecureRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import timber.log.Timber

open class App : Application() {

    companion object {
        /**
         * Assigned in onCreate, so reading it any earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var resource: Resources
    }

    override fun onCreate() {
        super.onCreate()
        resource = resources
        Timber.plant(Timber.DebugTree())
        startKoin {
            androidContext(this@App)
            modules(networkModule, dataSourceModule, databaseModule, repoModule, appModule, viewModelModule)
        }
        // the database key is made once and kept
        val prefs = getSharedPreferences(AppConstants.APP_PREFS, Context.MODE_PRIVATE)
        if (!prefs.contains(SecureRepository.PASSWORD_ENCRYPTED_DATA)) SecureRepository.setEncryptedPassword(prefs)
        with(Alarms) { setMasterAlarm() }
    }
}
