/*
 * Starts the Testin agent SDK by passing the given Context, a fixed app key and a channel id to
 * TestinAgent.init.
 */
package org.valtano;

import android.content.Context;

import com.testin.agent.TestinAgent;

/**
 * 描述：用于接入第三方sdk
 */
public class Testin {
    private static final String AppKey = "YOUR_TESTIN_APP_KEY";
    private static final String channel_id = "lanlingwang_baidu49pt";

    public static void Init(Context application){
        // Both values are compile-time constants, so every call sends the same key and channel.
        TestinAgent.init(application,AppKey,channel_id);
    }
}
