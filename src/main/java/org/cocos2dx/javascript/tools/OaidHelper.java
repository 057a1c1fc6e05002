/*
 * Obtains the device OAID through MdidSdkHelper. getDeviceIds starts the SDK with this object as
 * listener, and the SDK reports back through OnSupport, which stores the value in the public oaid
 * field. Until a supported callback arrives, oaid stays an empty string.
 */
package org.cocos2dx.javascript.tools;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class OaidHelper implements IIdentifierListener {

    private static OaidHelper instance;
    public String oaid = "";
    public void  getDeviceIds(Context context) {
        int nres = initMdidSdk(context);
        Log.d(this.getClass().getSimpleName(), "return value: " + nres);
    }

    private int initMdidSdk(Context context) {
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // With no supplier, oaid keeps its earlier value.
        if(_supplier == null){
            return;
        }
        if(isSupport){
            oaid = _supplier.getOAID();
            Log.d(this.getClass().getSimpleName(), "return value oaid: " + oaid);
        }else{
            Log.d(this.getClass().getSimpleName(), "oaid not support!!!!!!!!!!");
        }
    }

    /**
     * Creates the shared instance on first call, without locking.
     */
    public static OaidHelper getInstance(){
        if (null == instance) {
            instance = new OaidHelper();
        }
        return instance;
    }

}
