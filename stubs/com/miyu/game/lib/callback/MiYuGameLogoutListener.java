// Stand-in for the MiYu SDK's listener of a logout in its own window.
package com.miyu.game.lib.callback;

public interface MiYuGameLogoutListener {

	void onLogoutSuccess();
}
