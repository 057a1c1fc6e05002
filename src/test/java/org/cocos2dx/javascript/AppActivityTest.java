/*
 * Robolectric tests that start AppActivity with a chosen ANDROID_ID and a preset oaid, then check
 * what start-up left in OaidHelper and WxapiUtil.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import org.cocos2dx.javascript.tools.OaidHelper;
import org.cocos2dx.javascript.tools.WxapiUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /**
     * Both values are set before setup(), which runs onCreate, so the id lookup started there
     * reads this ANDROID_ID and may overwrite the preset oaid.
     */
    private void launch(String androidId, String earlierOaid) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, androidId);
        OaidHelper.getInstance().oaid = earlierOaid;
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    @Test
    public void startFillsOaidAndInitialisesWeChat() {
        launch("9774d56d682e549c", "");
        assertEquals("9774d56d682e549c", OaidHelper.getInstance().oaid);

        WxapiUtil.getInstance().shareImageToWx("missing.png", true);
        // No com.tencent.mm package is installed in this test, so sharing must end in the
        // install-WeChat toast.
        assertEquals("请先安装微信app!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unsupportedDeviceKeepsEarlierOaid() {
        // A null ANDROID_ID makes the stub report no support, and the earlier oaid must then
        // survive.
        launch(null, "earlier");
        assertEquals("earlier", OaidHelper.getInstance().oaid);
    }
}
