// Stand-in for the MiYu SDK's answer to a login, an account switch or a payment.
package com.miyu.game.lib.callback;

public interface MiYuGameCallback {

	void onMiYuGameSucess(String msg);

	void onMiYuGameFailure();

	void onMiYuGameCancel();
}
