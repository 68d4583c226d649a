package com.amap.api.col.s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchLimitsTest {

    private static List<LatLonPoint> box(double side) {
        return Arrays.asList(new LatLonPoint(0, 0), new LatLonPoint(side, 0),
                new LatLonPoint(side, side), new LatLonPoint(0, side));
    }

    @Test
    public void checksRejectInputOverTheLimitsAndPageSizesAreClamped() throws Exception {
        SearchLimits limits = SearchLimits.getInstance();
        assertEquals(25, limits.clampPageSize(50));
        assertEquals(10, limits.clampPageSize(10));
        assertEquals(100, limits.clampPageSizeV2(500));
        limits.setLimitEnabled(false);
        assertEquals(50, limits.clampPageSize(50));
        limits.setLimitEnabled(true);

        // Beijing to Shanghai is about 1070 km: within the 1200 km route limit, over the 100 km one.
        RouteSearch.FromAndTo trip = new RouteSearch.FromAndTo(
                new LatLonPoint(39.9042, 116.4074), new LatLonPoint(31.2304, 121.4737));
        limits.checkRouteDistance(trip);
        AMapException e = assertThrows(AMapException.class, () -> limits.checkLongRouteDistance(trip));
        assertEquals("起点终点距离过长", e.getErrorMessage());

        char[] keyword = new char[100];
        Arrays.fill(keyword, 'a');
        limits.checkKeyword(new String(keyword));
        assertThrows(AMapException.class, () -> limits.checkKeyword(new String(keyword) + "a"));

        // A 0.05 degree box at the equator is about 31 km², a 0.2 degree one about 490 km².
        limits.checkAvoidAreas(Collections.singletonList(box(0.05)));
        e = assertThrows(AMapException.class,
                () -> limits.checkAvoidAreas(Collections.singletonList(box(0.2))));
        assertEquals("避让区域大小超限", e.getErrorMessage());

        limits.checkWaypointCount(Collections.nCopies(6, new LatLonPoint(30, 120)));
        assertThrows(AMapException.class,
                () -> limits.checkWaypointCount(Collections.nCopies(7, new LatLonPoint(30, 120))));
    }
}
