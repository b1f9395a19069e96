/*
 * Watches connectivity and publishes each change as a NetworkStateEvent on RxBus, coded 0 for
 * none, 1 for Wi-Fi and 2 for cellular. register attaches NetworkStateCallback to
 * ConnectivityManager: its onAvailable re-reads the current type through getNetworkType, and its
 * onLost always sends none. NetworkBroadcastReceiver maps the connectivity broadcast the same way.
 * getNetworkType can also be called on its own and returns NONE instead of letting an exception
 * escape.
 */
package com.letv.android.client.feed.mcn.utils

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build

import com.letv.core.BaseApplication
import com.letv.core.utils.RxBus

import common.NetworkType

import app.event.NetworkStateEvent

import debug.DebugLog2

object NetWorkHelper {
    private var networkReceiver = NetworkBroadcastReceiver()

    private var networkCallback = NetworkStateCallback()

    @JvmStatic
    @SuppressLint("ObsoleteSdkInt", "MissingPermission")
    fun register() {
        val connectivityManager =
            BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

        // From API 24 the default network is followed and registration exceptions are only
        // printed. Below that, a request with default capabilities is registered outside any try.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                connectivityManager?.registerDefaultNetworkCallback(networkCallback)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            val builder = NetworkRequest.Builder()
            connectivityManager?.registerNetworkCallback(builder.build(), networkCallback)
        }
    }

    /**
     * The when has no else, so a new NetworkType value will not compile until it gets a code here.
     */
    private fun sendNetworkState(type: NetworkType) {
        val state = when (type) {
            NetworkType.NONE -> 0
            NetworkType.CELLULAR -> 2
            NetworkType.WIFI -> 1
        }
        DebugLog2.log("jdoe", "发送网络状态消息:$state");
        RxBus.getInstance().send(NetworkStateEvent(state))
    }

    fun getNetworkType(): NetworkType {
        try {
            val connectivityManager =
                BaseApplication.getInstance()?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // No active network and no capabilities both mean NONE.
                val network = connectivityManager?.activeNetwork ?: return NetworkType.NONE
                val networkCapabilities =
                    connectivityManager.getNetworkCapabilities(network) ?: return NetworkType.NONE
                // Wi-Fi is tested before cellular, so a network with both transports reports WIFI;
                // any other transport reports NONE.
                when {
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.CELLULAR
                    else -> NetworkType.NONE
                }
            } else {
                // 兼容6.0以下
                when (connectivityManager?.activeNetworkInfo?.type) {
                    ConnectivityManager.TYPE_MOBILE -> NetworkType.CELLULAR
                    ConnectivityManager.TYPE_WIFI -> NetworkType.WIFI
                    else -> NetworkType.NONE
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            return NetworkType.NONE
        }
    }

    class NetworkStateCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // Ignores the network argument and re-reads the type of the active network.
            NetWorkHelper.sendNetworkState(getNetworkType())
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            // Sends NONE on any loss, even if another network is still connected.
            NetWorkHelper.sendNetworkState(NetworkType.NONE)
        }
    }

    class NetworkBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Intents with any other action, or a null intent, are ignored.
            when (intent?.action) {
                ConnectivityManager.CONNECTIVITY_ACTION -> {
                    NetWorkHelper.sendNetworkState(getNetworkType())
                }
            }
        }
    }
}
