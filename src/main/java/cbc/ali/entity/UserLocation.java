/*
 * Holds a device location (coordinates, address parts, accuracy and a fix time) and converts it to
 * and from JSON and to a URL query fragment. parseUserLocation and toJson use the same keys, so a
 * location survives a round trip except for streetNumber and radius, which neither touches; toJson
 * also adds a derived diffTime that parsing ignores. Setters for province, city, cityCode,
 * district, street, streetNumber and address pass values through StringUtil.format, while adCode,
 * poiName and aoiName are stored as given.
 */
package cbc.ali.entity;

import android.text.TextUtils;

import cbc.ali.util.StringUtil;

import org.json.JSONObject;

public class UserLocation {
    private double longitude;// 经度
    private double latitude;// 纬度
    private String province;// 省
    private String city;// 市
    private String district;// 区县
    private String street;// 街道
    private String streetNumber;// 门牌号
    private String cityCode;// 城市代码
    private String adCode;// 地区代码
    private float radius;// 定位精准范围
    private String address;
    private String poiName;
    private String aoiName;
    private int locType;
    private float accuracy;
    /**
     * Subtracted from System.currentTimeMillis() in toJson, so it is expected in epoch
     * milliseconds; it is 0 when missing from the JSON.
     */
    private long lastTime;//最后定位时间

    /**
     * Returns null for an empty string or unparsable JSON. Missing lon and lat default to 0.
     * streetNumber and radius are not read, so they stay null and 0. A missing accuracy defaults
     * to 0.
     */
    public static UserLocation parseUserLocation(String jsonStr) {
        UserLocation mUserLocation = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject json = new JSONObject(jsonStr);
                mUserLocation = new UserLocation();
                mUserLocation.setLongitude(json.optDouble("lon", 0));
                mUserLocation.setLatitude(json.optDouble("lat", 0));
                mUserLocation.setProvince(json.optString("province"));
                mUserLocation.setCity(json.optString("city"));
                mUserLocation.setCityCode(json.optString("cityCode"));
                mUserLocation.setDistrict(json.optString("district"));
                mUserLocation.setAdCode(json.optString("adCode"));
                mUserLocation.setStreet(json.optString("street"));
                mUserLocation.setAddress(json.optString("address"));
                mUserLocation.setPoiName(json.optString("poiName"));
                mUserLocation.setAoiName(json.optString("aoiName"));
                mUserLocation.setLocType(json.optInt("locType"));
                // The double from optDouble is narrowed to float, so extra precision is dropped.
                mUserLocation.setAccuracy((float) json.optDouble("accuracy", 0));
                // A missing lastTime reads as 0, which makes toJson report the full one-hour cap
                // as diffTime.
                mUserLocation.setLastTime(json.optLong("lastTime"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mUserLocation;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAddress() {
        return address;
    }

    public String getAoiName() {
        return aoiName;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public long getLastTime() {
        return lastTime;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getLocType() {
        return locType;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getProvince() {
        return province;
    }

    public float getRadius() {
        return radius;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setAddress(String address) {
        // Like the other setters routed through StringUtil.format, this runs on every call,
        // including the calls made by parseUserLocation.
        this.address = StringUtil.format(address);
    }

    public void setAoiName(String aoiName) {
        this.aoiName = aoiName;
    }

    public void setCity(String city) {
        this.city = StringUtil.format(city);
    }

    public void setCityCode(String cityCode) {
        this.cityCode = StringUtil.format(cityCode);
    }

    public void setDistrict(String district) {
        this.district = StringUtil.format(district);
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public void setProvince(String province) {
        this.province = StringUtil.format(province);
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setStreet(String street) {
        this.street = StringUtil.format(street);
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = StringUtil.format(streetNumber);
    }

    /**
     * Returns null if any put throws, for example when longitude, latitude or accuracy is NaN or
     * infinite, which JSONObject rejects.
     */
    public JSONObject toJson() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("lon", longitude);
            json.put("lat", latitude);
            // put with a null value leaves the key out, so string fields that were never set, or
            // were set to null, are absent from the output.
            json.put("province", province);
            json.put("city", city);
            json.put("cityCode", cityCode);
            json.put("district", district);
            json.put("adCode", adCode);
            json.put("street", street);
            json.put("address", address);
            json.put("poiName", poiName);
            json.put("aoiName", aoiName);
            json.put("locType", locType);
            json.put("accuracy", accuracy);
            json.put("lastTime", lastTime);
            // diffTime is the age of the fix in milliseconds, capped at 3600000: a lastTime two
            // hours old gives 3600000, and one ten minutes old gives 600000. A lastTime in the
            // future gives a negative value, which the cap does not touch.
            long diffTime = System.currentTimeMillis() - lastTime;
            json.put("diffTime", diffTime > 3600 * 1000 ? 3600 * 1000 : diffTime);//最长只有1个小时时间差
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Always starts with lon and lat, then adds city, adCode and cityCode only when each is
     * non-empty. Only city is URL-encoded; the codes are appended as they are. The result begins
     * with '&' and contains no '?'. Example: lon 120.5, lat 30.25, empty city, adCode "A1" and
     * empty cityCode give "&lon=120.5&lat=30.25&adCode=A1".
     */
    public String getParamStr() {
        StringBuilder str = new StringBuilder();
        str.append("&lon=" + longitude);
        str.append("&lat=" + latitude);
        if (!TextUtils.isEmpty(city)) {
            str.append("&city=" + StringUtil.encodeUrl(city));
        }
        if (!TextUtils.isEmpty(adCode)) {
            str.append("&adCode=" + adCode);
        }
        if (!TextUtils.isEmpty(cityCode)) {
            str.append("&cityCode=" + cityCode);
        }
        return str.toString();
    }
}
