/*
 * Adapts the BDGameSDK to the game's IQdSDKAbstract interface. The constructor runs _Qdinit, which
 * registers session and account-switch listeners, starts SDK initialization on the UI thread and
 * requests announcements. Login and payment calls are posted to the UI thread, and their results
 * reach the game through PlatformHelper on the GL thread via runOnGLThread. The ChangeAccount flag
 * links the account-switch listener, _Qdlogout and loginsucc, so a logout requested during a
 * switch does not end the new session. Lifecycle calls from the activity are forwarded to the ad
 * page, analytics and SDK.
 */
package com.obvifen.platform;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;
import com.obvifen.game.ShushanMainActivity;

import java.util.ArrayList;

import org.cocos2dx.lib.IQdSDKAbstract;
import org.cocos2dx.lib.PlatformHelper;

public class PlatformSdk extends IQdSDKAbstract
{
	private static final String TAG = PlatformSdk.class.getName();
	
	/**
	 * Must be a ShushanMainActivity, because the callbacks cast it to reach runOnGLThread; any
	 * other Activity makes those casts throw ClassCastException.
	 */
	private Activity mContext = null;
	private ActivityAdPage mActivityAdPage;
	private ActivityAnalytics mActivityAnalytics;
	
	private int mLoginState = 0;
	private boolean mLogin = false;
	/**
	 * Set true when the floating window switches account and cleared by loginsucc; while it is
	 * true, _Qdlogout does nothing.
	 */
	private boolean ChangeAccount = false;
	/**
	 * Set true by the init callback whatever its result code, and read by the announcement thread.
	 */
	private boolean sdk_init = false;
	
	public PlatformSdk(Activity context)
	{
		_Qdinit(context);
	}
	
	@Override
	public void _Qdinit(Activity context)
	{
		Log.i(TAG, "_Qdinit...");
		this.mContext = context;
		this.mLogin = false;
		// The ad page and analytics objects must be created here, because the resume, pause, stop
		// and destroy forwards below dereference them.
		mActivityAnalytics = new ActivityAnalytics(mContext);
		
		mActivityAdPage = new ActivityAdPage(mContext, new ActivityAdPage.Listener() {
	        @Override
	        public void onClose() {
	            // 广告页被关闭
	        }
	    });
		
		//	注册会话失效监听器
		BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                // Only result code 0 is handled: the game is told to log out, on its GL thread.
                if (resultCode == 0) {
                	((ShushanMainActivity)mContext).runOnGLThread(new Runnable() {
    					@Override
    					public void run() {
    						Log.e("mylog","logoutCallback");
    						PlatformHelper.logoutCallback();
    					}
    				});
                }
            }
        });
		//	注册切换账号的监听器
		BDGameSDK.setSuspendWindowChangeAccountListener(new IResponse<Void>(){
			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				switch (resultCode) {
					case 0:
						// A successful switch marks the user as logged in and sets ChangeAccount
						// before asking the game to log out. A _Qdlogout arriving before the next
						// loginsucc then leaves the new account logged in.
						mLogin = true;
						ChangeAccount = true;
						((ShushanMainActivity)mContext).runOnGLThread(new Runnable() {
							@Override
							public void run() {
								Log.e("mylog","sdkchangeaccount succ");
								PlatformHelper.logoutCallback();
							}
						});
						
						break;
					case -21:
						//	切换失败
						Log.e("mylog","sdkchangeaccount fail");
						break;
					case -20:
						//	取消切换
						Log.e("mylog","sdkchangeaccount cancel");
						break;
					default:
						break;
				}
				
			}
		});
		
		//	初始化SDK
		mContext.runOnUiThread(new Runnable(){
			public void run(){
			BDGameSDKSetting setting = new BDGameSDKSetting();
			setting.setAppID(PlatformConfig.AppID);
			setting.setAppKey(PlatformConfig.AppKey);
			setting.setDomain(BDGameSDKSetting.Domain.RELEASE);
			setting.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);
			BDGameSDK.init(mContext, setting, new IResponse<Void>() {
				@Override
				public void onResponse(int resultCode, String resultDesc, Void extraData) {
					switch (resultCode) {
					case 0:
						sdk_init = true;
						Log.e("mylog", "sdkinit success");
						break;
					default:
						sdk_init = true;
						Log.e("mylog", "sdkinit fail");
						break;
					}
				}
			});
			}
		});
		//	获取SDK公告
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The announcement request is posted only if the init callback has not yet set
				// sdk_init when this thread runs.
				if(sdk_init == false){
					mContext.runOnUiThread(new Runnable() {
						@Override
						public void run() {	
							BDGameSDK.getAnnouncementInfo(mContext);	
						}
					});
				}
			}
		}).start();
	}
	
	@Override
	public void _QdonResume() {
		super._QdonResume();
		mActivityAdPage.onResume();
        mActivityAnalytics.onResume();
		BDGameSDK.onResume(mContext);
	}
	
	@Override
	public void _QdonPause() {
        super._QdonPause();
        mActivityAdPage.onPause();
        mActivityAnalytics.onPause();
        BDGameSDK.onPause(mContext);
    }
	
	public void _QdOnStop(){
        mActivityAdPage.onStop();
    }

    public void _QdOnDestroy(){
        mActivityAdPage.onDestroy();
    }
	
	@Override
	public void _Qdexit() {
	}
	
	/** 退出时关闭悬浮窗 */
	@Override
	public void _QddoSdkQuit() {
		super._QddoSdkQuit();
		BDGameSDK.closeFloatView(mContext);
	}
	
	@Override
	public void _QdonActivityResult(int requestCode, int resultCode, Intent data) {
		super._QdonActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void _Qdlogin(String strData,String user, String pass, Object valueData) {
		
	}
	
	
	//百度SDK登录
	@Override
	public void _QdopenLogin() {
		mContext.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				Log.e("mylog","sdklogin");
				BDGameSDK.login(new IResponse<Void>() {
					@Override
					public void onResponse(int resultCode, String resultDesc, Void extraData) {
						switch (resultCode) {
						case 0:
						    //登录成功
							Log.e("mylog","sdklogin succ");
							// On code 0 the token and uid are read from the SDK's current login
							// and passed on; codes -21 and -20 are only logged.
							String tokenid = BDGameSDK.getLoginAccessToken();
							String userid = BDGameSDK.getLoginUid();
							loginsucc(userid, tokenid);
							break;
						case -21:
							//  登录失败
							Log.e("mylog","sdklogin fail");
							break;
						case -20:
							//  登录取消
							Log.e("mylog","sdklogin cancel");
							break;
						default:
						    break;
						}
					}
				});
			}});
	}
	
	/**
	 * Packs the login into alternating key and value entries, e.g. {"uid", userid, "token",
	 * tokenid}. It reports them to PlatformHelper with status 1 on the GL thread, then shows the
	 * SDK floating window.
	 */
	private void loginsucc(String userid, String tokenid) {
		Log.e("mylog","loginsucc");
		final ArrayList<String> keyvalues = new ArrayList<String>();
		
		keyvalues.add("uid"); keyvalues.add(userid);
		keyvalues.add("token"); keyvalues.add(tokenid);
		
		final String[] keyValueArray = keyvalues.toArray(new String[keyvalues.size()]);
		
		// Clearing the flag here lets _Qdlogout act again once a login has completed, including a
		// login that follows an account switch.
		ChangeAccount = false;
		((ShushanMainActivity)mContext).runOnGLThread(new Runnable() {
			@Override
			public void run() {
				PlatformHelper.loginResult(1, "", "", "", keyValueArray);
			}
		});
		BDGameSDK.showFloatView(mContext);
	}
	
	//百度SDK注销
	@Override
	public void _Qdlogout(String strData) {	
		Log.e("mylog","qdlogout");
		// Skipped during an account switch so the newly chosen account stays logged in; otherwise
		// logout and closing the floating window run on the UI thread.
		if(ChangeAccount == false){
			mContext.runOnUiThread(new Runnable(){
				@Override
				public void run() {
					mLogin = false;
					BDGameSDK.logout();
					BDGameSDK.closeFloatView(mContext);
				}});
		}
	}
	@Override
	public int _QdgetLoginState(String strData) {
		return 0;
	}
	
	@Override
	public void _QdopenUserPanel() {
	}
	
	@Override
	public String _QdgetError(String strData) {
		return null;
	}
	
	@Override
	public String _QdgetChannelId() {
		return "";
	}
	
	@Override
	public String _QdgetPlatformAppId() {
		return "";
	}
	
	@Override
	public void _QdSendStatistic(int type, String value) {
		
	}
	
	
	//百度SDK支付
	@Override
	public void _QdopenPay(int chargeId,int amount,int price,int pid,int sid,
			int rid,String platformUserId,String platformUserName,String serverName,String moneyName,float exchange
			,String roleName,String extra,String ext1,String ext2,String ext3) {
		final PayOrderInfo payOrderInfo = new PayOrderInfo();  
		payOrderInfo.setCooperatorOrderSerial(extra);  
		// The product name joins amount and currency name with no separator, e.g. amount 60 and
		// moneyName "gold" give "60gold".
		String productname = amount+moneyName;
		payOrderInfo.setProductName(productname); 
		// Price is in whole units and is converted to cents, e.g. price 6 becomes 600; the int
		// product holds prices up to 21474836.
		payOrderInfo.setTotalPriceCent(price*100);
		payOrderInfo.setRatio(1);
		payOrderInfo.setExtInfo("");
		
		mContext.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				BDGameSDK.pay(payOrderInfo, null, new IResponse<PayOrderInfo>() {
					@Override
					public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData) {
						// Codes 0 and -31 show a toast, -30 is only logged, and any other code is
						// ignored.
						switch (resultCode) {
						case 0:
							Log.e("mylog","paysuccess");
						    //支付成功
							Toast.makeText(mContext, "购买成功", Toast.LENGTH_SHORT).show();
							break;
						case -31:
							//  支付失败
							Log.e("mylog","payfail");
							Toast.makeText(mContext, "购买失败", Toast.LENGTH_SHORT).show();
							break;
						case -30:
							//  支付关闭(用户取消支付)
							Log.e("mylog","paycancel");
							break;
						default:
						    break;
						}
					}
				});
			}
		});
	}

	@Override
	public void _QdsetUserInfo(int iType, int roleLv, int map, String shippingAddress, String extension, String rolename,
			String firstLogin, int userLevel, String userId) {
	}

	@Override
	public void _QdplayAnimation() {
		
	}
}
