package com.amap.api.col.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class SystemInfoUtilTest {

    @Test
    public void deviceIdIsMadeOnceAndStoredInTheCommonPrefs() {
        Context context = RuntimeEnvironment.getApplication();
        String id = SystemInfoUtil.getDeviceId(context);
        assertEquals(id, UUID.fromString(id).toString());
        assertEquals(id, SystemInfoUtil.getDeviceId(context));
        assertTrue(context.getSharedPreferences("open_common", Context.MODE_PRIVATE).getAll().containsValue(id));
    }
}
