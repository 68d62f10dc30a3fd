/*
 * Starts an app-update notification. Each start reads the package URL from the "update_url" extra,
 * posts a progress notification at 0 percent under id 1 and marks the service as downloading. The
 * manager and builder stay in fields, and the isDownLoading flag makes any later start on the same
 * instance return at once.
 */
package com.pelrolor.jzj.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.pelrolor.jzj.R;

public class UpdateService extends Service {

    //通知id
    public static final int ID_UPDATE_NOTIFYCATION = 1;
    //传入apk url的key
    public static final String EXTRA_UPDATE_URL = "update_url";
    //记录apk url
    private String newVersionUrl = "";
    //记录下载进度
    private int downloadCount = 0;
    //tag
    public static final String TAG = UpdateService.class.getName();
    //判断是否正在下载中
    private boolean isDownLoading;
    //notification
    private NotificationManager notificationManager;
    //notification构建器
    private NotificationCompat.Builder builder;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "UpdateService------->onCreate");
    }

    /**
     * -1 is not one of the START_ constants, which is why the WrongConstant lint check is
     * suppressed on this method.
     */
    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //下载中，直接返回
        if (isDownLoading)
            return -1;

        // Without the extra, the URL from an earlier start, or the empty default, is kept.
        if (intent != null && intent.hasExtra(EXTRA_UPDATE_URL)) {
            newVersionUrl = intent.getStringExtra(EXTRA_UPDATE_URL);
        }
        Intent _intent = new Intent(this, UpdateService.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, _intent, PendingIntent.FLAG_UPDATE_CURRENT);
        //初始化notification
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The progress maximum is 100 and the current value 0, matching the "0%" text;
        // indeterminate is false, so the bar shows a real fraction.
        builder = new NotificationCompat.Builder(this)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setTicker(getString(R.string.begin_download))
                            .setWhen(System.currentTimeMillis())
                            .setContentTitle(getString(R.string.download_new_version))
                            .setContentText(getString(R.string.downloading) + "0%")
                            .setProgress(100, 0, false)
                            .setContentIntent(pendingIntent);
        Notification notification = builder.build();
        notificationManager.notify(ID_UPDATE_NOTIFYCATION, notification);
        // This is set only after the notification is posted, and nothing in this class clears it,
        // so the guard above holds for the rest of this instance's life.
        isDownLoading = true;
        // Passes through the default Service result as the restart policy.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
