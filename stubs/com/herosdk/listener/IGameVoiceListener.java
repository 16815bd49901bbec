package com.herosdk.listener;

/**
 * Stand-in for the publisher SDK's listener of the same name (the SDK is not served).
 */
public interface IGameVoiceListener
{
    void closeVoice(boolean close);
}
