/*
 * Extends the push service base to build and show a system notification whenever the base calls
 * popNotificationNow. Tapping the notification opens ShushanMainActivity, and it is posted under
 * the caller's pid through the base's notification manager.
 */
package com.obvifen.game;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;

import com.obvifen.lanlingwang.pt49.baidu.R;
import com.obvifen.pushservice.QdPushService;

public class PushService extends QdPushService
{
	@Override
	protected void popNotificationNow(int pid, String title, String msg){
		 //声明notication对象  
        Notification notification = new Notification();
        // Lights and auto-cancel are OR-ed into the flags, so tapping the entry dismisses it after
        // it launches the game.
        if ((notification.flags&Notification.FLAG_SHOW_LIGHTS) == 0)
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        if ((notification.flags&Notification.FLAG_AUTO_CANCEL) == 0)
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults = Notification.DEFAULT_ALL;
        notification.icon = R.drawable.icon;
        notification.when = System.currentTimeMillis();
        Intent intent = new Intent(PushService.this, ShushanMainActivity.class);  
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(PushService.this, 0, intent, 0);
        
        notification.setLatestEventInfo(this, title, msg, pendingIntent);    
        // Posting again with the same pid replaces the earlier notification instead of adding a
        // second one.
        getNotificationManager().notify(pid, notification); //显示Notification
	}
}
