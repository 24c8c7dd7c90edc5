/*
 * Connects a Unity game to the MiYuGame SDK by turning the base activity's Init, Login, Pay,
 * LoginOut, Exit, role and level hooks into SDK calls, and forwarding activity lifecycle events to
 * the SDK. Login and account switch results come back as JSON, and when their result is 1 they
 * update the shared uid, which later pay and role reports read. Most hooks post their SDK call to
 * the UI thread of the current Unity activity. Outcomes reach Unity through U3DInterface messages:
 * ON_LOGIN with a query string, or ON_LOGOUT.
 */
package com.lanbevex.hlxy.miyu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import com.app.yjy.game.MiYuGame;
import com.miyu.game.lib.callback.MiYuGameCallback;
import com.miyu.game.lib.callback.MiYuGameExitCallback;
import com.miyu.game.lib.callback.MiYuGameLogoutListener;
import com.unity3d.player.UnityPlayer;
import com.lanbevex.hlxy.CommonBaseActivity;
import com.lanbevex.hlxy.MessageType;
import com.lanbevex.hlxy.U3DInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends CommonBaseActivity {

	/**
	 * Empty until a login or account switch callback with result 1 sets it, so SDK calls made
	 * before that send an empty uid.
	 */
	String uid = "";
	String sessionid = "";
	String gamename = "";
	String cusString = "ly1234|31799";
	String cCus = "";
	
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Replaces every '|' with '_', so "a|b" becomes "a_b".
		cCus = cusString.replace('|', '_');
        Print("替换字符="+cCus);
        
        gamename = getManifestMeta(this, "GAMENAME");
        
        // The listener sends ON_LOGOUT to Unity with no payload whenever the SDK reports a logout.
        MiYuGame.onCreate(this, new MiYuGameLogoutListener() {
			
			@Override
			public void onLogoutSuccess() {
				Print("注销");
				U3DInterface.SendMessage(MessageType.ON_LOGOUT, null);
				
			}
		});
        
        MiYuGame.splash(this, true);

	}

	public void Init() {
		super.Init();

		U3DInterface.Call("CheckLoginOut", "true");

	}

	public void Login() {
		super.Login();

		// runOnUiThread runs the block at once if already on the UI thread, otherwise queues it,
		// so the SDK result arrives later through the callback.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {

				MiYuGame.login(MainActivity.this, new MiYuGameCallback() {
					
					@Override
					public void onMiYuGameSucess(String msg) {
						
						try {
							JSONObject obj = new JSONObject(msg);
							// optInt gives 0 when "result" is missing, so such a reply is handled
							// like any result other than 1 and nothing is sent to Unity.
							int result = obj.optInt("result");
							
							Print("result="+result);
							
							if(1==result){
								uid = obj.optString("userid");
								Print("登录uid="+uid);
								sessionid = obj.optString("sessionid");
								// For userid "42" and sessionid "s9", Unity receives
								// "r=miyu&uid=42&sessionid=s9".
								String userInfo = "r=miyu"+"&uid="+uid+"&sessionid="+sessionid;
								U3DInterface.SendMessage(MessageType.ON_LOGIN, userInfo);
							}

							
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
					}
					
					@Override
					public void onMiYuGameFailure() {
						
					}
					
					@Override
					public void onMiYuGameCancel() {
						
					}
				});
			}
		});

	}

	public void Pay(final String payInfo) {
		super.Pay(payInfo);

		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {

				// Needs at least four space-separated tokens with a numeric first token, or
				// indexing and parseInt throw. Given "6 p01 a|b gems": orderid is "p01" plus the
				// current millis, money is 30, extInfo is "a_b_" plus uid, and proName is
				// "60gems".
				String[] strArray = payInfo.split(" ");

				String orderid = strArray[1]+System.currentTimeMillis();
				int money = Integer.parseInt(strArray[0])*5;
				String extInfo = strArray[2].replace('|', '_')+"_"+uid;
				Print("支付extInfo="+extInfo);
				String proName = (Integer.parseInt(strArray[0])*10)+strArray[3];
				
				Print("支付uid="+uid);
				Print("支付money="+money);
				
				// The role values such as vip, roleLevel and zoneId are not declared in this
				// class; roleLevel must parse as an int.
				MiYuGame.pay(MainActivity.this, uid, orderid, money , strArray[1], 
						"游戏元宝", proName, "元宝",
						vip, Integer.parseInt(roleLevel), partyName, roleId, 
						roleName, zoneId, zoneName, extInfo, balance, gamename, new MiYuGameCallback() {
					
					@Override
					public void onMiYuGameSucess(String msg) {
						
						Print("充值成功="+msg);
						
					}
					
					@Override
					public void onMiYuGameFailure() {
						
					}
					
					@Override
					public void onMiYuGameCancel() {
						
					}
				});

			}
		});

	}

	public void LoginOut() {
		super.LoginOut();
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {

				MiYuGame.changeAccount(MainActivity.this, new MiYuGameCallback() {
					
					@Override
					public void onMiYuGameSucess(String msg) {
						
						Print("注销结果msg="+msg);
						
						try {
							JSONObject obj = new JSONObject(msg);
							int result = obj.optInt("result");
							
							Print("result="+result);
							
							if(1==result){
								// Only uid is replaced; Unity is told of a logout rather than a
								// new login.
								uid = obj.optString("userid");
								Print("换号uid="+uid);
								U3DInterface.SendMessage(MessageType.ON_LOGOUT, null);
							}

							
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
					}
					
					@Override
					public void onMiYuGameFailure() {
						
					}
					
					@Override
					public void onMiYuGameCancel() {
						
					}
				});
				
			}
		});
	}
	
	public void Exit() {
		
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {

				MiYuGame.exitGame(MainActivity.this, new MiYuGameExitCallback() {
					
					@Override
					public void exitGame() {
						
						// Reports the role data with type code 5, then ends both the activity and
						// the process. Long.parseLong throws if roleCTime is not numeric. Times
						// are in seconds.
						MiYuGame.exitGame(MainActivity.this, uid, zoneId, zoneName, roleId, roleName, roleLevel, partyName, gamename, "", vip, balance, "", 5, Long.parseLong(roleCTime), System.currentTimeMillis()/1000);
						
						MainActivity.this.finish();
						System.exit(0);
						
					}
				});
				
			}
		});
		
	}
	
	public void CreateRole(String roleData){
		super.CreateRole(roleData);
		
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				
				// Uses type code 2 and passes roleCTime for both time arguments, while enterGame
				// (3) and levelChange (4) pass the current time in seconds instead.
				MiYuGame.createRole(MainActivity.this, uid, zoneId, zoneName, roleId, roleName, roleLevel, 
						partyName, gamename, "", vip, balance, "", 2, Long.parseLong(roleCTime), Long.parseLong(roleCTime));
				
			}
		});
		
	}
	
	public void UpdatePlayerInfo(String playerInfo){
		super.UpdatePlayerInfo(playerInfo);
		
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				
				MiYuGame.enterGame(MainActivity.this, uid, zoneId, zoneName, roleId, roleName, roleLevel, partyName, gamename, "", 
						vip, balance, "", 3, Long.parseLong(roleCTime), System.currentTimeMillis()/1000);
				
			}
		});
		
	}
	
	public void UpdateLevel(int level){
		super.UpdateLevel(level);
		
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				
				MiYuGame.levelChange(MainActivity.this, uid, zoneId, zoneName, roleId, roleName, roleLevel, partyName, gamename, "", 
						vip, balance, "", 4, Long.parseLong(roleCTime), System.currentTimeMillis()/1000);
				
			}
		});
		
	}

	protected void onPause() {
		// Each lifecycle hook calls the SDK before super, except onBackPressed and
		// onActivityResult, which call it after.
		MiYuGame.onPause(this);
		super.onPause();
	}

	protected void onResume() {
		MiYuGame.onResume(this);
		super.onResume();
	}

	protected void onStart() {
		MiYuGame.onStart(this);
		super.onStart();
	}

	protected void onStop() {
		MiYuGame.onStop(this);
		super.onStop();
	}

	protected void onNewIntent(Intent intent) {
		MiYuGame.onNewIntent(intent, this);
		super.onNewIntent(intent);
	}

	protected void onRestart() {
		MiYuGame.onRestart(this);
		super.onRestart();
	}

	@SuppressLint("NewApi")
	public void onBackPressed() {
		super.onBackPressed();
		MiYuGame.onBackPressed(this);
	}

	protected void onDestroy() {
		MiYuGame.onDestroy(this);
		super.onDestroy();
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		MiYuGame.onActivityResult(this, requestCode, resultCode, data);
	}
	
	

}
