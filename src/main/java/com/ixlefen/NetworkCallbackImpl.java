/*
 * Listens to connectivity changes and forwards them to one NetworkChangeCallback. onCreate
 * registers with a default NetworkRequest and onDestroy unregisters, so each needs a context and
 * the two must be paired. A lost network reports Lost. A capability change is reported only once
 * the network is validated: Wi-Fi transport as Wifi, and cellular or any other transport as
 * Cellular. Available, losing and unavailable events go to the base class and are not forwarded.
 */
package com.ixlefen;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

public class NetworkCallbackImpl extends ConnectivityManager.NetworkCallback {

    private NetworkChangeCallback mNetWorkChangeCallback = null;

    public void onCreate(Context context) {
        NetworkRequest request = new NetworkRequest.Builder().build();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (manager != null) {
            manager.registerNetworkCallback(request, this);

        }
    }

    public void onDestroy(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (manager != null) {
            manager.unregisterNetworkCallback(this);
        }
    }

    /**
     * May be set after registration; events that arrive before then are dropped.
     */
    public void setListener(NetworkChangeCallback callback) {
        mNetWorkChangeCallback = callback;
    }


    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);

        if (mNetWorkChangeCallback != null) {
            // Sent for each network that goes away, even while another network is still connected.
            mNetWorkChangeCallback.onNetworkChange(CDNNetworkType.Lost);
        }
    }

    @Override
    public void onLosing(Network network, int maxMsToLive) {
        super.onLosing(network, maxMsToLive);
    }

    @Override
    public void onUnavailable() {
        super.onUnavailable();
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);

        // Unvalidated networks are dropped, so a connection without confirmed internet access is
        // reported neither way.
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {

            // wifi 或者 移动网络
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {

                if (mNetWorkChangeCallback != null) {
                    mNetWorkChangeCallback.onNetworkChange(CDNNetworkType.Wifi);
                }
            }
            else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)){
                if (mNetWorkChangeCallback != null) {
                    mNetWorkChangeCallback.onNetworkChange(CDNNetworkType.Cellular);
                }
            }
            else {
                // Other transports, such as Ethernet, are reported as Cellular too.
                if (mNetWorkChangeCallback != null) {
                    mNetWorkChangeCallback.onNetworkChange(CDNNetworkType.Cellular);
                }
            }
        }
    }
}
