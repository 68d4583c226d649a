/*
 * Holds one process-wide set of request limits, plus the switches that enable each check, reached
 * through getInstance. The setters only overwrite fields, and every check reads the fields at call
 * time. The clamp methods shrink a requested page size to the configured cap. The check methods
 * throw AMapException to stop a request whose keyword, avoid areas, waypoint count or
 * straight-line route length exceeds its cap. Each check returns without error when its switch is
 * off or its input is null, and distances from GeoUtils are divided by 1000 to compare against
 * kilometre limits.
 */
package com.amap.api.col.s;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.RouteSearchV2;

import java.util.List;

/**
 * 控制请求参数的上限。
 */
public class SearchLimits {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object.
     */
    private static volatile SearchLimits instance;

    /**
     * One switch shared by clampPageSize and clampPageSizeV2.
     */
    boolean limitEnabled = true;
    boolean avoidAreaEnabled = true;
    boolean keywordCheckEnabled = true;
    /**
     * Governs checkRouteDistance and checkRouteDistanceV2, both compared against routeMaxKm.
     */
    boolean distanceEnabled = true;
    /**
     * Governs checkLongRouteDistance and its V2 variant, both compared against shortRouteMaxKm.
     */
    boolean longDistanceEnabled = true;
    boolean waypointCountEnabled = true;
    boolean waypointDistanceEnabled = true;

    private static final int DEFAULT_PAGE_SIZE_LIMIT = 25;
    private static final int DEFAULT_PAGE_SIZE_LIMIT_V2 = 100;
    private static final int DEFAULT_KEYWORD_MAX_LENGTH = 100;
    private static final int DEFAULT_AVOID_AREA_MAX_COUNT = 100;
    private static final int DEFAULT_SHORT_ROUTE_MAX_KM = 100;
    private static final int DEFAULT_WAYPOINT_MAX_COUNT = 6;
    private static final int DEFAULT_WAYPOINT_ROUTE_MAX_KM = 5000;
    /**
     * Evaluates to 1200 km.
     */
    private static final int DEFAULT_ROUTE_MAX_KM = 550 * 2 + 100;
    /**
     * Evaluates to 100,000,000, which still fits in an int. It is compared with the value
     * GeoUtils.calculateArea returns for each avoid area.
     */
    private static final int DEFAULT_AVOID_MAX_AREA = 10000 * 10000;
    private static final int DEFAULT_AVOID_MAX_POINTS = 16;


    /**
     * These fields start at the defaults above and are changed through the setters; being
     * package-private, they can also be written from code in the same package.
     */
    int pageSizeLimit = DEFAULT_PAGE_SIZE_LIMIT;
    int keywordMaxLength = DEFAULT_KEYWORD_MAX_LENGTH;
    int avoidAreaMaxCount = DEFAULT_AVOID_AREA_MAX_COUNT;
    int shortRouteMaxKm = DEFAULT_SHORT_ROUTE_MAX_KM;
    int waypointMaxCount = DEFAULT_WAYPOINT_MAX_COUNT;
    int pageSizeLimitV2 = DEFAULT_PAGE_SIZE_LIMIT_V2;
    int waypointRouteMaxKm = DEFAULT_WAYPOINT_ROUTE_MAX_KM;
    int routeMaxKm = DEFAULT_ROUTE_MAX_KM;
    int avoidAreaMaxArea = DEFAULT_AVOID_MAX_AREA;
    int avoidAreaMaxPoints = DEFAULT_AVOID_MAX_POINTS;

    /**
     * The unsynchronized first read avoids locking once the instance exists. The second check
     * inside the lock stops two threads that both saw null from creating two instances.
     */
    public static SearchLimits getInstance() {
        if (instance == null) {
            synchronized (SearchLimits.class) {
                if (instance == null) {
                    instance = new SearchLimits();
                }
            }
        }
        return instance;
    }

    /**
     * 限制列表显示数量
     *
     * @param limit 最大显示条数
     */
    public final void setPageSizeLimit(int limit) {
        // No range check is made; a limit of 0 or below makes clampPageSize return that value for
        // any larger request while the switch is on.
        pageSizeLimit = limit;
    }

    /**
     * 限制关键字最大长度
     */
    public final void setKeywordMaxLength(int keywordLength) {
        keywordMaxLength = keywordLength;
    }


    /**
     * 限制起终点直线距离（公里），用于checkLongRouteDistance
     */
    public final void setShortRouteMaxKm(int shortRouteKm) {
        shortRouteMaxKm = shortRouteKm;
    }

    /**
     * 限制起终点直线距离（公里），用于checkRouteDistance
     */
    public final void setRouteMaxKm(int limitRouteKm) {
        routeMaxKm = limitRouteKm;
    }


    /**
     * 限制含途经点路线的总距离（公里）
     */
    public final void setWaypointRouteMaxKm(int limitRouteKm) {
        waypointRouteMaxKm = limitRouteKm;
    }

    /**
     * 限制避让区域个数
     */
    public final void setAvoidAreaMaxCount(int avoidAreaCount) {
        avoidAreaMaxCount = avoidAreaCount;
    }

    /**
     * 限制避让区域大小
     */
    public final void setAvoidAreaMaxArea(int area) {
        avoidAreaMaxArea = area;
    }

    /**
     * 限制避让区域中点的个数
     */
    public final void setAvoidAreaMaxPoints(int avoidAreaPointCount) {
        avoidAreaMaxPoints = avoidAreaPointCount;
    }

    /**
     * 限制途经点个数（不包括起点和终点）
     */
    public final void setWaypointMaxCount(int waypointCount) {
        waypointMaxCount = waypointCount;
    }

    /**
     * 限制扩展检索列表显示数量
     */
    public final void setPageSizeLimitV2(int limitV2) {
        pageSizeLimitV2 = limitV2;
    }

    /**
     * 是否开启列表显示数量限制
     *
     * @param limitEnabled true 限制显示数量,false 不限制
     */
    public final void setLimitEnabled(boolean limitEnabled) {
        this.limitEnabled = limitEnabled;
    }

    /**
     * 是否开启避让区域检查
     */
    public final void setAvoidAreaEnabled(boolean avoidAreaEnabled) {
        this.avoidAreaEnabled = avoidAreaEnabled;
    }

    /***
     * 是否开启关键字检查
     */
    public final void setKeywordCheckEnabled(boolean keywordCheckEnabled) {
        this.keywordCheckEnabled = keywordCheckEnabled;
    }

    /***
     * 是否开启起终点距离检查（checkRouteDistance）
     */
    public final void setDistanceEnabled(boolean distanceEnabled) {
        this.distanceEnabled = distanceEnabled;
    }

    /***
     * 是否开启起终点距离检查（checkLongRouteDistance）
     */
    public final void setLongDistanceEnabled(boolean longDistanceEnabled) {
        this.longDistanceEnabled = longDistanceEnabled;
    }

    /***
     * 是否开启途经点个数检查
     */
    public final void setWaypointCountEnabled(boolean waypointCountEnabled) {
        this.waypointCountEnabled = waypointCountEnabled;
    }

    /***
     * 是否开启含途经点路线距离检查
     */
    public final void setWaypointDistanceEnabled(boolean waypointDistanceEnabled) {
        this.waypointDistanceEnabled = waypointDistanceEnabled;
    }

    /**
     * 若开关开启，返回上限与传入值中较小者，否则返回传进来的参数
     *
     * @param defLimit 默认最大显示条数
     * @return 最大显示条数
     */
    public final int clampPageSize(int defLimit) {
        // Example with the default cap of 25: a request for 50 gives 25 and a request for 20 gives
        // 20; with the switch off, 50 stays 50.
        return limitEnabled ?
                (pageSizeLimit < defLimit ? pageSizeLimit : defLimit)
                : defLimit;
    }

    /**
     * 进行数据有效性检查等相关检查，若未通过，抛出AMapException导致请求终止
     *
     * @param fromAndTo 包含了起点和终点
     * @throws AMapException
     */
    public final void checkRouteDistance(RouteSearch.FromAndTo fromAndTo) throws AMapException {
        if (!distanceEnabled) {
            return;
        }
        // Missing endpoints skip the check rather than fail it.
        if (fromAndTo == null || fromAndTo.getFrom() == null || fromAndTo.getTo() == null) {
            return;
        }
        // Straight-line distance is converted to kilometres. The comparison is strict, so a
        // distance equal to routeMaxKm passes; with the default 1200, a 1300 km pair throws.
        double distance = GeoUtils.calculateDistance(fromAndTo.getFrom(), fromAndTo.getTo()) / 1000.0;
        if (routeMaxKm < distance) {
            throw new AMapException("起点终点距离过长");
        }
    }

    /**
     * 进行数据有效性检查等相关检查，若未通过，抛出AMapException导致请求终止
     *
     * @param fromAndTo 包含了起点和终点
     * @throws AMapException
     */
    public final void checkRouteDistanceWithVia(RouteSearch.FromAndTo fromAndTo, List<LatLonPoint> wayPoints) throws AMapException {
        if (!waypointDistanceEnabled) {
            return;
        }
        if (fromAndTo == null || fromAndTo.getFrom() == null || fromAndTo.getTo() == null) {
            return;
        }
        double distance = 0.0d;
        // Without waypoints this reduces to the direct start-to-end distance.
        if (wayPoints == null || wayPoints.size() == 0) {
            distance = GeoUtils.calculateDistance(fromAndTo.getFrom(), fromAndTo.getTo());
        } else {
            LatLonPoint prev = fromAndTo.getFrom();
            LatLonPoint next = fromAndTo.getTo();

            // Sums the legs from the start through each waypoint in list order, then to the end.
            // Example: legs of 2000, 2500 and 1000 km total 5500, which is over the default 5000,
            // so the check throws.
            for (LatLonPoint wayPoint : wayPoints) {
                distance += GeoUtils.calculateDistance(prev, wayPoint);
                prev = wayPoint;
            }
            distance += GeoUtils.calculateDistance(prev, next);
        }
        distance = distance / 1000;
        if (waypointRouteMaxKm < distance) {
            throw new AMapException("起点终点距离过长");
        }
    }

    /**
     * 进行数据有效性检查等相关检查，若未通过，抛出AMapException导致请求终止
     *
     * @param fromAndTo 包含了起点和终点
     */
    public final void checkRouteDistanceV2(RouteSearchV2.FromAndTo fromAndTo) throws AMapException {
        // Same rule and limit as checkRouteDistance, applied to the RouteSearchV2 start/end type.
        if (!distanceEnabled) {
            return;
        }
        if (fromAndTo == null || fromAndTo.getFrom() == null || fromAndTo.getTo() == null) {
            return;
        }
        double distance = GeoUtils.calculateDistance(fromAndTo.getFrom(), fromAndTo.getTo()) / 1000.0;
        if (routeMaxKm < distance) {
            throw new AMapException("起点终点距离过长");
        }
    }

    /**
     * 进行数据有效性检查等相关检查，若未通过，抛出AMapException导致请求终止
     */
    public final void checkLongRouteDistance(RouteSearch.FromAndTo fromAndTo) throws AMapException {
        if (!longDistanceEnabled) {
            return;
        }
        if (fromAndTo == null || fromAndTo.getFrom() == null || fromAndTo.getTo() == null) {
            return;
        }
        // Uses the tighter shortRouteMaxKm, default 100: a 150 km pair passes checkRouteDistance
        // but throws here.
        double distance = GeoUtils.calculateDistance(fromAndTo.getFrom(), fromAndTo.getTo()) / 1000.0;
        if (shortRouteMaxKm < distance) {
            throw new AMapException("起点终点距离过长");
        }
    }

    /**
     * 进行数据有效性检查等相关检查，若未通过，抛出AMapException导致请求终止
     */
    public final void checkLongRouteDistanceV2(RouteSearchV2.FromAndTo fromAndTo) throws AMapException {
        if (!longDistanceEnabled) {
            return;
        }
        if (fromAndTo == null || fromAndTo.getFrom() == null || fromAndTo.getTo() == null) {
            return;
        }
        // Same rule as checkLongRouteDistance, applied to RouteSearchV2.
        double distance = GeoUtils.calculateDistance(fromAndTo.getFrom(), fromAndTo.getTo()) / 1000.0;
        if (shortRouteMaxKm < distance) {
            throw new AMapException("起点终点距离过长");
        }
    }

    /**
     * 进行数据有效性检查等相关检查，若未通过，抛出AMapException导致请求终止
     */
    public final void checkKeyword(String keyword) throws AMapException {
        // A null keyword is accepted before the switch is consulted.
        if (keyword == null) {
            return;
        }
        if (!keywordCheckEnabled) {
            return;
        }
        // Length counts UTF-16 chars; with the default 100, a 101-char keyword throws.
        if (keyword.length() > keywordMaxLength) {
            throw new AMapException("关键字过长");
        }
    }

    /**
     * 进行数据有效性检查等相关检查，若未通过，抛出AMapException导致请求终止
     *
     * @param areas 避让区域范围及个数
     * @throws AMapException
     */
    public final void checkAvoidAreas(List<List<LatLonPoint>> areas) throws AMapException {
        if (!avoidAreaEnabled) {
            return;
        }
        if (areas == null) {
            return;
        }
        int areaCount = areas.size();
        // The area count is checked first, so a list with too many areas fails before any single
        // area is measured.
        if (avoidAreaMaxCount < areaCount) {
            throw new AMapException("避让区域个数超限");
        }
        for (List<LatLonPoint> area : areas) {
            // The area is computed before the point-count test, but a point-count violation is
            // reported first.
            double bounds = GeoUtils.calculateArea(area);
            int pointCount = area.size();
            if (avoidAreaMaxPoints < pointCount) {
                throw new AMapException("避让区域点个数超限");
            }
            // The comparison is strict, so an area exactly equal to the limit passes.
            if (avoidAreaMaxArea < bounds) {
                throw new AMapException("避让区域大小超限");
            }
        }
    }

    /**
     * 进行数据有效性检查等相关检查，若未通过，抛出AMapException导致请求终止
     *
     * @param points 途径点
     * @throws AMapException
     */
    public final void checkWaypointCount(List<LatLonPoint> points) throws AMapException {
        if (!waypointCountEnabled) {
            return;
        }
        if (points == null) {
            return;
        }
        int pointCount = points.size();
        // The count excludes start and end; with the default 6, seven waypoints throw.
        if (waypointMaxCount < pointCount) {
            throw new AMapException("途经点个数超限");
        }
    }

    /**
     * 若开关开启，返回扩展检索上限与传入值中较小者，否则返回传进来的参数
     *
     * @param defLimit 默认最大显示条数
     * @return 最大显示条数
     */
    public final int clampPageSizeV2(int defLimit) {
        // Same as clampPageSize but with the V2 cap (default 100), under the same switch.
        return limitEnabled ?
                (pageSizeLimitV2 < defLimit ? pageSizeLimitV2 : defLimit)
                : defLimit;
    }


    /**
     * 途经点个数检查，上限固定为16，不受开关控制
     */
    public static void checkViaPoints(List<LatLonPoint> wayPoints) throws AMapException {
        // Static and independent of the instance: neither waypointMaxCount nor any switch affects
        // it, so 17 points always throw and 16 pass.
        if (wayPoints == null) {
            return;
        }
        if (16 < wayPoints.size()) {
            throw new AMapException("途经点个数超限");
        }
    }

}
