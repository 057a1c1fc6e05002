/*
 * Robolectric tests pinning SDKTools' MD5 digest and its two Base64 conversions between text and
 * JSONObject.
 */
package org.cocos2dx.javascript.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SDKToolsTest {

    @Test
    public void md5GivesLowercaseHexDigest() {
        // "abc" is the standard MD5 test vector, so this checks the digest is written as 32
        // lowercase hex digits.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", SDKTools.Md5Util.getMd5("abc"));
    }

    @Test
    public void base64ToJsonReadsObjectsOnly() throws Exception {
        // {"name":"stick","score":">>?"} in the standard alphabet, which has a '+'
        JSONObject json = SDKTools.getInstance().Base642Json("eyJuYW1lIjoic3RpY2siLCJzY29yZSI6Ij4+PyJ9");
        assertEquals("stick", json.getString("name"));
        // Flags 0 is Base64.DEFAULT; valid Base64 of a JSON array still gives null, so only a
        // top-level object is accepted.
        assertNull(SDKTools.getInstance().Base642Json(Base64.encodeToString("[1,2]".getBytes(), 0)));
    }

    @Test
    public void jsonToBase64IsUrlSafeOnOneLine() throws Exception {
        // The 80 extra characters push the encoding past 76 characters, where Base64.DEFAULT would
        // break the line, so the newline check has something to catch.
        JSONObject json = new JSONObject().put("text", "~~~>>>???" + "x".repeat(80));
        String encoded = SDKTools.getInstance().Json2Base64(json);
        assertFalse(encoded.matches(".*[+/\n].*"));
        // Decoding with URL_SAFE must give back exactly json.toString().
        assertEquals(json.toString(), new String(Base64.decode(encoded, Base64.URL_SAFE), "utf-8"));
    }
}
