package com.unity3d.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Unity engine's UnityPlayer (the engine is not served). It holds the game's
 * activity and records each message sent to the game's scripts, in arrival order.
 */
public class UnityPlayer
{
    public static Activity currentActivity;

    /**
     * Every message received, as "gameObject.method: message".
     */
    public static final List<String> Messages = new ArrayList<String>();

    /**
     * Unlike Unity, which delivers the message to the named GameObject's method, this stub only
     * records and prints it.
     */
    public static void UnitySendMessage(String gameObject, String method, String message)
    {
        String line = gameObject + "." + method + ": " + message;
        synchronized (Messages)
        {
            Messages.add(line);
        }
        System.out.println("UnitySendMessage " + line);
    }
}
