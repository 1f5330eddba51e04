package com.zaldarel.douyin.ui;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qiniu.android.storage.UploadManager;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.model.CuckooRequestGetUploadFileSign;
import org.junit.Test;
import java.io.File;

public class Area12DebugTest extends PublishShopBase {
    @Test
    public void upload() throws Exception {
        String tok = login("1").getToken();
        final CuckooRequestGetUploadFileSign[] sign = new CuckooRequestGetUploadFileSign[1];
        CuckooApiUtils.requestGetUploadFileSign(tok, new StringCallback() {
            @Override public void onSuccess(Response<String> response) {
                System.out.println("DEBUG body " + response.body());
                sign[0] = (CuckooRequestGetUploadFileSign) new CuckooApiResultUtils().getResult(response.body(), CuckooRequestGetUploadFileSign.class);
            }
        });
        waitFor("sign", () -> sign[0] != null);
        System.out.println("DEBUG sign " + sign[0].getToken() + " " + sign[0].getDomain() + " tokens=" + store.table("upload_tokens"));
        File f = File.createTempFile("xyz", ".jpg");
        try (java.io.FileOutputStream o = new java.io.FileOutputStream(f)) { o.write(new byte[]{1,2,3}); }
        final String[] out = new String[1];
        new UploadManager().put(f, "photo/k.jpg", sign[0].getToken(), (key, info, res) -> out[0] = info + " " + res, null);
        waitFor("upload", () -> out[0] != null);
        System.out.println("DEBUG upload " + out[0] + " files=" + store.files.keySet());
    }
}
