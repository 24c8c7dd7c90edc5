/*
 * Command-line runner that feeds script calls to a MainActivity under Robolectric and prints all
 * it logs. main puts its arguments, one call each, into the property unity.calls and runs the play
 * test through JUnitCore. play sets up the activity, then calls each declared MainActivity method
 * of the given name by reflection, converting the words to its parameter types. Failures print
 * their stack trace, and the process always exits 0.
 */
package com.lanbevex.hlxy.miyu;

import android.content.Intent;

import com.app.yjy.game.MiYuGame;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The start: plays the game's scripts on Robolectric (README). */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {

	public static void main(String[] args) {
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		System.setProperty("unity.calls", String.join("\n", args));
		JUnitCore.runClasses(UnityHost.class).getFailures().forEach(f -> System.out.println(f.getTrace()));
		System.exit(0);
	}

	@Test
	public void play() throws Exception {
		// Sends every Android log line to stdout, so the stub output appears between the echoed
		// calls.
		ShadowLog.stream = System.out;
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (String call : System.getProperty("unity.calls").split("\n")) {
			System.out.println("> " + call);
			String[] words = call.split(" ", 2);
			// Fires the listener the SDK stub kept at onCreate, as a logout in the SDK window
			// would. A MainActivity method named Logout would still run as well.
			if (words[0].equals("Logout")) MiYuGame.logoutListener.onLogoutSuccess();
			for (Method m : MainActivity.class.getDeclaredMethods()) {
				if (!m.getName().equals(words[0])) continue;
				try {
					Class<?>[] types = m.getParameterTypes();
					// The split limit is the parameter count, so the last parameter takes the rest
					// of the line, spaces included. For example, "Pay 6 abc x|y z" gives the
					// single String "6 abc x|y z". With no words after the name, params is null
					// and any non-Intent parameter throws, which the catch prints.
					String[] params = words.length > 1 ? words[1].split(" ", types.length) : null;
					Object[] values = new Object[types.length];
					for (int i = 0; i < values.length; i++)
						values[i] = types[i] == Intent.class ? new Intent() : types[i] == int.class ? Integer.valueOf(params[i]) : params[i];
					m.setAccessible(true);
					m.invoke(activity, values);
				} catch (Exception e) {
					// invoke wraps the method's own exception, so its cause is printed. Conversion
					// errors have no cause and are printed as they are.
					System.out.println(e.getCause() == null ? e : e.getCause());
				}
			}
		}
	}
}
