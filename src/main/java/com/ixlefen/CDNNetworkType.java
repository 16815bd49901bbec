/*
 * Network states; NetworkCallbackImpl sends only Lost, Wifi and Cellular.
 */
package com.ixlefen;

enum CDNNetworkType {

    None,

    Available,

    Lost,

    Wifi,

    Cellular,
}
