/*
 * Callbacks for a user-info request: failure, or success with a MinePageBean.
 */
package com.zaldarel.douyin.main.mine.view;

import com.zaldarel.douyin.main.mine.bean.MinePageBean;

public interface MinePageViewInterface {

  void onGetUserInfoFailed();

  void onGetUserInfoSuccess(MinePageBean data);
}
