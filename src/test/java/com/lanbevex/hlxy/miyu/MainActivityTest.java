/*
 * Robolectric tests that drive MainActivity through its lifecycle and its script-facing methods,
 * then match the Android log. In that log the MiYuGame stub writes each SDK call with its values,
 * and the UnityPlayer stub writes each message sent to the scripts. A fresh activity is built for
 * each test. The property miyu.answer sets what the stub's login and account switch answer, and
 * @After clears it so it cannot leak into later tests.
 */
package com.lanbevex.hlxy.miyu;

import static org.junit.Assert.*;

import android.content.Intent;

import com.app.yjy.game.MiYuGame;

import java.security.Permission;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	static final String ROLE = "{\"roleId\":\"7\",\"roleName\":\"Hero\",\"roleLevel\":\"3\",\"roleCTime\":\"1700\","
			+ "\"zoneId\":\"1\",\"zoneName\":\"S1\",\"partyName\":\"Guild\",\"vip\":\"2\",\"balance\":\"100\"}";
	/**
	 * setup() runs create, start and resume, so onCreate, splash, onStart and onResume are already
	 * logged before each test body runs.
	 */
	ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	MainActivity activity = controller.get();

	@After
	public void clearAnswer() { System.clearProperty("miyu.answer"); }

	String log() {
		// Joins every message logged so far, from all tags, one per line.
		return ShadowLog.getLogs().stream().map(item -> item.msg).collect(Collectors.joining("\n"));
	}

	void assertLogged(String regex) {
		// (?s) lets . match newlines, so the pattern may sit anywhere in the multi-line log. The
		// whole log is the failure message.
		assertTrue(log(), log().matches("(?s).*" + regex + ".*"));
	}

	@Test
	public void startSetsUpTheSdk() {
		assertLogged("替换字符=ly1234_31799\nonCreate \\[\\]\nsplash \\[true\\]");
	}

	@Test
	public void lifecycleReachesTheSdk() {
		controller.pause().stop().restart().resume().newIntent(new Intent());
		activity.onActivityResult(1, 2, null);
		activity.onBackPressed();
		controller.destroy();
		assertLogged("onStart.*onResume.*onPause.*onStop.*onRestart.*onNewIntent.*onActivityResult"
				+ ".*onBackPressed.*onDestroy");
	}

	@Test
	public void initChecksTheLogout() {
		activity.Init();
		assertLogged("SDKManager.CheckLoginOut\\(true\\)");
	}

	@Test
	public void loginSendsTheSessionOnResultOneOnly() {
		activity.Login();
		// With no miyu.answer the stub answers result 1, userid 10001 and sessionid s10001, which
		// appear in the ON_LOGIN payload.
		assertLogged("SDKManager.ON_LOGIN\\(r=miyu&uid=10001&sessionid=s10001\\)");
		ShadowLog.clear();
		System.setProperty("miyu.answer", "{\"result\":0,\"userid\":\"2\"}");
		activity.Login();
		activity.LoginOut();
		// With result 0, neither the login nor the logout sends anything to the scripts.
		assertFalse(log().contains("SDKManager"));
	}

	@Test
	public void logoutInTheSdkWindowTellsTheScripts() {
		MiYuGame.logoutListener.onLogoutSuccess();
		assertLogged("SDKManager.ON_LOGOUT\\(\\)");
	}

	@Test
	public void switchTellsTheScriptsAndPayUsesTheNewUid() {
		System.setProperty("miyu.answer", "{\"result\":1,\"userid\":\"20002\"}");
		// The switch answers result 1 with userid 20002. The later pay pattern, whose trailing
		// x_y_ part ends in 20002, shows that the new uid is kept.
		activity.LoginOut();
		assertLogged("SDKManager.ON_LOGOUT\\(\\)");
		activity.CreateRole(ROLE);
		activity.Pay("6 abc x|y z");
		// The pattern pins how the pay string is split: abc appears as a field and as an order
		// prefix with 13 digits appended, and x|y becomes x_y_ followed by the uid. The role
		// values come from ROLE.
		assertLogged("pay \\[20002, abc\\d{13}, 30, abc, 游戏元宝, 60z, 元宝, 2, 3, Guild, 7, Hero, 1, S1, x_y_20002, 100, DemoGame\\]");
	}

	@Test
	public void roleReportsCarryTheKeptRoleAndLevel() {
		activity.CreateRole(ROLE);
		activity.UpdatePlayerInfo(ROLE.replace("Hero", "Mage"));
		activity.UpdateLevel(4);
		// enterGame carries the new name Mage with level 3, and levelChange carries 4. createRole
		// ends with 1700 twice, while the later reports end with ten digits.
		assertLogged("createRole \\[, 1, S1, 7, Hero, 3, Guild, DemoGame, , 2, 100, , 2, 1700, 1700\\]\n.*"
				+ "enterGame \\[.*Mage, 3, .*, 3, 1700, \\d{10}\\]\n.*levelChange \\[.*Mage, 4, .*, 4, 1700, \\d{10}\\]");
	}

	@Test
	public void exitReportsThenFinishes() {
		activity.CreateRole(ROLE);
		activity.UpdateLevel(9);
		// System.exit becomes a SecurityException, so Exit's exit call can be observed without
		// ending the test JVM. Every other permission is allowed.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission permission) {
				if (permission.getName().startsWith("exitVM")) throw new SecurityException();
			}
		});
		assertThrows(SecurityException.class, activity::Exit);
		System.setSecurityManager(null);
		assertLogged("exitGame \\[, 1, S1, 7, Hero, 9, Guild, DemoGame, , 2, 100, , 5, 1700, \\d{10}\\]");
		// The exception stops Exit at the exit call, so finishing shows that finish() ran before
		// it.
		assertTrue(activity.isFinishing());
	}
}
