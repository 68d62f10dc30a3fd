/*
 * Checks the server for a newer app version and, if the user agrees, downloads and installs the
 * package. checkAppVersion stores the context in the static mcontext, asks the API for version
 * data and compares it with the installed version name through checkUpdate. On "更新", downapk shows
 * a progress dialog and starts DownloadApkThread, which streams the file to apk/bjd.apk on
 * external storage, moves the shared static progress bar and then calls autoInstallApk.
 * checkAppVersion must run before downapk, because the dialog, thread and installer all read
 * mcontext.
 */
package com.pelrolor.jzj.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.app.ApiManager;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.SysOsVersionBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppUpdateManager  {

    private  boolean isDownLoading;
    static Dialog mDialog;
    static ProgressBar progressbar;
    private  int downloadCount = 0;
    /**
     * Set by checkAppVersion and read by downapk, the download thread and the installer; a second
     * check replaces it.
     */
    static Context mcontext;
    private static final String TAG = "AppUpdateManager";
   public static void checkAppVersion(final Context context, ApiManager apiManager){
       mcontext=context;
        Call<SysOsVersionBean> call = apiManager.getService().sysOsVersion("1");
        call.enqueue(new Callback<SysOsVersionBean>() {
            @Override
            public void onResponse(Call<SysOsVersionBean> call, final Response<SysOsVersionBean> response) {
                // A missing body, as Retrofit gives for an error status, is treated as a network
                // failure.
                if(response.body()==null){
                    ToastUtil.showErroeNet( BgdApplication.context);
                    return;
                }
                // Only code 200 with data present goes on; any other code is ignored without a
                // message.
                if (response.body().code==200) {
                    if(response.body().getData()!=null){
                        // Only a result of 1, meaning the server version is strictly higher, opens
                        // the dialog; equal or older versions do nothing.
                        if (checkUpdate(response.body().getData().getVersion(),AppUtil.getAppVersionName(context))==1){
                            final String url=response.body().getData().getUrl();
                            new AlertDialog.Builder(context,R.style.MyAlertDialogStyle)
                                    .setTitle("发现新版:"+response.body().getData().getVersion())
                                    .setMessage(response.body().getData().getRemark())
                                    .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            downapk(url);
                                            dialog.dismiss();
                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // A type of "1" lets the user skip this update; any other type
                                    // closes the hosting screen, so the context passed in must be
                                    // an Activity here.
                                    if(response.body().getData().getType().equals("1")){
                                        dialog.dismiss();
                                    }else {
                                        dialog.dismiss();
                                        ((Activity)context).finish();
                                    }
                                }
                            }).setCancelable(false).show();

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SysOsVersionBean> call, Throwable t) {
                // Request failures are only logged, and the user sees nothing.
                Log.i("devlog", String.valueOf(t.getMessage()));
            }
        });

    }

    /**
     * The progress bar is looked up and stored before the thread starts, because the thread writes
     * to it from its first chunk.
     */
    public static void  downapk(String downloadUrl){
        mDialog = new Dialog(mcontext, R.style.Theme_AppCompat_Dialog_Alert);
        View view = LayoutInflater.from(mcontext).inflate(R.layout.popwindow_loadapk, null);
        progressbar = (ProgressBar) view.findViewById(R.id.progressbar);
        mDialog.setContentView(view);
        mDialog.setCancelable(false);
        mDialog.show();
        new DownloadApkThread(downloadUrl).start();
    }

    private static class DownloadApkThread extends Thread {
        String downloadUrl="";
        public DownloadApkThread(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        private int progress;
        private int downloadCount = 0;

        @Override
        public void run() {
            try {
                String PATH = Environment.getExternalStorageDirectory() + "/apk";
                File file = new File(PATH);
                if (!file.exists()) {
                    file.mkdirs();// 创建文件夹
                }
                // 下载后的文件名
                final File ApkFile = new File(PATH + "/bjd.apk"); // 保存软件更新文件
                URL url = new URL(downloadUrl);
                HttpURLConnection conn = (HttpURLConnection) url
                        .openConnection();
                conn.connect();
                // 获取文件大小
                int contentLength = conn.getContentLength();
                // 创建输入流
                InputStream is = conn.getInputStream();

                FileOutputStream fos = new FileOutputStream(ApkFile);
                byte[] buff = new byte[1024];
                // 已下载的字节数
                int total = 0;
                int length;
                // 写入到文件中
                while ((length = is.read(buff)) > 0) {

                    // 计算进度条的位置
                    total += length;
                    // 0--100
                    progress = (int) (((float) total / contentLength) * 100);
                    // Progress is the downloaded share of Content-Length, so 512 of 2048 bytes
                    // gives 25. The bar moves only when progress is at least 2 points past the
                    // last value set: with downloadCount at 10, a progress of 11 is skipped and 12
                    // is shown.
                    if ((progress - downloadCount) > 1) {
                        downloadCount=progress;
                        progressbar.setProgress(progress);
                    }
                    fos.write(buff, 0, length);
                }
                fos.close();
                is.close();
                // 写完再安装
                mDialog.dismiss();
                // Only the directory is passed, and autoInstallApk appends the same bjd.apk name.
                autoInstallApk(mcontext, PATH);
            } catch (Exception e) {
                // Any failure, from a bad URL to a write error, closes the progress dialog and
                // shows the network error toast.
                e.printStackTrace();
                mDialog.dismiss();
                ToastUtil.showErroeNet(BgdApplication.context);
            }
        }
    }
    private static void autoInstallApk(Context activity, String path) {
        // A null context or an empty path returns without starting anything.
        if (activity == null || TextUtils.isEmpty(path)) {
            return;
        }
        File saveFile = new File(path + "/bjd.apk");
        Intent intent = new Intent(
                Intent.ACTION_VIEW);
        // From Android 7.0 a file Uri cannot be handed to another app, so the file is shared
        // through FileProvider, whose authority must match the one declared for the app, and the
        // installer gets read permission.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(activity, "com.pelrolor.jzj.fileProvider", saveFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // NEW_TASK lets startActivity work from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        }else{
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(saveFile), "application/vnd.android.package-archive");
        }
        activity.startActivity(intent);
    }

    /**
     * 逐段比较版本号,前者大则返回1,后者大返回-1,共同部分相等则返回0
     */
    public static int checkUpdate(String versionServer, String localVersion) {
        // Equal strings return 0 without any parsing.
        if (versionServer.equals(localVersion)) {
            return 0;
        }
        String[] versionArray1 = versionServer.split("\\.");
        String[] versionArray2 = localVersion.split("\\.");
        //取最小长度值
        int minLength = Math.min(versionArray1.length, versionArray2.length);
        // Segments compare as integers, so "1.10" against "1.9" returns 1 (10 > 9), and "1.2"
        // against "1.2.1" returns 0 because only the two common segments are compared. A segment
        // that is not a number, such as "2-beta", makes parseInt throw NumberFormatException.
        for (int idx = 0; idx < minLength; idx++) {
            if (Integer.parseInt(versionArray1[idx]) < Integer.parseInt(versionArray2[idx])) {
                return -1;
            }
            if (Integer.parseInt(versionArray1[idx]) > Integer.parseInt(versionArray2[idx])) {
                return 1;
            }
        }
        return 0;
    }

}
