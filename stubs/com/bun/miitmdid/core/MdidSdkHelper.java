// Stand-in for the MSA OAID SDK (com.bun.miitmdid), which no registry serves: in place of the phone
// maker's id service, it answers with the device's Settings.Secure.ANDROID_ID.
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MdidSdkHelper {

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        final String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        boolean isSupport = id != null && !id.isEmpty();
        listener.OnSupport(isSupport, new IdSupplier() {
            @Override
            public String getOAID() {
                return id;
            }
        });
        return isSupport ? 0 : 1;
    }
}
