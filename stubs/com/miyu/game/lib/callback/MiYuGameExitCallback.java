// Stand-in for the MiYu SDK's answer to its exit dialog.
package com.miyu.game.lib.callback;

public interface MiYuGameExitCallback {

	void exitGame();
}
