/*
 * Hosts the Cocos2d-x game activity and connects its Lua scripts to the QuickSDK account, role and
 * payment services. Lua reaches Java through the static SDK_ methods, which store Lua function
 * handles in static fields and post command codes to m_handler so login, logout, pay and exit run
 * on the main thread. QuickSDK answers through the notifiers registered in initSDK, which switch
 * to the GL thread with runOnGLThread before calling the stored handles. The sprites, context and
 * m_handler fields are filled in onCreate, so entry points using them need the activity created
 * first.
 */
package com.zalvitec.kenan;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.utils.PSNative;
import org.json.JSONException;
import org.json.JSONObject;

public class Sprites extends Cocos2dxActivity {

	static {
		// Loads the native game library once, when the class is initialised, so the engine's
		// native code is present before onCreate runs.
		System.loadLibrary("game");
	}
	
	/**
	 * Assigned in onCreate; the static entry points and the notifiers reach the live activity
	 * through this field.
	 */
	public static Sprites sprites;
	public static String TAG = "SDKDemo";
	/**
	 * Command codes carried in Message.what from the static senders to m_handler.
	 */
	public static final int CMD_LOGIN = 10;
	public static final int CMD_LOGOUT = 20;
	public static final int CMD_Purchase = 30;
	public static final int CMD_VersionUpdate = 40;
	public static final int CMD_EXIT = 50;
	/**
	 * Created in onCreate; any sender called before then throws NullPointerException on
	 * sendMessage.
	 */
	public static Handler m_handler;

	/**
	 * When false, logout() only reopens the login gate instead of calling the SDK; the logout
	 * notifier clears it and a successful login sets it again.
	 */
	public boolean isUseGameLogout = true;
	public boolean hasInit = false;
	/**
	 * Gate for login(): cleared on login success and set again after a login failure or a local
	 * logout, so repeated login requests while signed in are ignored.
	 */
	public static boolean CandoLogin = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PSNative.init(this);
		// Published before initSDK registers the notifiers, which use sprites when they report to
		// Lua.
		sprites = this;
		context = getApplicationContext();
		Sdk.getInstance().onCreate(this);
		// Notifiers are registered here, ahead of Sdk.init at the end of onCreate, so the init
		// result already has an InitNotifier to reach.
		initSDK();
		
		// A Handler built with no looper binds to the thread running onCreate, the main thread.
		// Codes it does not list, such as CMD_VersionUpdate or other YY_Api types, are dropped.
		m_handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case CMD_LOGIN:
					login();
					break;
				case CMD_LOGOUT:
					logout();
					break;
				case CMD_Purchase:
					// content is the JSON that SDK_Pay stored; a parse failure in pay is only
					// printed, so the Lua pay handle stays stored and is not called.
					Bundle b = msg.getData();
					try {
						pay(b.getString("content"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				case CMD_EXIT:
					exitGame();
					break;
				}
			}
		};
		
		// Starts SDK initialisation with the product code and key; success leads to the permission
		// request in the InitNotifier.
		Sdk.getInstance().init(this, "YOUR_PRODUCT_CODE","YOUR_PRODUCT_KEY");
	}
	
	/**
	 * Requests phone-state and external-storage write permissions together, with request code 1,
	 * when either is not yet granted; if the check itself throws, the request is made anyway.
	 */
	private void Permission(){
		int REQUEST_EXTERNAL_STORAGE = 1;
		String[] PERMISSIONS_STORAGE = {
			Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
		};
		try {
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) 
						    		!= PackageManager.PERMISSION_GRANTED||
							ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) 
								    	!= PackageManager.PERMISSION_GRANTED){
		    // We don't have permission so prompt the user
		    ActivityCompat.requestPermissions(
		            this,
		            PERMISSIONS_STORAGE,
		            REQUEST_EXTERNAL_STORAGE
		    );
		}
		} catch (Exception e) {
			ActivityCompat.requestPermissions(
		            this,
		            PERMISSIONS_STORAGE,
		            REQUEST_EXTERNAL_STORAGE
		    );
		}
	}
	

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Application context captured in onCreate; the clipboard helpers and getVoiceFolder use it.
	 */
	static private Context context;

	public static Context getContext() {
		return context;
	}
	
	
	/********************************** SDK相关接口 ********************************/

	public static void SDK_copyString(String text){
    // A thread with no Looper gets one prepared before the clipboard service is used.
    if (Looper.myLooper() == null)
    {
      Looper.prepare();
    }

    ClipboardManager myClipboard = (ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE);

    ClipData myClip = ClipData.newPlainText(null, text);
    myClipboard.setPrimaryClip(myClip);

    Looper.myLooper().quit();
  }


  /**
   * Returns the first clipboard item's text, or an empty string when there is no clip, the clip
   * has no items, or that item has no text, as with a URI-only item.
   */
  public static String SDK_getCDKCode(){
	    ClipboardManager clipboard = (ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE);
	    if ((clipboard.hasPrimaryClip()) && 
	        (clipboard.getPrimaryClip() != null) && 
	        (clipboard.getPrimaryClip().getItemCount() > 0)) {
	      CharSequence addedText = clipboard.getPrimaryClip().getItemAt(0).getText();
	      if (addedText != null) {
	        return addedText.toString();
	      }
	      return "";
	    }
	    return "";
	  }

	  public static String SDK_getDeviceId(){
          return "";
      }

	  
	  /************************************************************************/
	  /********************************* SDK end ********************************/
	  /************************************************************************/
	  public static int Stringtest1(){
		  // Logs one fixed line at error level and returns 123.
		  int num = 123;
		  String msg = " --- ";
		  Log.e("test1", msg + "msg= ,num= " + num);
		  return num;
	  }
		  
	  /************************************************************************/
	  /********************************* callfunc *****************************/
	  /************************************************************************/
	  public static void callbackLua(String msg , int nHandler){
	        // Calls the Lua function once with msg on the caller's thread, then releases the
	        // handle, which must not be used again.
	        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(nHandler, msg);
	        Cocos2dxLuaJavaBridge.releaseLuaFunction(nHandler);
	  }
	  
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Arguments are red, green, blue, alpha, depth and stencil bits: an RGB565 surface without
		// alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}
	  
	/**
	 * Stores the three Lua handles before posting CMD_LOGIN so the notifiers find them when
	 * results arrive; a second call before then overwrites them. The bundle is empty.
	 */
	public static void SDK_login(int loginCbk, int resetLoginCbk, int switchCbk) {
		Message msg = new Message();
		Bundle bundle = new Bundle();
		luaFunc_LoginCbk = loginCbk;
		luaFunc_ResetLoginCbk = resetLoginCbk;
		luaFunc_SwitchCbk = switchCbk;
		
		msg.setData(bundle);
		msg.what = CMD_LOGIN;
		
		m_handler.sendMessage(msg);
	}
	/********************************** 角色信息录入 ***********************************/
	public static void SDK_setRoleData(String type, String data)throws JSONException {
		// Parses the role JSON, keeps a copy in roleInfo and reports the role to QuickSDK; type
		// "create" passes true as the create flag, any other value false. Absent keys read as
		// empty strings, and invalid JSON throws JSONException to the caller.
		JSONObject jsonData = new JSONObject(data);
		
		String roleId = jsonData.optString("roleId");// 角色id
		 String roleName = jsonData.optString("roleName");// 角色名字
		 String level = jsonData.optString("roleLevel");// 角色等级
		 String serverID = jsonData.optString("serverId");// 区id
		 String serverName = jsonData.optString("serverName");// 服务器名
		 String time = jsonData.optString("registerTime"); // 角色创建时间
		 String guild = jsonData.optString("alliance_name"); // 军团名称
		 String nowServerTime = jsonData.optString("nowServerTime"); // 服务器时间
		 String diamond = jsonData.optString("diamondValue"); //钻石
		 String vipLevel = jsonData.optString("vipLevel"); //vip等级
		 String loginTime = jsonData.optString("nowServerTime"); //服务器时间
		 String zhanli = jsonData.optString("power"); // 战力
		 // An empty alliance name, or a Lua nil arriving as the text "nil", becomes the no-guild
		 // label before it is stored and sent.
		 if(guild=="" || guild.equals("") || guild.equals("nil")){
			 guild = "无帮派";
		 }
		
		System.out.println("setRoleData");
		 
		// 把角色信息存起来
		 roleInfo = new HashMap<String, String>();

    	    // A new map replaces the previous one on every call; its keys follow the SDK's names
    	    // (zoneId, partyName, balance) rather than the input keys.
    	    roleInfo.put("roleId", roleId);
            roleInfo.put("roleName", roleName);
            roleInfo.put("zoneId", serverID);
            roleInfo.put("zoneName", serverName);
            roleInfo.put("partyName", guild); // 军团名字
            roleInfo.put("roleLevel", level);
            roleInfo.put("roleVipLevel", vipLevel);
            roleInfo.put("balance", diamond);
            
            GameRoleInfo gameRoleInfo = new GameRoleInfo();
    		boolean isCreate = type.equals("create");
    		
    		gameRoleInfo.setServerID(serverID);
    		gameRoleInfo.setServerName(serverName);
    		gameRoleInfo.setGameRoleName(roleName);
    		gameRoleInfo.setGameRoleID(roleId);
    		gameRoleInfo.setRoleCreateTime(time);
    		gameRoleInfo.setGameBalance(diamond); // 游戏内虚拟币余额
    		gameRoleInfo.setVipLevel(vipLevel);
    		gameRoleInfo.setGameUserLevel(level);
    		gameRoleInfo.setPartyName(guild);
    		// Party id, gender, profession and friend list are fixed values, not read from the
    		// input.
    		gameRoleInfo.setPartyId("0");
    		gameRoleInfo.setGameRoleGender("男"); 
    		gameRoleInfo.setGameRolePower(zhanli);
    		gameRoleInfo.setPartyRoleId(roleId);
    		gameRoleInfo.setProfessionId("1");
    		gameRoleInfo.setProfession("1");
    		gameRoleInfo.setFriendlist("1");
    		User.getInstance().setGameRoleInfo(sprites, gameRoleInfo, isCreate);
	    }
	
	  /**
	   * Posts CMD_LOGOUT; logout() then chooses between an SDK logout and a local reset of the
	   * login gate.
	   */
	  public static void SDK_logout(){
		  Message msg = new Message();
		  Bundle bundle = new Bundle();
		  
		  msg.setData(bundle);
		  msg.what = CMD_LOGOUT;
		  
	      m_handler.sendMessage(msg);
	  }
	  /**
	   * Lua function handles from Cocos2dxLuaJavaBridge, 0 meaning none stored; the pay and
	   * reset-login handles are zeroed after use, the login and switch handles are not.
	   */
	  public static int luaFunc_LoginCbk;
	  public static int luaFunc_ResetLoginCbk;
	  public static int luaFunc_SwitchCbk;
	  public static int luaFunc_PayCbk;
	  public static int luaFunc_YYCbk;
		 /**
		  * The SDK's answer arrives in the ExitNotifier registered by initSDK.
		  */
		 public void exitGame() {
		  Sdk.getInstance().exit(this);
	  }
	  public static void SDK_exit(){
		  Message msg = new Message();
		  Bundle bundle = new Bundle();
		  
		  msg.setData(bundle);
		  msg.what = CMD_EXIT;
		  
		  m_handler.sendMessage(msg);
	  }
	  
	/**
	 * Keeps the pay handle and posts the order JSON for pay() on the main thread; a second call
	 * before a result replaces the handle.
	 */
	public static void SDK_Pay(int cbk, String content) {
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putString("content", content);
		
		luaFunc_PayCbk = cbk;
		msg.setData(bundle);
		msg.what = CMD_Purchase;
		
		m_handler.sendMessage(msg);
	}
	public static String YY_getMessage() {
	    	String msg = "";
	    	return msg;
	    }
	  /**
	   * Retains the handle so it stays valid after the bridge call returns.
	   */
	  public static void YY_CallBack(int cbk) {
	    	luaFunc_YYCbk = cbk;
	    	Cocos2dxLuaJavaBridge.retainLuaFunction(luaFunc_YYCbk);
	    }
	  
	  
	/********************** 发送消息 ******************************/
	public static void YY_Api(int type, String account1, String account2, String sid, String in1, String in2) {
	    	// Account strings must be decimal longs: Long.parseLong throws NumberFormatException,
	    	// for example on "" or "abc", before anything is posted. A type equal to a CMD_ code
	    	// runs that command.
	    	Message msg = new Message();
	    	Bundle bundle = new Bundle();
	    	long long_account1 = Long.parseLong(account1);
	    	long long_account2 = Long.parseLong(account2);
	    	bundle.putLong("i1", long_account1);
	    	bundle.putLong("i2", long_account2);
	    	bundle.putString("s1", sid);
	    	bundle.putString("s2", in1);
	    	bundle.putString("s3", in2);
	    	msg.setData(bundle);
	    	msg.what = type; 
			m_handler.sendMessage(msg);
	    }
	    
	  public static String getChannelStr() {
	    	return "";
	    }
	  
	  /**
	   * True only when the state is exactly MEDIA_MOUNTED; a read-only mount counts as no card.
	   */
	  public static boolean hasSdcard(){
          // 判断sdcard是否已挂载
          boolean sdcard_flag;

          String status = Environment.getExternalStorageState();
          if (!status.equals(Environment.MEDIA_MOUNTED)) {
                  sdcard_flag = false;
          } else {
                  sdcard_flag = true;
          }

          return sdcard_flag;
  }
	  /**
     * 获取录音文件夹的路径
     */
    public static String getVoiceFolder() {

            // Prefers im_sdk_voice/voice/ on external storage when it is mounted, else voice/
            // under the app's private files directory; both results end with a separator.
            String temp = "";
            if (hasSdcard()) {
                    temp = voice_path;
            } else {
                    temp = getContext().getFilesDir().getAbsolutePath()
                                    + File.separator
                                    + "voice" + File.separator;
            }

            return temp;
    }
    
    
    
    /**
     * 创建录音文件夹.
     */
    public static boolean createFolder(){

            // Returns true if the folder already exists or mkdirs creates it with any missing
            // parents, false if creation fails.
            File newFolder = new File(getVoiceFolder());

            if (!newFolder.exists()) {
                    if(newFolder.mkdirs()){
               
                            return true;
                    }
                    else{
                            return false;
                    }
            } else {
                    return true;
            }
    }
  
  
  public static final String channel_word_wildcard = "0x001";
    public static final int channel_game_world = 1;
    
    public static int maxRecordDuration = 60;
    /**
     * Evaluated once when the class is initialised, so the path reflects external storage at that
     * moment.
     */
    public static final String path = Environment.getExternalStorageDirectory().toString() + "/im_sdk_voice";
    
    public static final String voice_path = Sprites.path + "/voice/";
	/**
	 * Null until SDK_setRoleData first runs.
	 */
	public static Map<String, String> roleInfo;
	
	
	private static String _roleID = "";
	private static String _roleName = "";
	private static String _roleLevel = "";
	private static String _serverID = "";
	private static String _serverName = "";
	public class TtInfo {
		String uid;
		String ext;
		String vip;
		String iconUrl;
		String nickname;
		String level;
	}

	
	public static boolean needInitPlatform() {
		return false;
	}
	
	public static String SDK_getSplashConfig() {
		return "[{\"name\":\"ui/login/login_bg.jpg\",\"t1\":0.5,\"t2\":1.0,\"t3\":0.5}]";
	}
	  
	  
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Every activity result also goes to the SDK after the engine has seen it.
			Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
		}
		
		public void initSDK(){
			// The permission prompt waits for SDK init success; on init failure nothing is
			// requested and no Lua callback runs.
			QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
				@Override
				public void onSuccess() {
					Permission();
		        }

		        @Override
		        public void onFailed(String code, String msg) {
		        }
			});
			QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
				@Override
				public void onSuccess(UserInfo info) {
                    // Cleared before the handle check, so even with no Lua login handle later
                    // login() calls do nothing until a failure or a local logout.
                    CandoLogin = false;
					// Lua is told only when a login handle is stored; the JSON carries the SDK uid
					// as userId, a fixed userName and the token as session.
					if (luaFunc_LoginCbk != 0) {
						String uid = info.getUID();
						String token = info.getToken();
						
						JSONObject jsonObj = new JSONObject();
						try {
							jsonObj.put("userId",uid);
							jsonObj.put("userName", "UserName");
							jsonObj.put("session", token);
							// Lua runs on the GL thread; the handle is the one set when the result came.
							final int loginCbk = luaFunc_LoginCbk;
							sprites.runOnGLThread(new Runnable() {
								@Override
								public void run() {
									Cocos2dxLuaJavaBridge.callLuaFunctionWithString(loginCbk, jsonObj.toString());
									Cocos2dxLuaJavaBridge.releaseLuaFunction(loginCbk);
								}
							});
							// Restores the SDK logout path that the logout notifier switches off.
							sprites.isUseGameLogout = true;
						} catch (JSONException e) {
							e.printStackTrace();
						}
						System.out.println("登录成功");
				}
                        
	            }

		        @Override
		        public void onFailed(String code, String msg) {
			            // Failure sends "-1" to the stored login handle, releases it and reopens
			            // the login gate.
			            final int loginCbk = luaFunc_LoginCbk;
			            sprites.runOnGLThread(new Runnable() {
			                @Override
			                public void run() {
			                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(loginCbk, "-1");
			                    Cocos2dxLuaJavaBridge.releaseLuaFunction(loginCbk);
			                }
			            });
                        CandoLogin = true;
		        }


				// A cancelled login calls no Lua handle and leaves CandoLogin unchanged.
				@Override
				public void onCancel() {
				}
			});
			QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
				@Override
				public void onSuccess() {
					// With a reset handle stored, an SDK logout switches logout() to the local
					// path, sends "success" to Lua once and zeroes the handle; without one nothing
					// changes. CandoLogin is not reopened here.
					if(luaFunc_ResetLoginCbk != 0){
					sprites.isUseGameLogout = false;
					final int resetCbk = luaFunc_ResetLoginCbk;
					sprites.runOnGLThread(new Runnable() {
						@Override
						public void run() {
							Cocos2dxLuaJavaBridge.callLuaFunctionWithString(resetCbk, "success");
							Cocos2dxLuaJavaBridge.releaseLuaFunction(resetCbk);
						}
					});
					luaFunc_ResetLoginCbk = 0;
					}
		        }

		        @Override
		        public void onFailed(String code, String msg) {
		        }

			});
			QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier(){
				@Override
				public void onSuccess(UserInfo info) {
						// Builds the same user JSON as login, but the switch handle is neither
						// released nor zeroed, so the same Lua function can serve each later
						// switch.
						String uid = info.getUID();
						String token = info.getToken();
						JSONObject jsonObj = new JSONObject();
						try {
							jsonObj.put("userId",uid);
							jsonObj.put("userName", "UserName");
							jsonObj.put("session", token);
							final int switchCbk = luaFunc_SwitchCbk;
							sprites.runOnGLThread(new Runnable() {
								@Override
								public void run() {
									Cocos2dxLuaJavaBridge.callLuaFunctionWithString(switchCbk, jsonObj.toString());
								}
							});
						} catch (Exception e) {
							e.printStackTrace();
						}
				}

				@Override
				public void onFailed(String code, String msg) {
				}

				@Override
				public void onCancel() {
				}
				
			});
			QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
				@Override
				public void onSuccess(String cpOrderID, String orderID, String extrasParams) {
		    		// The handle is read, called, released and zeroed on the GL thread; success
		    		// sends "1" and failure "2", and a repeat notification finds 0 and does
		    		// nothing.
		    		sprites.runOnGLThread(new Runnable() {
		    		    @Override
		    		    public void run() {
		    		    	if (luaFunc_PayCbk != 0) {
		                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc_PayCbk, "1");
		     	                Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc_PayCbk);
		     	                luaFunc_PayCbk = 0;
		    		    	}
		    		    }
		    		});
				}

				@Override
				public void onFailed(String cpOrderID, String orderID, String extrasParams) {
		    		sprites.runOnGLThread(new Runnable() {
		    		    @Override
		    		    public void run() {
		    		    	if (luaFunc_PayCbk != 0) {
		                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc_PayCbk, "2");
		     	                Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc_PayCbk);
		     	                luaFunc_PayCbk = 0;
		    		    	}
		    		    }
		    		});
				}

				// Cancelling calls no Lua handle, so luaFunc_PayCbk stays stored until the next
				// SDK_Pay replaces it.
				@Override
				public void onCancel(String cpOrderID) {
				}
			});
			
			QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
				@Override
				public void onSuccess() {
				// If the SDK shows no exit dialog of its own, the game asks for confirmation;
				// otherwise the process ends straight away.
				if(!Sdk.getInstance().isSDKShowExitDialog())
				{
					new AlertDialog.Builder(Sprites.this)  
						    .setTitle("退出")  
						    .setMessage("是否退出游戏?")  
						    .setPositiveButton("确定", new DialogInterface.OnClickListener() {  
						        public void onClick(DialogInterface dialog, int which) {  
						        	System.exit(0); 
						        	finish();
						        }  
						    }).setNegativeButton("取消", null).show();  
			    }
				else
				{
					System.exit(0);
					finish();
				}
		        }

		        @Override
		        public void onFailed(String code, String msg) {
		            // Exit failure from the SDK still offers the game's confirmation dialog; the
		            // negative button just dismisses it.
		            new AlertDialog.Builder(Sprites.this)  
		                .setTitle("退出")  
		                .setMessage("是否退出游戏?")  
		                .setPositiveButton("确定", new DialogInterface.OnClickListener() {  
		                    public void onClick(DialogInterface dialog, int which) {  
		                    	System.exit(0); 
		                    	finish();
		                    }  
		                }) .setNegativeButton("取消", null).show();  
			    }
			});
		}
     
        /**
         * Each lifecycle callback runs the engine's handler first and then forwards the same event
         * to the SDK.
         */
        protected void onStart() {
    		super.onStart();
    		Sdk.getInstance().onStart(this);
    	}

        protected void onResume() {
    		super.onResume();
    		Sdk.getInstance().onResume(this);
    	}

        protected void onRestart() {
    		super.onRestart();
    		Sdk.getInstance().onRestart(this);
    	}

    	public boolean onKeyDown(int keyCode, KeyEvent event) {
    		// Back is always consumed here: the SDK exit flow runs when QuickSDK reports its own
    		// exit dialog, otherwise the game's confirmation appears; other keys go to the engine.
    		if (KeyEvent.KEYCODE_BACK == keyCode) {
    			if (QuickSDK.getInstance().isShowExitDialog()) {
        			Sdk.getInstance().exit(this);
    			} else {
    	            new AlertDialog.Builder(this)  
    	                .setTitle("退出")  
    	                .setMessage("是否退出游戏?")  
    	                .setPositiveButton("确定", new DialogInterface.OnClickListener() {  
    	                    public void onClick(DialogInterface dialog, int which) {  
    	                    	System.exit(0); 
    	                    	finish();
    	                    }  
    	                }).setNegativeButton("取消", null).show();  	    				
    			}
    			return true;
    		}
    		return super.onKeyDown(keyCode, event);
    	}

        protected void onNewIntent(Intent intent) {
    		super.onNewIntent(intent);
    		Sdk.getInstance().onNewIntent(intent);
    	}

        protected void onPause() {
    		super.onPause();
    		Sdk.getInstance().onPause(this);
    	}

        protected void onStop() {
    		super.onStop();
    		Sdk.getInstance().onStop(this);
    	}

        protected void onDestroy() {
    		super.onDestroy();
    		Sdk.getInstance().onDestroy(this);
    	}

        /**
         * Ignored while CandoLogin is false, that is after a successful login until a failure or a
         * local logout.
         */
        public void login(){
			if (CandoLogin) {
				User.getInstance().login(this);
				Log.e("SDK", "login");
			}
    	}
       
       /**
        * Once the logout notifier has run, this only reopens the login gate; otherwise the SDK
        * logs out and its notifier then calls the reset handle.
        */
       public void logout() {
    	   if (!sprites.isUseGameLogout) {
    		   CandoLogin = true;
			   Log.e("SDK", "logout");
    	   }
    	   else {
    		   User.getInstance().logout(this);				   
    	   }
    	   
       }
       
       /**
        * Reads the order and role fields from the content JSON; absent keys become empty strings.
        * Invalid JSON throws from the constructor, before the try block.
        */
       public void pay(String content) throws JSONException{
           JSONObject jsonData = new JSONObject(content);
   		 int productRealPrice = 0;
   		 
		String userId = jsonData.optString("userId");
      
       String roleId = jsonData.optString("roleId");// 角色id
        String roleName = jsonData.optString("roleName");// 角色名字
       String level = jsonData.optString("roleLevel");// 角色等级
       String serverID = jsonData.optString("serverId");// 区id
       String serverName = jsonData.optString("serverName");// 服务器名
       String vipLevel = jsonData.optString("roleVipLevel"); // vip等级
       String desc = jsonData.optString("desc");
       String cpOrderId = jsonData.optString("orderID");
       String productUnit = jsonData.optString("productUnit");
 		 String diamond = jsonData.optString("diamondValue"); // 钻石数量
       String guild = jsonData.optString("alliance_name"); // 军团名称
       String roleCreateTime = jsonData.optString("registerTime"); // 角色创建时间
 		 String pName= jsonData.optString("pName"); //产品名
 		 String productId = jsonData.optString("productId"); //产品ID

       // productCost is in fen and sent in yuan: "1200" becomes 12.0. It must be a whole-number
       // string for parseInt; a missing or bad value gets the "2" callback below.
      try {
       String productCost = jsonData.optString("productCost");
		//  分转成元 除以100
		double productCostYuan = Double.valueOf(productCost)/100;
       String pay_url = jsonData.optString("pay_url");
       // For example "12.5" passes Double.valueOf but fails parseInt, so it also ends in the "2"
       // callback.
       productRealPrice = Integer.parseInt(jsonData.optString("productCost"));
		
    	  GameRoleInfo gameRoleInfo = new GameRoleInfo();
  		gameRoleInfo.setServerID(serverID);
  		gameRoleInfo.setServerName(serverName);
  		gameRoleInfo.setGameRoleName(roleName);
  		gameRoleInfo.setGameRoleID(roleId);
  		gameRoleInfo.setRoleCreateTime(roleCreateTime);
  		gameRoleInfo.setGameUserLevel(level);
  		gameRoleInfo.setVipLevel(vipLevel);
  		gameRoleInfo.setGameBalance(diamond); // 游戏内虚拟币余额
  		gameRoleInfo.setPartyName(guild); // 军团名字
  		
  		// 商品信息
  		OrderInfo orderInfo = new OrderInfo();
  		orderInfo.setCpOrderID(cpOrderId); // 厂商(CP)订单号
  		orderInfo.setGoodsName(pName); // 商品名称
  		// A count of one makes the amount and the unit price the same yuan value.
  		orderInfo.setCount(1);
  		orderInfo.setAmount(productCostYuan); // 充值总金额
  		orderInfo.setGoodsID(productId); // 此商品在游戏中的id
  		orderInfo.setGoodsDesc(desc); // 商品的描述
  		orderInfo.setPrice(productCostYuan); // 商品的价格
  		// The CP order id also goes in the pass-through extras, which the pay notifier receives as
  		// extrasParams.
  		orderInfo.setExtrasParams(cpOrderId); // 透传字段
  		// 调用充值接口
  		Payment.getInstance().pay(this, orderInfo, gameRoleInfo);
      } catch (Exception e) {
    	  // If reading the cost, building the order or calling pay throws, Lua gets "2" on the GL thread.
    	  sprites.runOnGLThread(new Runnable() {
    		  @Override
    		  public void run() {
    			  if (luaFunc_PayCbk != 0) {
    				  Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc_PayCbk, "2");
    				  Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc_PayCbk);
    				  luaFunc_PayCbk = 0;
    			  }
    		  }
    	  });
      }
       }
	
}
