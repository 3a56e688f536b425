/*
 * Bridges the game's JSON messages to the SJoyMSDK platform SDK and crash reporting, and sends SDK
 * results back to the game as JSON. initMgr has to run first: it stores the activity in GContext
 * and shows the privacy policy, and the policy result starts initSdkCall, whose init-success
 * callback runs appInit. exeMessage then parses each incoming string, reads its integer id and
 * dispatches to a private handler on the shared singleton. Most handlers read a nested "param"
 * object and forward its fields to the SDK. Replies go out through Untils.callPf or
 * Untils.callGame, tagged with the id the game uses for the matching request.
 */
package com.norrator.platf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Toast;

import com.norrator.core.Untils;
import com.starjoys.framework.callback.RSPolicyResult;
import com.starjoys.msdk.SJoyMSDK;
import com.starjoys.msdk.SJoyMsdkCallback;
import com.tencent.bugly.crashreport.CrashReport;

import h.a_2;
import h.b_2;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PfMgr {
	/**
	 * Lazily created singleton. exeMessage drops every message while this is still null, so
	 * instance() must have been called before the game sends anything.
	 */
	private static PfMgr GPfMgr;
	
	/**
	 * Activity shared by every handler and every SDK callback, and set only in initMgr. Handlers
	 * that null-check it do nothing before then. sendDeviceInfo, exeOrders and the callbacks use
	 * it without a check, so they need initMgr to have run.
	 */
	static Activity GContext;
	
	/**
	 * Becomes true after the first layout pass has sent appInit, so a listener call that comes
	 * before its removal skips all the work.
	 */
	private boolean initSDK = false;//是否初始化过SDK

	/**
	 * Creates the singleton on the first call and returns the same object on every later call.
	 */
	public static PfMgr instance() {
		if (GPfMgr == null) {
			GPfMgr = new PfMgr();
		}
		return GPfMgr;
	}
	
	/**
	 * Entry point for game messages. A string such as {"id":4,"param":{...}} selects pay by its
	 * id, and the whole object, not just param, is passed on. Id 3 and ids with no branch do
	 * nothing. A string that isn't JSON or lacks an integer id throws JSONException, which is
	 * caught here and produces no reply.
	 */
	public static void exeMessage(String pJsonStr) {
		if (null == GPfMgr) {
			return;
		}
		
		try {	
			Log.d("exemessage", pJsonStr);
			JSONObject jObject = new JSONObject(pJsonStr);
			int id = jObject.getInt("id");
			
			if (id == 1) {	//SDK登陆
				GPfMgr.login();
			} else if (id == 2) {	//进入游戏
				GPfMgr.enterGame(jObject);
			} else if (id == 3) {	//切换账号
			} else if (id == 4) {	//SDK充值
				GPfMgr.pay(jObject);
			} else if (id == 5) {	//SDK登出
				GPfMgr.logout();
			} else if (id == 6) {	//退出游戏
				GPfMgr.exitGame();
			} else if (id == 31) {	//提交用户信息
				GPfMgr.submitRole(jObject);
			} else if (id == 101) {	//其它
				GPfMgr.exeOrders(jObject);
			} else if (id == 7){
				GPfMgr.openAgeView();
			} else if (id == 8){
				GPfMgr.openNotice(jObject);
			} else if (id == 9){
				GPfMgr.reqCurServer(jObject);
			} else if (id == 10){
				GPfMgr.sendDeviceInfo();
			} else if (id == 11){
				GPfMgr.reqAllServer(jObject);
			} else if (id == 12){
				GPfMgr.asyncGetSurveyList();
			} else if (id == 13){
				GPfMgr.openSurveyUi(jObject); 
			} else if (id==23){
				GPfMgr.openUAgreement(jObject); //打开用户协议界面
			} else if(id == 24){
				GPfMgr.isSupportServer(jObject); //是否支持服务器
			} else if(id ==25){
				GPfMgr.openServer(jObject); //打开客服
			}
			else if (id ==27){
				GPfMgr.openCenter(jObject); //打开用户中心
			}else if (id ==22){
				GPfMgr.stepRep(jObject); //步骤上报
			}
		
		} catch (JSONException e) {

		}
	}
	
	/**
	 * Waits for the decor view's first global layout. It then sends appInit with the hair height
	 * to the game and starts crash reporting and step reporting.
	 */
	private void appInit() {
		final View content = GContext.getWindow().getDecorView();
		content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			
			@Override
			public void onGlobalLayout() {

				// Once the flag is set, any further call of this listener does nothing.
				if (!PfMgr.instance().initSDK) {
					try {//初始化头发高度
						JSONObject jObject = new JSONObject();
						jObject.put("hairHeight", Untils.gHairHeight(GContext));
						Untils.callGame("appInit", jObject.toString());
					
						PfMgr.instance().initSDK = true;
						Log.d("DEBUG", "SDK initialized via ViewTreeObserver");
					
						// Removing the listener stops later layouts from calling back. This is
						// reached only when building the JSON succeeds.
						content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					} catch (JSONException e) {
						Log.d("parse json error", e.toString());
					}

					//Crash
					CrashReport.initCrashReport(GContext, "YOUR_BUGLY_APP_ID", true);
					// initSdkRep reads the SDK app config, which is why it runs only on this path,
					// after onInitSuccess.
					PfMgr.instance().initSdkRep();
				}
			}
		});
		
		// Requesting a layout makes sure a global layout pass follows the listener registration,
		// even if the view had already been laid out.
		content.post(new Runnable() {
            @Override
            public void run() {
            	content.requestLayout(); // 强制重新布局
            }
        });
	}
	
	
	/**
	 * Opens the SDK login flow. The outcome arrives later in onLoginSuccess or onLoginFail of the
	 * callback built in initSdkCall.
	 */
	private void login() {
		if (GContext == null) {
			return;
		}
		SJoyMSDK.getInstance().userLogin(GContext);
	}
	
	private void enterGame(JSONObject pJsonObject) {
		
	}
	
	/**
	 * Every field read here must exist in param. getString throws JSONException for a missing key,
	 * and the payment is then skipped with only a log line.
	 */
	private void pay(JSONObject pJsonObj) {
		if (GContext == null) {
			return;
		}

		try {
			JSONObject jsonObj = pJsonObj.getJSONObject("param");
			String id = jsonObj.getString("id");
			String productId = jsonObj.getString("productId");
			String productName = jsonObj.getString("productName");
			String money = jsonObj.getString("money");
			String gameZoneId = jsonObj.getString("gameZoneId");
			String serverId = jsonObj.getString("serverId");
			String gameZoneName = jsonObj.getString("gameZoneName");
			String roleId = jsonObj.getString("roleId");
			String roleName = jsonObj.getString("roleName");
			String roleLevel = jsonObj.getString("roleLevel");
			String pf = jsonObj.getString("pf");
			String gameOrderId = jsonObj.getString("gameOrderId");
			String cpPrivateInfo = jsonObj.getString("cpPrivateInfo");
			String prepareId = jsonObj.getString("prepare_id");
			String serverUid = jsonObj.getString("server_uid");

			HashMap<String, String> payInfo = new HashMap<>();
			payInfo.put("money", money); // 支付的金额
			payInfo.put("order_no", gameOrderId); // 订单号
			payInfo.put("order_name", productName); // 商品名称
			payInfo.put("order_ext", cpPrivateInfo); // 商品扩展信息
			payInfo.put("role_id", roleId); // 角色ID
			payInfo.put("role_name", roleName); // 角色名称
			payInfo.put("role_level", roleLevel); // 角色等级
			// The server id sent to the SDK is server_uid, not serverId or gameZoneId.
			payInfo.put("server_id", serverUid); // 服务器ID
			payInfo.put("server_name", gameZoneName); // 服务器名称
			payInfo.put("prepare_id", prepareId); // 预下单ID
			
			// The result comes back through onPaySuccess or onPayFail, and neither sends anything
			// to the game.
			SJoyMSDK.getInstance().userPay(GContext,payInfo);
		} catch (JSONException e) {
			Log.d("parse json error", e.toString());
		}
	}
	
	private void logout() {
		
	}
	
	/**
	 * The SDK runs the exit flow, and its success callback ends the process.
	 */
	private void exitGame() {
		if (GContext == null) {
			return;
		}

		SJoyMSDK.getInstance().doExitGame(GContext);
	}
	
	
	/**
	 * Builds one role map from param, then type picks the SDK call. Types 3 and 4 add extra keys
	 * to the same map before sending, and any other type value sends nothing.
	 */
	private void submitRole(JSONObject pJsonObj) {
		if (GContext == null) {
			return;
		}
		
		try {
			JSONObject jsonObj = pJsonObj.getJSONObject("param");
			int type = jsonObj.getInt("type");
			String gameZoneId = jsonObj.getString("gameZoneId");
			String gameZoneName = jsonObj.getString("gameZoneName");
			String serverId = jsonObj.getString("serverId");
			String roleId = jsonObj.getString("roleId");
			String roleName = jsonObj.getString("roleName");
			String roleLevel = jsonObj.getString("roleLevel");
			String createTime = jsonObj.getString("createTime");
			String guide = jsonObj.getString("guide");
			String vipLevel = jsonObj.getString("vipLevel");
			String gold = jsonObj.getString("gold");
			String fc = jsonObj.getString("fc");
			String pf = jsonObj.getString("pf");
			
			HashMap<String,String> roleInfo = new HashMap<>();
			roleInfo.put("roleId", roleId);  //角色id
			roleInfo.put("roleName", roleName); //角色名

			roleInfo.put("roleLevel", roleLevel); //游戏角色等级
			// serverId and serverName in the SDK map come from gameZoneId and gameZoneName, while
			// realServerId takes serverId. realServerName reuses gameZoneName because no separate
			// name is parsed.
			roleInfo.put("serverId", gameZoneId);     //角色区服id
			roleInfo.put("serverName", gameZoneName);  //角色区服名称
			roleInfo.put("realServerId", serverId);  //真实服id
			roleInfo.put("realServerName", gameZoneName);  //真实服name
			roleInfo.put("balance", gold);           //游戏钻石数量
			roleInfo.put("vip", vipLevel);               //vip等级
			roleInfo.put("partyName", guide);   //帮派名
			roleInfo.put("timeCreate", createTime); //角色创建时间
			roleInfo.put("extra", "");               //额外的字段信息
			roleInfo.put("lastRoleName", roleName);   //上一次修改过的名字
			// Integer division by 1000 turns milliseconds into whole seconds, for example
			// 1700000123456 becomes 1700000123. The string concatenation then makes it text.
			roleInfo.put("timeLevelUp", System.currentTimeMillis()/1000+"");  //角色等级提升时间

			if (type == 0) {			//进入游戏
				SJoyMSDK.getInstance().roleEnterGame(roleInfo);			
			} else if (type == 1) {		//创建角色
				SJoyMSDK.getInstance().roleCreate(roleInfo);
			} else if (type == 2) {		//角色升级
				SJoyMSDK.getInstance().roleUpgrade(roleInfo);
			}  else if(type == 3){  //角色任务接口
			    // The task fields are read only for type 3, so other types don't need them in
			    // param.
			    String fartnerId = jsonObj.getString("fartnerId");
			    String jobId = jsonObj.getString("jobId");
			    String jobName = jsonObj.getString("jobName");
			    String jobTime = jsonObj.getString("jobTime");
			    String jobType = jsonObj.getString("jobType");
			    roleInfo.put("task_parent_id", fartnerId); //父任务id
			    roleInfo.put("gameTaskId", jobId);        // 游戏任务id
			    roleInfo.put("gameTaskName", jobName);    //游戏任务名称
			    roleInfo.put("coast_time", jobTime);
			    SJoyMSDK.getInstance().submitRoleTask(roleInfo);
            } else if (type == 4){//角色更改名字
			    String oldName = jsonObj.getString("oldName");
			    // A rename overwrites lastRoleName, which was set to the current name above, with
			    // the old name, and puts the old name in extra as well.
			    roleInfo.put("lastRoleName",oldName);
			    roleInfo.put("extra",oldName); //额外信息变更
                SJoyMSDK.getInstance().roleUpdate(roleInfo);
            }
		} catch (JSONException e) {
			Log.d("parse json error", e.toString());
		}
	}

	/**
	 * Answers the game's id 10 request with a reply that carries only that id.
	 */
	private void sendDeviceInfo() {
		try {
			JSONObject jObject = new JSONObject();
			jObject.put("id", 10);
			
			Untils.callPf(jObject.toString());
		} catch (JSONException e) {
			Log.d("parse json error", e.toString());
		}
	}
	
	/**
	 * Handles the id 101 sub-commands chosen by param.subid. Subids 2, 3, 5 and 6 and unknown
	 * values do nothing, and a JSONException ends the handler with no reply.
	 */
	private void exeOrders(JSONObject pJsonObj) {
		try {
			JSONObject jsonObj = pJsonObj.getJSONObject("param");
			int subId = jsonObj.getInt("subid");

			if (subId == 1) { //上报头发高度
				final Timer timer = new Timer();
				TimerTask task = new TimerTask(){
					public void run(){
						timer.cancel();
						try {
							JSONObject jObject = new JSONObject();
							jObject.put("hairHeight", Untils.gHairHeight(GContext));
							Untils.callGame("appInit", jObject.toString());
						} catch (JSONException e) {
							Log.d("parse json error", e.toString());
						}
					}
				};
				// Each call starts a new Timer thread, and the task runs there after 2000 ms, not
				// on the UI thread; the task cancels the timer, so the thread then ends.
				timer.schedule(task, 2000);
			} else if (subId == 2 || subId == 3) {
			} else if (subId == 4) { //对接java层错误监控
				String loglv = jsonObj.getString("loglv");
				String errmsg = jsonObj.getString("errmsg");
				String stacktrace = jsonObj.getString("stacktrace");
				
				// The error message is used as the user-data key and the stack trace as its value.
				CrashReport.putUserData(GContext, errmsg, stacktrace);
				CrashReport.postException(4, loglv, errmsg, stacktrace, new TreeMap<>());
			} else if (subId == 5 || subId == 6) {
			} else if (subId == 7) {	//通知平台在浏览器中打开指定的url
				String url = jsonObj.getString("url");
				Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                // The browser intent gets no new-task flag, unlike the launches for subids 9 and
                // 10, and is started from the stored activity.
                GContext.startActivity(intent);
            } else if(subId == 8) {	//复制文本到剪贴板
				final String content = jsonObj.getString("content");

				String label = "simple text";
				ClipboardManager clipboard = (ClipboardManager) GContext.getSystemService(Context.CLIPBOARD_SERVICE);
				// Without a clipboard service, a toast says copying isn't supported and the
				// handler returns before any clip is built.
				if (clipboard == null) {
					GContext.runOnUiThread(new UnsupportedCopyToast());
					return;
				}
				ClipData clip = ClipData.newPlainText(label, content);
				clipboard.setPrimaryClip(clip);
				
				// runOnUiThread puts the toast on the UI thread, whatever thread this handler runs
				// on.
				GContext.runOnUiThread( new Runnable(){public void run(){Toast.makeText(GContext,  "复制成功" ,Toast.LENGTH_SHORT).show();} });
            } else if(subId == 9){//启动指定应用
                String appName = jsonObj.getString("appName");
                PackageManager packageManager = GContext.getPackageManager();
                // getLaunchIntentForPackage returns null when the package isn't installed or has
                // no launcher activity. In that case nothing happens.
                Intent openApp = packageManager.getLaunchIntentForPackage(appName);
                if(openApp!=null) {
                    openApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    GContext.startActivity(openApp);
                }
            } else if(subId == 10){ //跳转应用市场
                String apkName = jsonObj.getString("apkName");
                String shopName = jsonObj.getString("shopName");      //应用市场包名，"none"表示不指定
                // The market URI is built by appending apkName to the details query. With shopName
                // "none", any app that handles the URI may open it.
                Uri uri = Uri.parse("market://details?id=" + apkName);
                Intent otherMarket = new Intent(Intent.ACTION_VIEW, uri);
                if(!shopName.equals("none")) {
                    // setPackage limits the intent to that store. If the store isn't installed,
                    // startActivity throws ActivityNotFoundException.
                    otherMarket.setPackage(shopName);
                }
                otherMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                GContext.startActivity(otherMarket);
            }

		} catch (JSONException e) {

		}
	}
	
	/**
	 * Must be the first call. It keeps the screen on, stores the activity every handler uses and
	 * shows the privacy policy. SDK init starts from the policy result, whatever value that result
	 * carries.
	 */
	public void initMgr(Activity pContext) {
		pContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		GContext = pContext;

		//首先走隐私政策过程
		SJoyMSDK.getInstance().showPrivacyPolicy(pContext, new RSPolicyResult() {
			@Override
			public void onResult(int i) {
				PfMgr.instance().initSdkCall();
			}
		});
	}

	/**
	 * Builds the single callback through which init, login, pay, logout, exit and account-switch
	 * results all return. The leading instance() call makes sure the singleton exists, so
	 * exeMessage stops dropping messages.
	 */
	public void initSdkCall(){
		PfMgr.instance();
		SJoyMsdkCallback callback = new SJoyMsdkCallback() {
			@Override
			public void onInitFail(String msg) {
				// A failed init runs initSdkCall again, which builds a fresh callback and calls
				// doInit once more.
				PfMgr.instance().initSdkCall();
			}

			@Override
			public void onInitSuccess() {
				// Only a successful init leads to appInit, and through it to crash and step
				// reporting.
				PfMgr.instance().appInit();
			}

			@Override
			public void onLoginFail(String msg) {
				try {
					JSONObject jObject = new JSONObject();
					// A failed login is sent with the same state 1 and id 1 as a success, so only
					// the missing token and uid set the two apart.
					jObject.put("state", 1);
					jObject.put("id", 1);

					Untils.callPf(jObject.toString());
				} catch (JSONException e) {
					Log.d("parse json error", e.toString());
				}
			}

			@Override
			public void onLoginSuccess(Bundle bundle) {
				String token = bundle.getString("token");
				String uid = bundle.getString("uid");

				String app_id = SJoyMSDK.getInstance().getAppConfig(GContext).getApp_id();
				String cch_id = SJoyMSDK.getInstance().getAppConfig(GContext).getCch_id();
				String md_id = SJoyMSDK.getInstance().getAppConfig(GContext).getMd_id();
				String sdk_version = SJoyMSDK.getInstance().getAppConfig(GContext).getSdk_version();
				String pkgName = GContext.getPackageName();
				String sdkDev = SJoyMSDK.getInstance().getSdkDev(GContext);

				try {
					JSONObject jObject = new JSONObject();
					// The reply joins the login token and uid with app config values, the package
					// name and the SDK device value. randomStr is always sent empty.
					jObject.put("token", token);
					jObject.put("uid", uid);
					jObject.put("appID", app_id);
					jObject.put("cchID", cch_id);
					jObject.put("mdID", md_id);
					jObject.put("sdkVersion", sdk_version);
					jObject.put("randomStr", "");
					jObject.put("sdkDev", sdkDev);
					jObject.put("pkgName", pkgName);
					jObject.put("os", "android");

					jObject.put("state", 1);
					jObject.put("id", 1);

					Untils.callPf(jObject.toString());
				} catch (JSONException e) {
					Log.d("parse json error", e.toString());
				}
			}

			@Override
			public void onPayFail(String msg) {

			}

			@Override
			public void onPaySuccess(Bundle bundle) {

			}

			@Override
			public void onLogoutFail(String msg) {

			}

			@Override
			public void onLogoutSuccess() {
				// After a logout the game gets an id 5 reply, and the SDK switch-account flow
				// opens straight away. Its result goes to onUserSwitchSuccess or onUserSwitchFail.
				try {
					JSONObject jObject = new JSONObject();
					jObject.put("state", 1);
					jObject.put("id", 5);

					Untils.callPf(jObject.toString());
				} catch (JSONException e) {
					Log.d("parse json error", e.toString());
				}
				SJoyMSDK.getInstance().userSwitch(GContext);
			}

			@Override
			public void onExitGameFail() {

			}

			@Override
			public void onExitGameSuccess() {
				// Ends the whole process once the SDK confirms the exit.
				System.exit(1);
			}

			@Override
			public void onUserSwitchSuccess(Bundle bundle) {
				//游戏自身需要处理切换账号成功与失败的逻辑
				try {
					// A switch first sends the same id 5 reply as a logout. It then sends a login
					// reply built like the one in onLoginSuccess, so the game gets the logout
					// before the new account.
					JSONObject jObject = new JSONObject();
					jObject.put("state", 1);
					jObject.put("id", 5);

					Untils.callPf(jObject.toString());
				} catch (JSONException e) {
					Log.d("parse json error", e.toString());
				}

				String token = bundle.getString("token");
				String uid = bundle.getString("uid");
				String app_id = SJoyMSDK.getInstance().getAppConfig(GContext).getApp_id();
				String cch_id = SJoyMSDK.getInstance().getAppConfig(GContext).getCch_id();
				String md_id = SJoyMSDK.getInstance().getAppConfig(GContext).getMd_id();
				String sdk_version = SJoyMSDK.getInstance().getAppConfig(GContext).getSdk_version();
				String pkgName = GContext.getPackageName();
				String sdkDev = SJoyMSDK.getInstance().getSdkDev(GContext);

				try {
					JSONObject jObject = new JSONObject();
					jObject.put("token", token);
					jObject.put("uid", uid);
					jObject.put("appID", app_id);
					jObject.put("cchID", cch_id);
					jObject.put("mdID", md_id);
					jObject.put("sdkVersion", sdk_version);
					jObject.put("randomStr", "");
					jObject.put("sdkDev", sdkDev);
					jObject.put("pkgName", pkgName);
					jObject.put("os", "android");

					jObject.put("state", 1);
					jObject.put("id", 1);

					Untils.callPf(jObject.toString());
				} catch (JSONException e) {
					Log.d("parse json error", e.toString());
				}
			}

			@Override
			public void onUserSwitchFail(String s) {
				// Cancel and failure are told apart, but both branches are empty, so the game
				// hears nothing.
				if("switch_cancel".equals(s)){
					//取消切换
				}else{
					//切换失败
				}
			}
		};

		// doInit uses the stored activity, so GContext must already have been set by initMgr.
		SJoyMSDK.getInstance().doInit(PfMgr.GContext, "", callback);
	}

	/**
	 * Runs after crash reporting is set up. It passes the app id, channel id, game key and device
	 * value from the SDK config into b_2 and registers the result for the activity with d.b_2.a.
	 */
	private  void initSdkRep(){
		b_2 reportConfig = new b_2()
				.h(SJoyMSDK.getInstance().getAppConfig(GContext).getApp_id())
				.j(SJoyMSDK.getInstance().getAppConfig(GContext).getCch_id())
				.i(SJoyMSDK.getInstance().getAppConfig(GContext).getGameEncryptAppKey())
				.k(false)
				.m(true)
				.l(SJoyMSDK.getInstance().getSdkDev(GContext))
				.n("https://report.example/trace/collect");
		d.b_2.a(GContext, reportConfig);

	}

	private void stepRep(JSONObject pJsonObj){
		if (GContext == null) {
			return;
		}

		try {
			JSONObject jsonObj = pJsonObj.getJSONObject("param");
			int id = jsonObj.getInt("id");
			String  roleId = jsonObj.getString("roleId");
			String roleLevel = jsonObj.getString("roleLevel");
			String roleName = jsonObj.getString("roleName");
			String gameZoneId = jsonObj.getString("gameZoneId");
			String gameZoneName = jsonObj.getString("gameZoneName");
			String openId = jsonObj.getString("openId");
			// roleLevel must be a decimal integer string. Integer.parseInt throws
			// NumberFormatException otherwise, and the JSONException catch below does not handle
			// it.
			a_2 step = new a_2()
					.n(id)
					.i(roleId)
					.j(Integer.parseInt(roleLevel))
					.k(roleName)
					.l(gameZoneId)
					.m(gameZoneName)
					.h(openId);
			d.b_2.b(step);

		} catch (JSONException e) {
			Log.d("parse json error", e.toString());
		}
	}

	/**
	 * These handlers are empty, so ids 7, 8, 9, 11, 12, 13, 23 and 27 are accepted but have no
	 * effect.
	 */
	private void openAgeView(){ }
	private void openNotice(JSONObject pJsonObject){ }
	private void reqCurServer(JSONObject pJsonObject){ }
	private void reqAllServer(JSONObject pJsonObject){ }
	private void openCenter(JSONObject pJsonObject){  }
	private void openSurveyUi(JSONObject pJsonObject){ }
	private void openUAgreement(JSONObject pJsonObject){ }
	private void asyncGetSurveyList(){ }
	/**
	 * Opens the SDK customer-service screen for id 25 and sends nothing back.
	 */
	private void openServer(JSONObject pJsonObject){
		if (GContext == null) {
			return;
		}
		SJoyMSDK.getInstance().openSdkCustomerService(GContext);
	}

	/**
	 * Replies to id 24 with state false whatever the request contains.
	 */
	private void isSupportServer(JSONObject pJsonObject){
		if (GContext == null) {
			return;
		}
		try {
			JSONObject jObject = new JSONObject();
			jObject.put("id", 24);
			jObject.put("state", false);
			Untils.callPf(jObject.toString());
		} catch (JSONException e) {
			Log.d("parse json error", e.toString());
		}
	}

	/**
	 * Reads the boolean meta-data entry quitdialog from the app manifest. A missing bundle, a
	 * missing key or an unknown package gives false.
	 */
	private boolean getMetaDataFromApp(){
		boolean mIsDialog = false;
		try {
			ApplicationInfo appInfo = GContext.getPackageManager().getApplicationInfo(GContext.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = appInfo.metaData;
			if(metaData == null){
				return false;
			}
			mIsDialog = metaData.getBoolean("quitdialog");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return mIsDialog;
	}
}
