/*
 * Shares an image through the WeChat open SDK. Call init first, with an Activity context: it
 * stores the context, registers the app and records in a static flag whether the client is
 * installed. shareImageToWx reads that flag. If the client is present, it sends the decoded file
 * with a small JPEG thumbnail to a chat or to the timeline. Otherwise it shows a centred toast on
 * the UI thread.
 */
package org.cocos2dx.javascript.tools;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class WxapiUtil {

    private static WxapiUtil instance;
    /**
     * Starts at JPEG quality 100 and lowers the quality by 10 per pass while the output exceeds
     * IMAGE_SIZE. The floor is quality 10, so the result can still be larger than the limit.
     * Example: if quality 100 gives 50000 bytes and 80 gives 30000, it tries 90, then 80, and
     * returns the 80 result.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        int options = 100;
        // 逐步降低质量，直到不超过 IMAGE_SIZE
        while ( output.toByteArray().length > IMAGE_SIZE && options > 10) {
            options -= 10;
            // Reset so each pass replaces the earlier bytes instead of appending to them.
            output.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, options, output);
        }
        // When true, the bitmap is freed, so the caller must not use it afterwards.
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static WxapiUtil getInstance() {
        if (instance == null) {
            instance = new WxapiUtil();
        }
        return instance;
    }

    private final static String APP_ID = "YOUR_WECHAT_APP_ID";

    private final static int IMAGE_SIZE = 32768;

    private Context mContext;

    private IWXAPI wxapi;

    public void init(Context context) {
        mContext = context;
        wxapi = WXAPIFactory.createWXAPI(context, APP_ID, true);
        // Registration must come before any request, and shareImageToWx depends on the wxapi and
        // mContext set here.
        wxapi.registerApp(APP_ID);
        isWxAppInstalled();
    }

    /**
     * Static, so it is shared by all instances. It stays false until isWxAppInstalled runs.
     */
    private static boolean mIsWxAppInstalled = false;

    public void isWxAppInstalled() {
        // If the SDK reports the client missing, the code falls back to scanning installed
        // packages for the package name below.
        mIsWxAppInstalled = wxapi.isWXAppInstalled() ;
        if(!mIsWxAppInstalled) {
            PackageManager packageManager = mContext.getPackageManager();
            List<PackageInfo> packageList = packageManager.getInstalledPackages(0);
            if (null != packageList) {
                int size = packageList.size();
                for (int i = 0; i < size; i++) {
                    PackageInfo packageInfo = packageList.get(i);
                    String packageName = packageInfo.packageName;
                        if (packageName.equals("com.tencent.mm")) {
                            mIsWxAppInstalled = true;
                            break;
                        }
                }
            }
        }
    }


    public void shareImageToWx(String filePath, boolean isShareToFriend) {
        if (mIsWxAppInstalled) {
            Bitmap image = BitmapFactory.decodeFile(filePath);
            WXImageObject imageObj = new WXImageObject(image);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imageObj;

            // The thumbnail is always 150x150, whatever the source aspect ratio. bmpToByteArray
            // then frees it.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(image, 150, 150, true);
            image.recycle();
            msg.thumbData = bmpToByteArray(thumbBmp, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "shareImg";
            req.message = msg;
            // true sends to a chat session, false to the timeline.
            req.scene = isShareToFriend ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            wxapi.sendReq(req);
        } else {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast a = Toast.makeText(mContext, "请先安装微信app!", Toast.LENGTH_SHORT);
                    a.setGravity(Gravity.CENTER, 0, 0);
                    a.show();
                }
            });
        }
    }
}
