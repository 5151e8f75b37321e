package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity engine's UnityPlayer: the host sets currentActivity, and a message sent
 * to Unity is printed as the engine would receive it.
 */
public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String objectName, String methodName, String message) {
        System.out.println("Unity <- " + objectName + "." + methodName + ": " + message);
    }
}
