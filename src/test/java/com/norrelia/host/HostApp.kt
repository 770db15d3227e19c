package com.norrelia.host

import android.content.ComponentName
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.work.Configuration
import androidx.work.WorkManager
import com.norrelia.App
import com.norrelia.utils.location.LocationService
import java.security.Security
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Host part: the app as Robolectric starts it for each test. The process outlives a test here, so
 * the previous test's Koin is stopped first, the keystore stand-in is installed, and the network
 * reaches the internet (the local server).
 */
class HostApp : App() {
    override fun onCreate() {
        stopKoin()
        if (Security.getProvider(HostKeyStore.name) == null) Security.addProvider(HostKeyStore)
        val cm = getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
        super.onCreate()
        // androidx.startup's provider, which starts WorkManager on a device, does not run here
        if (!WorkManager.isInitialized()) WorkManager.initialize(this, Configuration.Builder().setDefaultProcessName(getProcessName()).build())
        // a bound service hands its own binder to the caller, as on a device
        shadowOf(this).setComponentNameAndServiceForBindService(
            ComponentName(this, LocationService::class.java), Robolectric.setupService(LocationService::class.java).onBind(null)
        )
    }
}
