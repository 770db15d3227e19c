/*
 * Keeps the newest device position from the fused location provider while a client is bound.
 * startTrackingLocation registers one shared callback that overwrites lastLocation with each
 * result, and stopTrackingLocation unregisters that same callback. onUnbind calls the stop itself,
 * so updates end once no client is bound. Clients reach the methods through LocalBinder.service
 * after binding.
 */
package com.norrelia.utils.location

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.location.Location
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import timber.log.Timber

/**
 * Bound service that keeps location updates running while a form with a location field is open,
 * so a position fix is ready when the field asks for one.
 */
class LocationService : Service() {

    inner class LocalBinder : Binder() {
        val service: LocationService
            get() = this@LocationService
    }

    private val binder = LocalBinder()
    private var client: FusedLocationProviderClient? = null
    /**
     * Null until the first result arrives; readers get the newest result so far, or null, and
     * never wait for one.
     */
    var lastLocation: Location? = null
        private set

    private val callback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            lastLocation = result.lastLocation
        }
    }

    override fun onBind(intent: Intent?): IBinder = binder

    @SuppressLint("MissingPermission")
    fun startTrackingLocation() {
        val request = LocationRequest.create().apply {
            // Asks for an update about every 10 s and accepts them as often as every 5 s.
            interval = 10000
            fastestInterval = 5000
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
        try {
            // Created once and kept, so removeLocationUpdates reaches the same client the callback
            // was registered with.
            client = client ?: LocationServices.getFusedLocationProviderClient(this)
            client?.requestLocationUpdates(request, callback, Looper.getMainLooper())
        } catch (e: SecurityException) {
            Timber.e(e)
        }
    }

    fun stopTrackingLocation() {
        client?.removeLocationUpdates(callback)
    }

    override fun onUnbind(intent: Intent?): Boolean {
        stopTrackingLocation()
        return super.onUnbind(intent)
    }
}
