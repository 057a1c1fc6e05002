/*
 * Creating the activity first passes it to OaidHelper to fetch device ids, then to WxapiUtil's
 * init, both through their getInstance objects.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;

import org.cocos2dx.javascript.tools.OaidHelper;
import org.cocos2dx.javascript.tools.WxapiUtil;

public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OaidHelper.getInstance().getDeviceIds(this);
        WxapiUtil.getInstance().init(this);
    }
}
