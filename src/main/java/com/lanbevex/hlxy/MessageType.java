package com.lanbevex.hlxy;

/** The kinds of message sent to the game's scripts; each is the name of the method they receive. */
public enum MessageType {
	ON_LOGIN, ON_LOGOUT
}
