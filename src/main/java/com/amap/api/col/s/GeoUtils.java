package com.amap.api.col.s;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * Distances and areas on the earth's surface, in metres and square metres, for SearchLimits and
 * GeoResponseCache.
 */
final class GeoUtils {
    private static final double EARTH_RADIUS_METRES = 6371000.0;

    private GeoUtils() {
    }

    /**
     * Great-circle (haversine) distance between two points, in metres.
     */
    static double calculateDistance(LatLonPoint from, LatLonPoint to) {
        double lat1 = Math.toRadians(from.getLatitude());
        double lat2 = Math.toRadians(to.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(to.getLongitude() - from.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }

    /**
     * Area of the rectangle that bounds the points, in square metres; 0 for no points.
     */
    static double calculateArea(List<LatLonPoint> points) {
        if (points == null || points.isEmpty()) {
            return 0;
        }
        double minLat = 90, maxLat = -90, minLon = 180, maxLon = -180;
        for (LatLonPoint p : points) {
            minLat = Math.min(minLat, p.getLatitude());
            maxLat = Math.max(maxLat, p.getLatitude());
            minLon = Math.min(minLon, p.getLongitude());
            maxLon = Math.max(maxLon, p.getLongitude());
        }
        double midLat = (minLat + maxLat) / 2;
        double width = calculateDistance(new LatLonPoint(midLat, minLon), new LatLonPoint(midLat, maxLon));
        double height = calculateDistance(new LatLonPoint(minLat, minLon), new LatLonPoint(maxLat, minLon));
        return width * height;
    }
}
