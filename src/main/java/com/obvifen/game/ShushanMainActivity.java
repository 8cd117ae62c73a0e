/*
 * Hosts the Cocos2d-x game and connects it to the platform SDK, the push service and battery
 * updates. onCreate builds the PlatformSdk, hands it to PlatformHelper, starts and binds
 * PushService, and registers a battery receiver. The lifecycle overrides forward resume, pause,
 * activity results, stop and destroy to PlatformHelper or the SDK. The binding passes the
 * service's binder to NotificationHelper, and onDestroy releases the binding and the receiver.
 */
package com.obvifen.game;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.obvifen.platform.PlatformSdk;

import org.cocos2dx.lib.BatteryReceiver;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.NotificationHelper;
import org.cocos2dx.lib.PlatformHelper;

public class ShushanMainActivity extends Cocos2dxActivity{

	private static ServiceConnection mPushServiceConnection = null;
	private static ShushanMainActivity instance = null;
	
	private static String TAG = ShushanMainActivity.class.getName();
	static {
        // Loads the native game library when the class is first used, before any Cocos2d-x native
        // call made from onCreate.
        System.loadLibrary("game");
    }
	
	private PlatformSdk mSDK = null;
	private BatteryReceiver batteryReceiver = null;
	/**
	 * Relies on onCreate having set instance; before that the static field is null.
	 */
	public static Context getContext() {
		return instance.getApplicationContext();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		instance = this;
		mSDK = new PlatformSdk(this);
		PlatformHelper.init(mSDK,this);
		//启动推送服务
		Intent startPushServiceIntent = new Intent(this, PushService.class);
		// The extra carries this class's package name, com.obvifen.game.
		startPushServiceIntent.putExtra("Name", ShushanMainActivity.class.getPackage().getName());
	    this.startService(startPushServiceIntent);
	    //注册BatteryReceiver
	    IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
	    batteryReceiver = new BatteryReceiver();
	    this.registerReceiver(batteryReceiver, intentFilter);
	    //绑定推送服务， 给NotificationHelper设置service
	    mPushServiceConnection = new ServiceConnection() {  
            @Override  
            public void onServiceDisconnected(ComponentName name) {
            	NotificationHelper.setNotificationService(name,
						null);
            }  
      
            @Override  
            public void onServiceConnected(ComponentName name, IBinder service) {  
            	NotificationHelper.setNotificationService(name,
						service);
            	NotificationHelper.setForgroundProcName("com.obvifen.lanlingwang.pt49.baidu");
            }  
        };
        // Binding with the same intent that started the service keeps it running as a started
        // service after unbindService. BIND_AUTO_CREATE creates the service if the start has not
        // yet taken effect.
        bindService(startPushServiceIntent, mPushServiceConnection, Context.BIND_AUTO_CREATE);
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		PlatformHelper.onResume();
	}
	
	@Override
	protected void onPause(){
		super.onPause();
		PlatformHelper.onPause();
	}
	
	@Override  
	protected void onActivityResult(int requestCode, int resultCode, Intent data)  
	{  
	    super.onActivityResult(requestCode, resultCode, data);
	    PlatformHelper.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		NotificationHelper.unbindService();
		unregisterReceiver(batteryReceiver);
		if (mPushServiceConnection != null) {
			unbindService(mPushServiceConnection);
			mPushServiceConnection = null;
		}
		
		mSDK._QdOnDestroy();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		mSDK._QdOnStop();
	}
	
}
