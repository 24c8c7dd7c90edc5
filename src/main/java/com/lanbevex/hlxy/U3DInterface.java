/*
 * Routes every message from Java to the scripts through the one SDKManager object. SendMessage
 * turns a null payload into "" before it passes the type's name on as the method.
 */
package com.lanbevex.hlxy;

import com.unity3d.player.UnityPlayer;

public class U3DInterface {

	/** The one game object in the scripts that receives the SDK's calls. */
	public static final String GAME_OBJECT = "SDKManager";

	public static void Call(String method, String param) {
		UnityPlayer.UnitySendMessage(GAME_OBJECT, method, param);
	}

	public static void SendMessage(MessageType type, String msg) {
		Call(type.name(), msg == null ? "" : msg);
	}
}
