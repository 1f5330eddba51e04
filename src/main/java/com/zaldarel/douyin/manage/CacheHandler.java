/*
 * Finds the app's on-disk cache folders and keeps a few string values in a private
 * SharedPreferences file. Every folder getter builds on getCacheDir, which uses external storage
 * when it is mounted and the internal cache otherwise. It then adds a folder named after the app,
 * and each getter creates any missing folder on every call. The preference helpers share one file
 * and one pattern: saving null removes the key, and loading returns null when the key is absent.
 * delete, getSplashVideoFile and retainFile work on those folders, and getSplashVideoFile skips
 * the .tmp files that FileTransfer writes while downloading.
 */
package com.zaldarel.douyin.manage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.zaldarel.douyin.R;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class CacheHandler
{
	/**
	 * Name of the SharedPreferences file that every save and load method below opens.
	 */
	public static String cacheName = "boluo";
	
	public static File getCacheDir(Context context) {
		File f;
		f = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)? Environment.getExternalStorageDirectory(): context.getCacheDir();
		File cacheDir = new File(f, context.getString(R.string.app_name));
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
		return cacheDir;
	}
	
	public static File getVideoCacheDir(Context context) {
		File file = new File(getCacheDir(context), "video");
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	} 
	
	public static File getImageCacheDir(Context context) {
		File file = new File(getCacheDir(context), "image");
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}
	
 
	public static void saveMobile(Context ctx, String mobile) {
		SharedPreferences.Editor edit = ctx.getSharedPreferences(cacheName, Context.MODE_PRIVATE).edit();
		if (mobile == null) {
			edit.remove("mobile");
		} else {
			edit.putString("mobile", mobile);
		}	
		// commit writes synchronously, so the value is stored before the method returns.
		edit.commit();
	}
	
	public static String loadMobile(Context ctx) {
		SharedPreferences settings = ctx.getSharedPreferences(cacheName, Context.MODE_PRIVATE);
		String mobile = settings.getString("mobile", null);
		return mobile;
	}
	
	public static void saveToken(Context ctx, String token) {
		SharedPreferences.Editor edit = ctx.getSharedPreferences(cacheName, Context.MODE_PRIVATE).edit();
		if (token == null) {
			edit.remove("token");
		} else {
			edit.putString("token", token);
		}
		edit.commit();
	}
	
	public static String loadToken(Context ctx) {
		SharedPreferences settings = ctx.getSharedPreferences(cacheName, Context.MODE_PRIVATE);
		String token = settings.getString("token", null);
		return token;
	}
	
	public static void saveUserInfoExtra(Context ctx, String str) {
		SharedPreferences.Editor edit = ctx.getSharedPreferences(cacheName, Context.MODE_PRIVATE).edit();
		if (str == null) {
			edit.remove("userTagInfo");
		} else {
			edit.putString("userTagInfo", str);
		}
		edit.commit();
	}
	
	/**
	 * Returns null both when nothing is stored and when the stored text is not valid JSON; a parse
	 * error is only printed.
	 */
	public static JSONObject loadUserInfoExtra(Context ctx) {
		SharedPreferences settings = ctx.getSharedPreferences(cacheName, Context.MODE_PRIVATE);
		String jsonAllCtiy = settings.getString("userTagInfo", null);
		if (jsonAllCtiy != null) {
			try {
				JSONObject jsonObject = new JSONObject(jsonAllCtiy);
				return jsonObject;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	public static void saveCitys(Context ctx, String str) {
		SharedPreferences.Editor edit = ctx.getSharedPreferences(cacheName, Context.MODE_PRIVATE).edit();
		if (str == null) {
			edit.remove("citys");
		} else {
			edit.putString("citys", str);
		}
		edit.commit();
	}
	
	public static String loadCitys(Context ctx) {
		SharedPreferences settings = ctx.getSharedPreferences(cacheName, Context.MODE_PRIVATE);
		String citys = settings.getString("citys", null);
		return citys;
	}
	
	public static File getPhotoCacheDir(Context context) {
		File file = new File(getCacheDir(context), "photo");
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}
	
	
	public static File getDownloadCacheDir(Context context) {
		File file = new File(getCacheDir(context), "download");
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}
	
	/**
	 * Removes depth-first: a directory's children go first because File.delete removes only empty
	 * directories. A path that is neither a file nor a directory, such as a missing one, is left
	 * untouched.
	 */
	public static void delete(File file) {
		if(file.isFile()) {
			file.delete();
			return;
		}
		if(file.isDirectory()) {
			File[] childFiles = file.listFiles();
			// listFiles returns null on an I/O error, and in that case the directory is deleted as
			// if it were empty.
			if(childFiles == null || childFiles.length == 0) {
				file.delete();
				return;
			}
			for(int i = 0; i < childFiles.length; i++) {
				delete(childFiles[i]);
			}
			file.delete();
		}
	}
	
	
	public static File getSplashVideoCacheDir(Context context) {
		File file = new File(getCacheDir(context), "splashVideo");
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}

	/**
	 * Returns the first completed splash video and skips partial downloads that still end in .tmp.
	 * It returns null if the folder is empty or cannot be listed. listFiles order is unspecified,
	 * so with several completed files any of them may come back.
	 */
	public static File getSplashVideoFile(Context context) {
		File[] files = getSplashVideoCacheDir(context).listFiles();
		if(files != null && files.length >0) {
			for (int i = 0; i < files.length; i++) {
				if(!files[i].getName().endsWith(".tmp")){
					return files[i];
				}
			}
		}
		return null;
	}
	
	/**
	 * Deletes every entry in dir whose name differs from file's name, ignoring case, so
	 * "Intro.mp4" is kept when file is "intro.mp4". Only the name is compared, not the path, and
	 * nothing happens if dir is not a directory.
	 */
	public static void retainFile(File dir, File file){
		if(dir.isDirectory()){
			File files[] = dir.listFiles();
			if(files == null || files.length == 0){
				return;
			}
			for(int i = 0; i < files.length; i++){
				if(!files[i].getName().equalsIgnoreCase(file.getName())){
					delete(files[i]);
				}
			}
		}
	}
}
