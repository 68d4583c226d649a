package com.alipay.apmobilesecuritysdk.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigStoreTest {

    @Test
    public void encryptedValueRoundTripsThroughItsPrefsFile() {
        Context context = RuntimeEnvironment.getApplication();
        ConfigStore.putEncryptedValue(context, "device_config", "apdid", "token-1");

        String stored = context.getSharedPreferences("device_config", Context.MODE_PRIVATE)
                .getString("apdid", null);
        assertNotEquals("token-1", stored);
        assertEquals("token-1", ConfigStore.getEncryptedValue(context, "device_config", "apdid"));
        assertNull(ConfigStore.getEncryptedValue(context, "device_config", "missing"));
    }

    @Test
    public void jsonValuesAreWrittenAndReadBackBesideEachOther() {
        ConfigStore.writeJsonValue("device_config_json", "apdid", "token-1");
        ConfigStore.writeJsonValue("device_config_json", "utdid", "token-2");

        assertEquals("token-1", ConfigStore.readJsonValue("device_config_json", "apdid"));
        assertEquals("token-2", ConfigStore.readJsonValue("device_config_json", "utdid"));
        assertNull(ConfigStore.readJsonValue("device_config_json", "missing"));
    }
}
