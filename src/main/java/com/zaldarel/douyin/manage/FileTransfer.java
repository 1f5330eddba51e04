/*
 * Runs HTTP downloads as AsyncTasks keyed by a caller-chosen tag, so at most one task per tag is
 * in flight. Each startDownLoad registers a Task in mTaskMap. The task streams the body into a
 * .tmp file in the target folder, resumes from that file's length with a Range request, and
 * finally renames it to the requested name. Progress and results reach the Listener through
 * AsyncTask callbacks. onPostExecute and both cancel paths remove the tag, which lets the same tag
 * start again, and checkTask lets another listener attach to a task that is already running.
 */
package com.zaldarel.douyin.manage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.zaldarel.douyin.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public abstract class FileTransfer {
	/**
	 * Maps each tag to its running task and is created lazily by whichever method runs first; a
	 * tag stays here from start until it finishes or is cancelled.
	 */
	private HashMap<String, Task> mTaskMap;
	
	/**
	 * transferFinished receives either the finished File or an Error when the download threw, so
	 * implementers must check the type of data.
	 */
	public static interface Listener {
		public void transferFinished(String tag, Object data);
		public void transferProgress(String tag, int prog, int total);
		public void transferIsCanceled(String tag);
	}
	
	@SuppressLint("NewApi")
    public void startDownLoad(Context context,String url,String tag,String version,Listener listener) {
		if(mTaskMap == null){
			mTaskMap = new HashMap<String, Task>();
		}
		if(!mTaskMap.containsKey(tag)){
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("url", url);
				params.put("tag", tag);
				params.put("id", tag);
				params.put("version", version);
				Task task = new Task(context, listener, params);
				mTaskMap.put(tag, task);
				// From API 11 plain execute runs AsyncTasks one after another, so the thread pool
				// executor is used to let several downloads proceed in parallel.
				if(Utils.getAndroidSDKVersion() >= 11)
					task.executeOnExecutor(Task.THREAD_POOL_EXECUTOR);
				else
					task.execute();
		}
	}
	
	@SuppressLint("NewApi")
    public void startDownLoad(Context context,String url, File dir, String filename, String tag, boolean checkExisting, Listener listener) {
		if(mTaskMap == null){
			mTaskMap = new HashMap<String, Task>();
		}
		File f = new File(dir, filename);
		if(checkExisting && f.exists()){
			if(listener != null){
				listener.transferFinished(tag, f);
			}
		}
		else {
			if(!mTaskMap.containsKey(tag)){
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("url", url);
				params.put("tag", tag);
				params.put("id", tag);
				Task task = new Task(context, listener, url, dir, filename, tag);
				mTaskMap.put(tag, task);
				if(Utils.getAndroidSDKVersion() >= 11)
					task.executeOnExecutor(Task.THREAD_POOL_EXECUTOR);
				else
					task.execute();
			}
		}
	}
	
	/**
	 * Attaches listener to a running task and immediately replays its last known progress; returns
	 * false when no task has the tag.
	 */
	public boolean checkTask(String tag, Listener listener){
		if(mTaskMap == null){
			mTaskMap = new HashMap<String, Task>();
		}
		if(mTaskMap.containsKey(tag)){
			Task task = mTaskMap.get(tag);
			task.setListener(listener);
			task.showProgress();
			return true;
		}
		return false;
	}
	
	public boolean isTaskRunning(String tag){
		if(mTaskMap == null){
			return false;
		}
		if(mTaskMap.containsKey(tag)){
			return true;
		}
		return false;
	}
	
	public void cancelTask(String tag){
		if(mTaskMap.containsKey(tag)){
			Task task = mTaskMap.get(tag);
			task.cancelTask();
		}
	}
	
	/**
	 * Unlike cancelTask, this closes the file and stream and disconnects on the calling thread,
	 * then notifies the listener and frees the tag.
	 */
	public void cancelConnection(String tag) {
		if(mTaskMap == null){
			mTaskMap = new HashMap<String, Task>();
		}
		if(mTaskMap.containsKey(tag)){
			Task task = mTaskMap.get(tag);
			task.cancel(true);
			try {
				if(task.threadfile != null){
					task.threadfile.close();
				}
				if(task.inStream != null){
					task.inStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			if(task.con != null){
				task.con.disconnect();
			}
			if(task.listener != null){
				task.listener.transferIsCanceled(tag);
			}
			mTaskMap.remove(tag);
		}
	}
	
	protected File getTransferDir(){
		return null;
	}
	
	/**
	 * One download. params is set only by the map-based constructor, and progress and total keep
	 * the latest byte counts so that showProgress can replay them.
	 */
	class Task extends AsyncTask<String, Object, Object> {
		Context context;
		File dir;
		String fileName;
		Listener listener = null;
		String url;
		String tag;
		
		HashMap<String, Object> params = null;
		int progress = 0;
		int total = 0;
		RandomAccessFile threadfile;
		InputStream inStream;
		HttpURLConnection con;
		String version;
		
		public Task(Context context, Listener listener, String url, File dir, String filename, String tag) {
			this.context = context;
			this.dir = dir;
			this.fileName = filename;
			this.listener = listener;
			this.url = url;
			this.tag = tag;
		}
		
		@SuppressWarnings("unchecked")
		public Task(Context context, Listener listener, HashMap<String, Object> params) {
			this.context = context;
			this.params = params;
			this.listener = listener;
			url = (String) params.get("url");
			tag = (String) params.get("tag");
			dir = getTransferDir();
			fileName = (String) params.get("id")+".epub";
			version = (String) params.get("version");
		}
		
		public void setListener(Listener listener){
			this.listener = listener;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		public void showProgress(){
			if(listener != null){
				listener.transferProgress(tag, progress, total);
			}
		}
		
		@Override
		protected void onProgressUpdate(Object... values) {
			super.onProgressUpdate(values);
			if(listener != null){
				// Every publishProgress call passes two Integers: bytes so far and expected total.
				listener.transferProgress(tag, (Integer)values[0], (Integer)values[1]);
			}
		}
		
		/**
		 * cancel(true) stops onPostExecute from running. The disconnect and the listener call
		 * happen on a new thread, so the listener is called off the UI thread, and it is not
		 * notified at all if no connection has been opened.
		 */
		public void cancelTask(){
			this.cancel(true);
			if(mTaskMap.containsKey(tag)){
				if(con != null){
					new Thread(){
						@Override
						public void run(){
							con.disconnect();
							if(listener != null){
								listener.transferIsCanceled(Task.this.tag);
							}
						}
					}.start();
				}
				mTaskMap.remove(tag);
			}
		}
		
		@Override
		protected Object doInBackground(String... arg0) {
			try {
				String surl = url;
				if(version != null){
					surl = surl + "&version=" + version;
				}
				URL url = new URL(surl);
				con = (HttpURLConnection) url.openConnection();
				con.setConnectTimeout(30*1000);
				// Temp file name is derived from the URL so an interrupted download can be resumed
				String filename = surl.replaceAll("[?]", "_").replaceAll("[:]", "_").replaceAll("[/]", "_");
				String tmp = filename+".tmp";
				File tmpFile = new File(dir, tmp);
				if (!tmpFile.exists()) {
					tmpFile.createNewFile();
				}
				// Reports 0 of 10 before connecting so the listener sees that the download has
				// started.
				publishProgress(0, 10);
				threadfile = new RandomAccessFile(tmpFile, "rw");
				// The bytes already on disk set the resume point; for example, a 4096-byte temp
				// file sends Range bytes=4096-.
				progress = (int) threadfile.length();
				threadfile.seek(progress);
				con.setRequestProperty("Range", "bytes=" + progress + "-");
				inStream = con.getInputStream();
				// A server that ignores Range sends the whole body without a 206, so the partial
				// file is truncated and writing restarts at zero.
				if (progress > 0 && con.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
					progress = 0;
					threadfile.setLength(0);
					threadfile.seek(0);
				}
				// getContentLength counts only the bytes still to come, so the resume offset is
				// added: 4096 on disk plus 1000 sent gives a total of 5096.
				total = con.getContentLength()+progress;
				byte[] buffer = new byte[1024];
				int offset = 0;
				while ((offset = inStream.read(buffer)) != -1) {
					progress += offset;
					threadfile.write(buffer, 0, offset);
					publishProgress(progress, total);
				}
				threadfile.close();
				inStream.close();
				File f = new File(dir, fileName);
				tmpFile.renameTo(f);
				return f;
			} catch (Exception e) {
				e.printStackTrace();
				// Any failure, including a cancel that closes the stream, ends here and yields an
				// Error as the result instead of a thrown exception; the temp file stays on disk
				// for a later resume.
				return new Error("download fail");
			}
		}
		
		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			// The tag check also skips tasks that a cancel path has already removed, so a
			// cancelled task never reports that it finished.
			if(mTaskMap.containsKey(tag)){
				mTaskMap.remove(tag);
				if (listener != null) {
					listener.transferFinished(tag, result);
				}
			}
		}
	}
}
