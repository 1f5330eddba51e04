package com.zaldarel.douyin.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zaldarel.douyin.R;

/**
 * Stands for the camera QR scanner (a device, not rebuilt): the decoded text is typed in, and
 * "确定" returns it the way lib_zxing's scanner does, with RESULT_TYPE RESULT_SUCCESS and the text
 * under RESULT_STRING; an empty text returns RESULT_FAILED, as an undecodable code would.
 */
public class ZxingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zxing_stand_in);
        // Final so the click listener can read it.
        final EditText etScanText = (EditText) findViewById(R.id.et_scan_text);
        findViewById(R.id.btn_scan_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = etScanText.getText().toString();
                Bundle bundle = new Bundle();
                // Only an empty text fails; text made of spaces is returned as a result.
                if (TextUtils.isEmpty(text)) {
                    bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
                } else {
                    bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
                    bundle.putString(CodeUtils.RESULT_STRING, text);
                }
                Intent result = new Intent();
                result.putExtras(bundle);
                // RESULT_OK even on failure: the outcome is carried in RESULT_TYPE, as lib_zxing's
                // scanner does.
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }
}
