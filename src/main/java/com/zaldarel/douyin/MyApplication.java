package com.zaldarel.douyin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.zaldarel.douyin.bean.CityBean;
import com.zaldarel.douyin.bean.InitBean;
import com.zaldarel.douyin.bean.UserCenterInfoBean;
import com.zaldarel.douyin.main.CuckooMainActivity;
import com.zaldarel.douyin.main.homePage.bean.Video;
import com.zaldarel.douyin.utils.CuckooModelUtils;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: the app context, the open activities, and the state the screens hand to each
 * other (init config, city data, the user being viewed, the video list to play).
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    /** Every open activity; the base activities add themselves on create and remove on destroy. */
    public static List<Activity> activitys = new ArrayList<>();

    /** Set by SplashActivity; false after the process was restarted on a later screen. */
    public static boolean isNormalStart;

    public static CuckooMainActivity mainActivity;

    /** Set when a new list starts playing so that its first video starts on its own. */
    public static boolean isFirstVideo;

    /** The location sent with a code login. */
    public String lng = "";
    public String lat = "";

    /**
     * Statics live only as long as the process, so all of these are null or zero again after a
     * restart.
     */
    private static String touserid;
    private static InitBean initBean;
    private static List<Video> likevideo;
    private static List<Video> mainVideos;
    private static int currentVideoPos;
    private static List<CityBean> cityBeans;
    private static JSONArray cityJsons;
    private static UserCenterInfoBean userAppBean;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getInstance and getAppContext are non-null from here on; both return null
        // before onCreate.
        instance = this;
        Utils.init(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    /**
     * True while a logged-in user with a token is stored.
     */
    public boolean isIsLogin() {
        // A stored user whose token is null or empty counts as logged out.
        return !TextUtils.isEmpty(CuckooModelUtils.getUserInfoModel().getToken());
    }

    /**
     * Closes every open activity.
     */
    public static void exitAll() {
        // Iterates over a copy so the loop does not fail if activitys changes while the activities
        // finish.
        for (Activity activity : new ArrayList<>(activitys)) {
            activity.finish();
        }
    }

    /** The uid of the user whose page is being viewed. */
    public static String getTouserid() {
        return touserid;
    }

    public static void setTouserid(String touserid) {
        MyApplication.touserid = touserid;
    }

    public static InitBean getInitBean() {
        return initBean;
    }

    public static void setInitBean(InitBean initBean) {
        MyApplication.initBean = initBean;
    }

    /** The list VideoListActivity plays. */
    public static List<Video> getLikevideo() {
        return likevideo;
    }

    /**
     * Stores the caller's list itself, so later changes made by the caller show up here too.
     */
    public static void setLikevideo(List<Video> likevideo) {
        MyApplication.likevideo = likevideo;
    }

    public static void setMainVideos(List<Video> mainVideos) {
        MyApplication.mainVideos = mainVideos;
    }

    public static void setCurrentVideoPos(int currentVideoPos) {
        MyApplication.currentVideoPos = currentVideoPos;
    }

    /** The provinces and cities of assets/city.json; null until loaded. */
    public static List<CityBean> getCityBeans() {
        return cityBeans;
    }

    /**
     * Setting null makes getCityBeans report the cities as not loaded.
     */
    public static void setCityBeans(List<CityBean> cityBeans) {
        MyApplication.cityBeans = cityBeans;
    }

    /** The province/city/district tree of assets/city2.json for the city picker. */
    public static JSONArray getCityJsons() {
        return cityJsons;
    }

    public static void setCityJson(JSONArray cityJsons) {
        MyApplication.cityJsons = cityJsons;
    }

    public static UserCenterInfoBean getUserAppBean() {
        return userAppBean;
    }

    public static void setUserAppBean(UserCenterInfoBean userAppBean) {
        MyApplication.userAppBean = userAppBean;
    }
}
