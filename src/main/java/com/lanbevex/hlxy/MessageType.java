/*
 * U3DInterface.SendMessage passes name() unchanged, so renaming a constant renames the script
 * method it reaches.
 */
package com.lanbevex.hlxy;

/** Each is the name of the scripts' method that receives it. */
public enum MessageType {
	ON_LOGIN, ON_LOGOUT
}
