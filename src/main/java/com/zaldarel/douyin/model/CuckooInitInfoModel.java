/*
 * Holds a wallet URL and persists a whole instance as JSON through JsonDataManage under one fixed
 * key.
 */
package com.zaldarel.douyin.model;

import com.alibaba.fastjson.JSON;
import com.zaldarel.douyin.dao.JsonData;
import com.zaldarel.douyin.manage.JsonDataManage;

public class CuckooInitInfoModel {
	public static final String SAVE_CONFIG_INFO_KEY = "SAVE_CONFIG_INFO_KEY";
	private String wallet_url;

	public String getWallet_url() {
		return wallet_url;
	}

	public void setWallet_url(String wallet_url) {
		this.wallet_url = wallet_url;
	}

	/**
	 * 保存初始化数据
	 */
	public static void saveInitData(CuckooInitInfoModel infoModel) {
		// The whole model is serialized with fastjson, and every save uses SAVE_CONFIG_INFO_KEY as
		// its key.
		JsonData jsonData = new JsonData();
		jsonData.setKey(SAVE_CONFIG_INFO_KEY);
		jsonData.setVal(JSON.toJSONString(infoModel));
		JsonDataManage.getInstance().saveData(jsonData);
	}
}
