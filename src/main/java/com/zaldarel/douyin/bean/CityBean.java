package com.zaldarel.douyin.bean;

import java.util.List;

/**
 * A province of assets/city.json with its cities, read by Gson.
 */
public class CityBean {

    /**
     * Null when a province has no citylist key.
     */
    private List<CitylistBean> citylist;

    public List<CitylistBean> getCitylist() {
        return citylist;
    }

    /**
     * A city: code is the city code kept as the user's city.
     */
    public static class CitylistBean {

        /**
         * A String here, while UserCenterInfoBean holds the city as an int, so matching the two
         * needs a conversion.
         */
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
