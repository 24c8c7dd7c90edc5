/*
 * Base activity for the game: the methods the scripts call (Init, Login, Pay, LoginOut) only log
 * under tag hlxy here. CreateRole and UpdatePlayerInfo parse a role JSON into the protected
 * fields. UpdateLevel overwrites only the level. The fields keep the last role so later reports
 * can carry it.
 */
package com.lanbevex.hlxy;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonBaseActivity extends UnityPlayerActivity {

	/**
	 * All fields are empty until a role JSON is parsed. roleLevel is kept as text so that the JSON
	 * path and UpdateLevel's int fill the same field.
	 */
	protected String roleId = "", roleName = "", roleLevel = "", roleCTime = "", zoneId = "", zoneName = "",
			partyName = "", vip = "", balance = "";

	public static void Print(String msg) {
		Log.i("hlxy", msg);
	}

	public static String getManifestMeta(Activity activity, String key) {
		try {
			// Reads an application meta-data entry from the manifest. It gives null when the
			// package is not found or the key is absent.
			return activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public void Init() {
		Print("Init");
	}

	public void Login() {
		Print("Login");
	}

	public void Pay(String payInfo) {
		Print("Pay " + payInfo);
	}

	public void LoginOut() {
		Print("LoginOut");
	}

	public void CreateRole(String roleData) {
		Print("CreateRole " + roleData);
		setRole(roleData);
	}

	public void UpdatePlayerInfo(String playerInfo) {
		Print("UpdatePlayerInfo " + playerInfo);
		setRole(playerInfo);
	}

	public void UpdateLevel(int level) {
		Print("UpdateLevel " + level);
		roleLevel = String.valueOf(level);
	}

	/**
	 * optString gives "" for a missing key, so each call overwrites every field and clears the
	 * ones left out. Invalid JSON fails in the constructor, so all fields keep their old values
	 * and only the trace is printed.
	 */
	private void setRole(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			roleId = obj.optString("roleId");
			roleName = obj.optString("roleName");
			roleLevel = obj.optString("roleLevel");
			roleCTime = obj.optString("roleCTime");
			zoneId = obj.optString("zoneId");
			zoneName = obj.optString("zoneName");
			partyName = obj.optString("partyName");
			vip = obj.optString("vip");
			balance = obj.optString("balance");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
