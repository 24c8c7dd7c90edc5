// Stand-in for the Unity engine's player: no game or view; what the scripts receive goes to the Android log.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {

	public static Activity currentActivity;

	public UnityPlayer(Activity activity) {
		currentActivity = activity;
	}

	/**
	 * Unity would call the named method on the named game object. This stub only logs
	 * gameObject.method(message), the form the tests match.
	 */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", gameObject + "." + method + "(" + message + ")");
	}
}
