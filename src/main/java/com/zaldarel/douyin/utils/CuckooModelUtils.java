package com.zaldarel.douyin.utils;

import com.zaldarel.douyin.db.DBManager;
import com.zaldarel.douyin.login.userBean.UserInfoBean;

/**
 * The logged-in user in memory, read from the database on first use. With nobody logged in it
 * gives an empty user whose token is "".
 */
public class CuckooModelUtils {

    private static UserInfoBean userInfoModel;

    public static UserInfoBean getUserInfoModel() {
        // Kept after the first read that finds a user; later database changes are seen only after
        // updateUserInfoModel.
        if (userInfoModel == null) {
            userInfoModel = DBManager.getUser();
        }
        if (userInfoModel == null) {
            // Not kept, so a user stored later is read on the next call.
            UserInfoBean empty = new UserInfoBean();
            empty.setToken("");
            return empty;
        }
        return userInfoModel;
    }

    /**
     * Replaces the user in memory (after a login).
     */
    public static void updateUserInfoModel(UserInfoBean userInfoBean) {
        userInfoModel = userInfoBean;
    }

    /**
     * Reads the user in memory again from the database.
     */
    public static void updateUserInfoModel() {
        // Gives null after DBManager.deleteUser, which makes getUserInfoModel return the empty
        // user.
        userInfoModel = DBManager.getUser();
    }
}
