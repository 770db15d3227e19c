package com.norrelia.host

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.norrelia.App
import java.security.Security
import org.koin.core.context.stopKoin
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
        // the previous test's snackbar never timed out (its looper was reset): the manager forgets it
        val snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager")
        val manager = snackbars.getDeclaredMethod("getInstance").apply { isAccessible = true }.invoke(null)
        snackbars.declaredFields.filter { it.type.simpleName == "SnackbarRecord" }
            .forEach { it.isAccessible = true; it.set(manager, null) }
        super.onCreate()
    }
}
