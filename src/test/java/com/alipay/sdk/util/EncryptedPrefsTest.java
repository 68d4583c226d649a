package com.alipay.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EncryptedPrefsTest {

    @Test
    public void valueIsStoredEncryptedAndReadBackUntilRemoved() {
        Context context = RuntimeEnvironment.getApplication();
        EncryptedPrefs.putEncryptedString(context, "record", "payload-42");

        String stored = PreferenceManager.getDefaultSharedPreferences(context).getString("record", null);
        assertNotNull(stored);
        assertNotEquals("payload-42", stored);
        assertEquals("payload-42", EncryptedPrefs.getEncryptedString(context, "record", null));

        EncryptedPrefs.removeValue(context, "record");
        assertNull(EncryptedPrefs.getEncryptedString(context, "record", null));
    }
}
