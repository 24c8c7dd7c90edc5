// Stand-in for the MiYu SDK: each call logs its name and values; login and changeAccount answer with the
// system property miyu.answer, pay answers unpaid.
package com.app.yjy.game;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.miyu.game.lib.callback.MiYuGameCallback;
import com.miyu.game.lib.callback.MiYuGameExitCallback;
import com.miyu.game.lib.callback.MiYuGameLogoutListener;

import java.util.Arrays;

public class MiYuGame {

	/** Called by a logout in the SDK's own window. */
	public static MiYuGameLogoutListener logoutListener;

	private static void log(String call, Object... values) {
		Log.i("MiYuGame", call + " " + Arrays.toString(values));
	}

	private static void answer(String call, MiYuGameCallback callback) {
		String msg = System.getProperty("miyu.answer", "{\"result\":1,\"userid\":\"10001\",\"sessionid\":\"s10001\"}");
		log(call, msg);
		callback.onMiYuGameSucess(msg);
	}

	public static void onCreate(Activity activity, MiYuGameLogoutListener listener) {
		logoutListener = listener;
		log("onCreate");
	}

	public static void splash(Activity activity, boolean show) {
		log("splash", show);
	}

	public static void login(Activity activity, MiYuGameCallback callback) {
		answer("login", callback);
	}

	public static void changeAccount(Activity activity, MiYuGameCallback callback) {
		answer("changeAccount", callback);
	}

	public static void pay(Activity activity, Object... values) {
		log("pay", Arrays.copyOf(values, values.length - 1));
		((MiYuGameCallback) values[values.length - 1]).onMiYuGameFailure();
	}

	public static void exitGame(Activity activity, MiYuGameExitCallback callback) {
		log("exitGame dialog");
		callback.exitGame();
	}

	public static void exitGame(Activity activity, Object... role) { log("exitGame", role); }
	public static void createRole(Activity activity, Object... role) { log("createRole", role); }
	public static void enterGame(Activity activity, Object... role) { log("enterGame", role); }
	public static void levelChange(Activity activity, Object... role) { log("levelChange", role); }

	public static void onStart(Activity activity) { log("onStart"); }
	public static void onResume(Activity activity) { log("onResume"); }
	public static void onPause(Activity activity) { log("onPause"); }
	public static void onStop(Activity activity) { log("onStop"); }
	public static void onRestart(Activity activity) { log("onRestart"); }
	public static void onBackPressed(Activity activity) { log("onBackPressed"); }
	public static void onDestroy(Activity activity) { log("onDestroy"); }
	public static void onNewIntent(Intent intent, Activity activity) { log("onNewIntent", intent); }

	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		log("onActivityResult", requestCode, resultCode, data);
	}
}
