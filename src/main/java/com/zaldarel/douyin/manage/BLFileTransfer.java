/*
 * Singleton FileTransfer that downloads either an APK into the download cache folder or a splash
 * video into the splash video folder, using the inherited tag-keyed, resumable startDownLoad.
 */
package com.zaldarel.douyin.manage;

import android.content.Context;

import com.zaldarel.douyin.R;

import java.util.Date;

public class BLFileTransfer extends FileTransfer{
	private static BLFileTransfer mZYFileTransfer;
	private BLFileTransfer(){
		
	}
	public static BLFileTransfer getInstance(){
		if(mZYFileTransfer == null){
			mZYFileTransfer = new BLFileTransfer();
		}
		return mZYFileTransfer;
	}
	
	public void startDownLoad(Context context,String url, String id, Listener listener) {
		// The tag is the current date string, so calls made in different seconds usually get
		// different tags and each one starts its own task.
		this.startDownLoad(context, url, CacheHandler.getDownloadCacheDir(context), context.getString(R.string.app_name)+".apk", new Date().toString(), false, listener);
	}
	
	public void startDownLoad2(Context context,String url, String id, Listener listener) {
		// The fixed tag "wdl" allows only one splash download to be in flight; later calls are
		// ignored while that tag is still in the task map.
		this.startDownLoad(context, url, CacheHandler.getSplashVideoCacheDir(context), id, "wdl", false, listener);
	}
}
