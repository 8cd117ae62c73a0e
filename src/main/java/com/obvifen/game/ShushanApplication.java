/*
 * Initializes the BDGameSDK and Testin with the application object at process start, after the
 * base Application setup has run.
 */
package com.obvifen.game;

import android.app.Application;
import android.util.Log;

import com.baidu.gamesdk.BDGameSDK;

import org.valtano.Testin;

public class ShushanApplication extends Application{

	@Override
	public void onCreate(){
		Log.i("ShushanApplication", "onCreate");
        super.onCreate();
        //设置ApplicationContext
        BDGameSDK.initApplication(this);
        Testin.Init(this);
    }
}
