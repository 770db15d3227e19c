/*
 * Replaces LocationServices so that every fused location client is one proxy backed by shared
 * static state: the current position and the registered callbacks with their loopers. locate sets
 * the position and notifies every callback. requestLocationUpdates registers a callback and
 * notifies it at once if a position is known, and removeLocationUpdates stops further deliveries.
 * The request's intervals and priority are ignored, so updates come only on registration and on
 * locate; reset clears both between tests.
 */
package com.norrelia.host

import android.app.Activity
import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter

/**
 * Host part: the phone's position. The fused location provider needs Google Play services, which
 * the host lacks, so this stands in for LocationServices' FusedLocationProviderClient: the app's
 * location requests get the position the user gives the launcher (`locate <lat> <lon>`), at once
 * when one is known and again whenever it changes, until the app removes its callback.
 */
@Implements(LocationServices::class, isInAndroidSdk = false)
class HostLocation {
    companion object {
        private var position: Location? = null
        /**
         * Insertion-ordered, so callbacks hear of a new position in the order they registered; a
         * callback registered twice keeps one entry with its latest looper.
         */
        private val callbacks = LinkedHashMap<LocationCallback, Looper>()

        /** The phone is now at this position. */
        fun locate(latitude: Double, longitude: Double) {
            position = Location("fused").apply {
                this.latitude = latitude
                this.longitude = longitude
                // A new Location on each call, with 5 m accuracy and stamped with the current
                // time.
                accuracy = 5f
                time = System.currentTimeMillis()
            }
            callbacks.forEach { (callback, looper) -> tell(callback, looper) }
        }

        private fun tell(callback: LocationCallback, looper: Looper) = position?.let {
            // Delivery is posted rather than direct, so it runs only when the looper is idled; the
            // check at run time drops the result for a callback removed in between.
            Handler(looper).post { if (callback in callbacks) callback.onLocationResult(LocationResult.create(listOf(it))) }
        }

        /**
         * Methods are matched by name only, so every overload of a name is handled alike. hashCode
         * and equals are answered by identity, and any other method throws IllegalStateException.
         */
        private val client = Proxy.newProxyInstance(
            HostLocation::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)
        ) { proxy, method, args ->
            when (method.name) {
                "requestLocationUpdates" -> {
                    // Exactly one argument must be a LocationCallback, or single() throws.
                    val callback = args.filterIsInstance<LocationCallback>().single()
                    // Falls back to the main looper when the call passes none.
                    callbacks[callback] = args.filterIsInstance<Looper>().firstOrNull() ?: Looper.getMainLooper()
                    tell(callback, callbacks[callback]!!)
                    Tasks.forResult(null)
                }
                "removeLocationUpdates" -> Tasks.forResult(null).also { callbacks.remove(args[0]) }
                "getLastLocation" -> Tasks.forResult(position)
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args[0]
                else -> error("the host's position stand-in has no ${method.name}")
            }
        } as FusedLocationProviderClient

        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(activity: Activity): FusedLocationProviderClient = client

        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient = client

        /**
         * Robolectric runs this between tests, so no position or callback carries over.
         */
        @JvmStatic
        @Resetter
        fun reset() {
            position = null
            callbacks.clear()
        }
    }
}
