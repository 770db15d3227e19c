/*
 * Prepares a fresh app object for each Robolectric test in a process that keeps static state
 * between tests. onCreate first clears or replaces leftover state: Koin, the keystore provider,
 * snackbar records, WorkManager and the database singleton. It then runs the app's own startup,
 * and afterwards resets lazily injected fields and registers the camera activity and the location
 * service binder. Everything cleared before super.onCreate would otherwise be picked up by the
 * startup still bound to the previous test's app.
 */
package com.norrelia.host

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.MediaStore
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.norrelia.App
import com.norrelia.data.AppDatabase
import com.norrelia.ui.response.newform.AwsS3Manager
import com.norrelia.utils.StorageUtils
import com.norrelia.utils.location.LocationService
import java.security.Security
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Host part: the app as Robolectric starts it for each test. The process outlives a test here, so
 * the previous test's Koin is stopped first, the keystore stand-in is installed, the network
 * reaches the internet (the local server) and a camera app is there. Robolectric starts no content
 * providers, so WorkManager is set up here.
 */
class HostApp : App() {
    override fun onCreate() {
        stopKoin()
        // Registered once per process, so the provider object and the keys it holds carry over to
        // later tests.
        if (Security.getProvider(HostKeyStore.name) == null) Security.addProvider(HostKeyStore)
        val cm = getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The active network is given the internet capability, so connectivity checks report a
        // connection.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
        // the previous test's snackbar never timed out (its looper was reset): the manager forgets it
        val snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager")
        // Reflection is needed because SnackbarManager's instance and its record fields are
        // private; every field of type SnackbarRecord is set to null.
        val manager = snackbars.getDeclaredMethod("getInstance").apply { isAccessible = true }.invoke(null)
        snackbars.declaredFields.filter { it.type.simpleName == "SnackbarRecord" }
            .forEach { it.isAccessible = true; it.set(manager, null) }
        // WorkManager as the manifest's startup provider sets it up on a device (in this, the app's own
        // process), the previous test's one (bound to the previous test's app) dropped
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        // Both the static instance and the delegate are cleared, since WorkManager.initialize
        // throws when an instance already exists.
        WorkManagerImpl.setDelegate(null)
        // The default process name is this app's own process name.
        WorkManager.initialize(this, Configuration.Builder().setDefaultProcessName(getProcessName()).build())
        // a new process per test: the previous test's database instance is dropped
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        super.onCreate()
        // the app's Kotlin objects outlive a test here: what they take from Koin comes again from the new test's
        listOf(AwsS3Manager::class.java, StorageUtils::class.java).flatMap { it.declaredFields.toList() }
            .filter { it.name.endsWith("\$delegate") }.map { it.isAccessible = true; it.get(null) as Lazy<*> }.filter { it.isInitialized() }
            .forEach { lazy ->
                val type = lazy.value!!.javaClass.kotlin
                fun field(name: String) = lazy.javaClass.getDeclaredField(name).apply { isAccessible = true }
                // Each initialized lazy gets a new initializer that looks up its current value's
                // runtime class in whichever Koin is running when the field is next read.
                field("initializer").set(lazy, { GlobalContext.get().get<Any>(type) })
                // Putting the marker value back makes the lazy count as uninitialized, so its next
                // read runs that initializer; the field names are those of Kotlin's synchronized
                // lazy.
                field("_value").set(lazy, Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null))
            }
        // the phone's camera app takes the app's photos and videos (the launcher's `answer` writes them)
        listOf(MediaStore.ACTION_IMAGE_CAPTURE, MediaStore.ACTION_VIDEO_CAPTURE).forEach {
            // Image and video capture intents both resolve to one camera activity, so the app
            // finds an app to start.
            shadowOf(packageManager).addResolveInfoForIntent(Intent(it), ResolveInfo().apply {
                activityInfo = ActivityInfo().apply { packageName = "com.android.camera"; name = "com.android.camera.Camera" }
            })
        }
        // a bound service hands its own binder to the caller, as on a device
        shadowOf(this).setComponentNameAndServiceForBindService(
            ComponentName(this, LocationService::class.java), Robolectric.setupService(LocationService::class.java).onBind(null)
        )
    }
}
