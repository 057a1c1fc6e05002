/*
 * Robolectric tests that fake an installed WeChat, start AppActivity so WxapiUtil is initialised,
 * then share a 300x300 PNG from the cache directory and inspect the started intent or the lack of
 * a toast. NATIVE graphics mode makes compress and decodeByteArray work on real pixels.
 */
package org.cocos2dx.javascript.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WxapiUtilTest {

    /** Installs com.tencent.mm with the given signature, starts the app and writes a noisy image. */
    private String startWithWeChat(String signature) throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[] {new Signature(signature)};
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).installPackage(wechat);
        Robolectric.buildActivity(AppActivity.class).setup();

        // Random 2x2 blocks: scaled to 150x150 they stay noise, over 32 KB as a JPEG of quality 100.
        int[] pixels = new int[300 * 300];
        // The seed is the 2x2 block index: i/600 picks the row pair and i%300/2 the column pair,
        // so i = 0, 1, 300 and 301 all get seed 0 and i = 600 gets 150; OR-ing 0xff000000 makes
        // every pixel opaque.
        for (int i = 0; i < pixels.length; i++) pixels[i] = new Random(i / 600 * 150 + i % 300 / 2).nextInt() | 0xff000000;
        File file = new File(app.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, 300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void sharesImageWithSmallThumbnailToChatOrTimeline() throws Exception {
        // Reading the OpenSDK's private WX_APP_SIGNATURE constant by reflection lets the fake
        // package carry the signature the SDK expects.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        String path = startWithWeChat((String) signature.get(null));

        // Scene 0 goes with true and 1 with false, as the scene extra check below pins down.
        for (int scene = 0; scene <= 1; scene++) {
            WxapiUtil.getInstance().shareImageToWx(path, scene == 0);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent from its own share.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(new ComponentName("com.tencent.mm", "com.tencent.mm.plugin.base.stub.WXEntryActivity"),
                    intent.getComponent());
            assertEquals(scene, intent.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
            byte[] image = intent.getByteArrayExtra("_wximageobject_imageData");
            // The full image keeps its 300-pixel height, while the thumbnail must be 150 wide and
            // fit in 32768 bytes; the noise image makes that size limit bite.
            assertEquals(300, BitmapFactory.decodeByteArray(image, 0, image.length).getHeight());
            byte[] thumb = intent.getByteArrayExtra("_wxobject_thumbdata");
            assertTrue(thumb.length <= 32768);
            assertEquals(150, BitmapFactory.decodeByteArray(thumb, 0, thumb.length).getWidth());
        }
    }

    @Test
    public void wrongSignatureIsStillFoundByPackageScan() throws Exception {
        // "0123abcd" is a valid hex signature that differs from the expected one, yet sharing must
        // still show no toast.
        String path = startWithWeChat("0123abcd");
        WxapiUtil.getInstance().shareImageToWx(path, false);
        assertNull(ShadowToast.getLatestToast());
    }
}
