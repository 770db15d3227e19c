/*
 * Reports the state of the system's default network to listeners. DefaultConnectivityProvider
 * registers itself as the default network callback when the first listener is added, and
 * unregisters when the last one leaves. Each new listener receives the current state immediately.
 * Capability changes send ConnectedState with whether the network has the internet capability.
 * Losing the network sends NotConnectedState.
 */
package com.norrelia.utils.connectivity.base

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * Tells listeners whether the device is connected and can reach the internet.
 */
interface ConnectivityProvider {
    interface ConnectivityStateListener {
        fun onStateChange(state: NetworkState)
    }

    fun addListener(listener: ConnectivityStateListener)
    fun removeListener(listener: ConnectivityStateListener)

    val networkState: NetworkState

    sealed class NetworkState {
        object NotConnectedState : NetworkState()
        /**
         * hasInternet reflects NET_CAPABILITY_INTERNET, which says the network is meant to reach
         * the internet, not that this was verified.
         */
        open class ConnectedState(val hasInternet: Boolean) : NetworkState()
    }

    companion object {
        fun createProvider(context: Context): ConnectivityProvider =
            DefaultConnectivityProvider(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
    }
}

private class DefaultConnectivityProvider(private val cm: ConnectivityManager) :
    ConnectivityManager.NetworkCallback(), ConnectivityProvider {

    private val listeners = mutableSetOf<ConnectivityProvider.ConnectivityStateListener>()

    override val networkState: ConnectivityProvider.NetworkState
        get() = state(cm.getNetworkCapabilities(cm.activeNetwork))

    private fun state(capabilities: NetworkCapabilities?) =
        if (capabilities == null) ConnectivityProvider.NetworkState.NotConnectedState
        else ConnectivityProvider.NetworkState.ConnectedState(
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        )

    override fun addListener(listener: ConnectivityProvider.ConnectivityStateListener) {
        // Registers only when the set goes from empty to non-empty, so a single registration
        // serves all listeners.
        if (listeners.isEmpty()) cm.registerDefaultNetworkCallback(this)
        listeners.add(listener)
        // The new listener hears the current state immediately instead of waiting for the next
        // change.
        listener.onStateChange(networkState)
    }

    override fun removeListener(listener: ConnectivityProvider.ConnectivityStateListener) {
        listeners.remove(listener)
        if (listeners.isEmpty()) cm.unregisterNetworkCallback(this)
    }

    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        // Iterates over a copy, so a listener can remove itself during the call.
        listeners.toList().forEach { it.onStateChange(state(capabilities)) }
    }

    override fun onLost(network: Network) {
        listeners.toList().forEach { it.onStateChange(ConnectivityProvider.NetworkState.NotConnectedState) }
    }
}
