/*
 * Receives the CDNNetworkType that NetworkCallbackImpl derives from connectivity events.
 */
package com.ixlefen;

interface NetworkChangeCallback {
    void onNetworkChange(CDNNetworkType NetWorkType);
}
