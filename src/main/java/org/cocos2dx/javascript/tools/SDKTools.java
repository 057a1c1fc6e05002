/*
 * Offers stateless helpers for MD5 hex digests and for converting JSON objects to and from Base64
 * text. The singleton only gives callers a shared object for the two Base64 methods.
 */
package org.cocos2dx.javascript.tools;

import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKTools {

    private static SDKTools instance;

    public static SDKTools getInstance() {
        if (instance == null) {
            instance = new SDKTools();
        }
        return instance;
    }

    /**
     * Produces a lowercase 32-character hex MD5 digest of the UTF-8 bytes of the input.
     */
    public static class Md5Util {

        /**
         * 返回字符串的MD5字符串
         */
        public static String getMd5(String sSecret) {

            StringBuilder stringBuilder = new StringBuilder();
            try {
                MessageDigest bmd5 = MessageDigest.getInstance("MD5");
                bmd5.update(sSecret.getBytes("UTF-8"));

                int i;
                for (byte b : bmd5.digest()) {
                    i = b;
                    // Java bytes are signed, so -1 becomes 255 here. Values below 16 get a leading
                    // zero so every byte yields exactly two hex digits, for example 10 becomes
                    // "0a".
                    if (i < 0) i += 256;
                    if (i < 16) stringBuilder.append("0");
                    stringBuilder.append(Integer.toHexString(i));
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Both caught exceptions happen before the loop, so in that case the builder is empty
            // and "" is returned.
            return stringBuilder.toString();
        }


    }


    public JSONObject Base642Json(String data) {
        byte[] b_data = Base64.decode(data,Base64.DEFAULT);
        // The decoded bytes are turned into text with the platform default charset.
        String json = new String(b_data);
        try {
            Log.i("1","Base642Json json: "+json);
            return new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            // Text that is not a JSON object gives null rather than an exception.
            return null;
        }
    }

    public String Json2Base64(JSONObject jsonObject){
        String obj= jsonObject.toString();
        Log.i("1","Json2Base64 json: "+obj);
        String json_fix = "";
        try {
            // URL_SAFE writes '-' and '_' instead of '+' and '/', and NO_WRAP leaves out line
            // breaks, so the result fits on one line in a URL.
            json_fix = Base64.encodeToString(obj.getBytes("utf-8"),Base64.URL_SAFE|Base64.NO_WRAP);
            Log.i("1","Json2Base64 json_fix: "+json_fix);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // If UTF-8 encoding fails, the empty string is returned.
        return json_fix;
    }
}
