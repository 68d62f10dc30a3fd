/*
 * Receives Getui push callbacks and turns each pass-through message into a stored record, an
 * in-app broadcast and a system notification. The payload bytes become a JSON string that
 * showNotice parses, passes to savaNotic for storage in the "jzj" preferences, announces with a
 * "com.jzj.getui" broadcast marked unread, and finally shows as a notification whose tap opens
 * MessageListActivity. The other callbacks only log the client id or do nothing.
 */
package com.pelrolor.jzj.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.MessageListActivity;
import com.pelrolor.jzj.entity.Notice;
import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class GetuiIntentService extends GTIntentService {

    public GetuiIntentService() {

    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // 透传消息的处理
        byte[] payload = msg.getPayload();
        // The bytes are decoded with the platform default charset, so the payload must be text in
        // that encoding for the JSON parse in showNotice to read it correctly.
        String data = new String(payload);
        Log.i(GTIntentService.class.getSimpleName(), "receiver payload = " + data);
        showNotice(data);

    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.i(GTIntentService.class.getSimpleName(), "onReceiveClientId -> " + "clientid = " + clientid);

    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {

    }
    public void showNotice(String info) {
        // Parsing runs first, so malformed JSON stops here before anything is saved, broadcast or
        // shown.
        JSONObject json = JSON.parseObject(info);
        // Saving before the broadcast means the record is already in the preferences when any
        // receiver of the broadcast runs.
        savaNotic(info);
        Intent intent= new Intent();
        intent.setAction("com.jzj.getui");
        intent.putExtra("isread","false");
        sendBroadcast(intent);
        // Android 8.0 and later require a channel, and creating a channel whose id already exists
        // does not add a second one, so this call can repeat for every message.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel("notification_simple", "simple", NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(channel);

            Intent messageListIntent = new Intent(this, MessageListActivity.class);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for all messages,
            // and each tap opens the list screen.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, messageListIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification = new NotificationCompat.Builder(this, "notification_simple")
                    .setContentTitle(json.getString("title"))
                    .setContentText(json.getString("content"))
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .build();
            // The notification id is always 0, so a new message replaces the one still shown
            // instead of appearing beside it.
            mNotificationManager.notify(0, notification);
        }  else {
            // Older releases have no channels, so the single-argument builder is used and the same
            // title, content and tap target are set one by one.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
            mBuilder.setSmallIcon(R.mipmap.ic_launcher);
            mBuilder.setContentTitle(json.getString("title"));
            mBuilder.setContentText(json.getString("content"));
            mBuilder.setAutoCancel(true);
            Intent messageListIntent = new Intent(this, MessageListActivity.class);
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, messageListIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(contentIntent);
            Notification notification = mBuilder.build();
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(0, notification);
        }
    }
    /**
     * Gson reads the message only to get its createTime, which becomes the preference key, with
     * the raw JSON as the value. Two messages with the same createTime leave only the later one,
     * and commit writes synchronously before returning.
     */
    public void savaNotic(String info){
        Gson gson=new Gson();
        Notice notice=gson.fromJson(info,Notice.class);
        SharedPreferences preferences= getSharedPreferences("jzj", Context.MODE_APPEND);
        SharedPreferences.Editor editor= preferences.edit();
        editor.putString(notice.getCreateTime(),info);
        editor.commit();
    }
}
