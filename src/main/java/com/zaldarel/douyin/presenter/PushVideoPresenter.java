/*
 * Publishes a short video in four chained asynchronous steps. It fetches an upload sign from the
 * server, uploads the cover image with it, uploads the video file, then posts both resulting URLs
 * with the music ID, title and goods ID to the add-video endpoint. Each step starts only from the
 * previous step's success callback. The sign, the URLs, the music ID and the title are kept in
 * fields so later steps can read them. A loading tip dialog stays open for the whole chain. The
 * optional callback receives PUSH_VIDEO_RESULT_SUCCESS or PUSH_VIDEO_RESULT_FAIL.
 */
package com.zaldarel.douyin.presenter;

import android.app.ProgressDialog;
import android.content.Context;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.base.ReqCallBack;
import com.zaldarel.douyin.model.CuckooRequestGetUploadFileSign;
import com.zaldarel.douyin.model.PushVideoModel;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.zaldarel.douyin.utils.OkGoUtils;
import com.zaldarel.douyin.utils.SharedPerferenceUtil;
import com.zaldarel.douyin.utils.ToastUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 视频发布接口
 */
public class PushVideoPresenter {
	/**
	 * Result codes passed to onPushVideoCommon: 0 for a failure at the sign, upload or add step,
	 * and 1 once the add request succeeds.
	 */
	public static final int PUSH_VIDEO_RESULT_FAIL = 0;
	public static final int PUSH_VIDEO_RESULT_SUCCESS = 1;

	/**
	 * Upload token and domain from the sign request; it is set before either file upload starts
	 * and is read by both uploads.
	 */
	private CuckooRequestGetUploadFileSign cuckooRequestGetUploadFileSign;
	private String thumbUrl;
	private String videoUrl;
	private String musicId;
	private String title;
	private Context mContext;
	private PushVideoPresenterInterface pushVideoPresenterCallback;
	private ProgressDialog mLoadingProgressDialog;
	private QMUITipDialog waitDialog;

	/**
	 * Builds a horizontal progress dialog capped at 100 that can be cancelled but not by touching
	 * outside it.
	 */
	public PushVideoPresenter(Context mContext) {
		this.mContext = mContext;
		mLoadingProgressDialog = new ProgressDialog(mContext);
		mLoadingProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mLoadingProgressDialog.setCancelable(true);
		mLoadingProgressDialog.setCanceledOnTouchOutside(false);
		mLoadingProgressDialog.setMax(100);
	}

	public void setPushVideoPresenterCallback(PushVideoPresenterInterface pushVideoPresenterInterface) {
		this.pushVideoPresenterCallback = pushVideoPresenterInterface;
	}

	/**
	 * 视频发布
	 * @param musicId 音乐ID
	 * @param title 描述
	 * @param videoPath 视频地址
	 * @param thumbPath 封面地址
	 */
	public void requestPushVideo(String musicId, String title, final String videoPath, final String thumbPath, final String goodsId) {
		// Stored in fields because they are only used by the final add request, several callbacks
		// later.
		this.musicId = musicId;
		this.title = title;

		// Created anew for each call and kept in a field so whichever step ends the chain can
		// dismiss it.
		waitDialog = new QMUITipDialog.Builder(mContext)
				.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
				.setTipWord("上传中...")
				.create();
		waitDialog.show();

		CuckooApiUtils.requestGetUploadFileSign(CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {

			@Override
			public void onSuccess(Response<String> response) {
				CuckooRequestGetUploadFileSign requestUploadFileSign = (CuckooRequestGetUploadFileSign) new CuckooApiResultUtils<CuckooRequestGetUploadFileSign>().getResult(response.body(), CuckooRequestGetUploadFileSign.class);
				// A null result means the response body could not be turned into a sign, which
				// ends the chain as a failure.
				if (requestUploadFileSign != null) {
					cuckooRequestGetUploadFileSign = requestUploadFileSign;
					requestUploadPhoto(thumbPath, videoPath,goodsId);
				} else {
					onUploadFailed();
				}
			}

			@Override
			public void onError(Response<String> response) {
				// On a network error from the sign request, the dialog closes and failure is
				// reported, without the toast that onUploadFailed shows.
				waitDialog.dismiss();
				if (pushVideoPresenterCallback != null) {
					pushVideoPresenterCallback.onPushVideoCommon(PUSH_VIDEO_RESULT_FAIL);
				}

			}

		});
	}

	/**
	 * Ends the chain after a failed step: the dialog closes, a toast shows, and the callback gets
	 * PUSH_VIDEO_RESULT_FAIL.
	 */
	private void onUploadFailed() {
		waitDialog.dismiss();
		ToastUtil.showLongToast("上传失败！");
		if (pushVideoPresenterCallback != null) {
			pushVideoPresenterCallback.onPushVideoCommon(PUSH_VIDEO_RESULT_FAIL);
		}
	}

	/**
	 * 上传封面
	 */
	private void requestUploadPhoto(final String thumbPath, final String videoPath, final String goodsId) {

		if (cuckooRequestGetUploadFileSign == null) {
			waitDialog.dismiss();
			ToastUtil.showLongToast("初始化失败！");
			return;
		}

		final File thumbFile = new File(thumbPath);
		// The key is the prefix, the current milliseconds and the file name. For example,
		// cover.jpg at 1234 ms gives photo/1234_cover.jpg, and the sign's domain plus that key
		// becomes thumbUrl.
		final String upkey = "photo/" + System.currentTimeMillis() + "_" + thumbFile.getName();
		final UploadManager uploadManager = new UploadManager();
		String token = cuckooRequestGetUploadFileSign.getToken();

		UpCompletionHandler completionHandler = new UpCompletionHandler() {
			@Override
			public void complete(String key, ResponseInfo info, JSONObject res) {
				// A null or non-OK ResponseInfo stops the chain before the video upload begins.
				if (info == null || !info.isOK()) {
					onUploadFailed();
					return;
				}
				thumbUrl = cuckooRequestGetUploadFileSign.getDomain() +upkey;
				requestUploadVideo(videoPath,goodsId);
			}
		};

		// The final null argument passes no extra upload options to the Qiniu UploadManager.
		uploadManager.put(thumbFile, upkey, token, completionHandler, null);
	}

	/**
	 * 上传视频
	 */
	private void requestUploadVideo(final String videoPath, final String goodsId) {

		if (cuckooRequestGetUploadFileSign == null) {
			waitDialog.dismiss();
			ToastUtil.showLongToast("初始化失败！");
			return;
		}

		final File videoFile = new File(videoPath);
		// The video goes under the same photo/ prefix with the same milliseconds-and-name pattern
		// as the cover.
		final String upkey = "photo/" + System.currentTimeMillis() + "_" + videoFile.getName();
		final UploadManager uploadManager = new UploadManager();
		String token = cuckooRequestGetUploadFileSign.getToken();

		UpCompletionHandler completionHandler = new UpCompletionHandler() {
			@Override
			public void complete(String key, ResponseInfo info, JSONObject res) {
				if (info == null || !info.isOK()) {
					onUploadFailed();
					return;
				}
				videoUrl = cuckooRequestGetUploadFileSign.getDomain() + upkey;
				// The add request runs only after both uploads have succeeded, so thumbUrl and
				// videoUrl are both set by then.
				requestAddShortVideo(goodsId);
			}
		};

		uploadManager.put(videoFile, upkey, token, completionHandler, null);
	}

	/**
	 * 视频发布请求
	 */
	private void requestAddShortVideo(String goodsId) {
		HashMap<String,Object> params = new HashMap<>();
		params.put("token",SharedPerferenceUtil.getToken());
		params.put("video_url",videoUrl);
		params.put("img", thumbUrl);
		params.put("music_id",musicId);
		params.put("title", title);
		params.put("goods_id",goodsId);
		params.put("lng","117.098367");
		params.put("lat","36.179463");

		// Success depends only on a parsed PushVideoModel, which declares no fields, so the body
		// content is not inspected.
		OkGoUtils.postByJson("https://api.example/api/video/add", this, params, PushVideoModel.class, new ReqCallBack<PushVideoModel>() {
			@Override
			public void onReqSuccess(PushVideoModel result) {
				waitDialog.dismiss();
				if (pushVideoPresenterCallback != null) {
					pushVideoPresenterCallback.onPushVideoCommon(PUSH_VIDEO_RESULT_SUCCESS);
				}
			}

			@Override
			public void onReqFailed(String errorMsg) {
				// The add request failing closes the dialog, reports failure, then shows the
				// server's message.
				waitDialog.dismiss();
				if (pushVideoPresenterCallback != null) {
					pushVideoPresenterCallback.onPushVideoCommon(PUSH_VIDEO_RESULT_FAIL);
				}
				ToastUtil.showLongToast(errorMsg);
			}
		});
	}

	public void onDestroy() {
		mContext = null;
	}

	public interface PushVideoPresenterInterface {
		public void onPushVideoCommon(int resultCode);
	}
}
