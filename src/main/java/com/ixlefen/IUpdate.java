/*
 * Tick callback; CDNUpdateManager passes the 33 ms step and accumulated time.
 */
package com.ixlefen;

interface IUpdate {
    void OnUpdate(float deltaTime, int realtimeSinceStartup);
}
