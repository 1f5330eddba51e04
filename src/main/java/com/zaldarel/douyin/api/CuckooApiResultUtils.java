/*
 * Turns a raw JSON response into either a typed object or the envelope's data string, based on the
 * envelope's status. Statuses 200 and 201 count as success, and 101 and 501 clear the shared OkGo
 * "token" header and open the login screen. Any other status surfaces the server message. The
 * typed overload shows it as a toast, while the string overload posts an api_event. The string
 * overload also keeps the parsed envelope for getRequestBase.
 */
package com.zaldarel.douyin.api;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.zaldarel.douyin.base.BaseModel;
import com.zaldarel.douyin.manage.EventManager;
import com.zaldarel.douyin.model.CuckooRequestBase;
import com.zaldarel.douyin.utils.CuckooStringUtils;
import com.zaldarel.douyin.utils.GsonUtil;
import com.zaldarel.douyin.utils.ToastUtil;
import com.zaldarel.douyin.utils.UIHelp;

public class CuckooApiResultUtils<T> {
    /**
     * Gates the token-clearing and login redirect for both 101 and 501 in both overloads.
     */
    private boolean isHandle101Error = true;
    /**
     * Gates how unknown statuses are reported: a toast in the typed overload, an api_event in the
     * string overload.
     */
    private boolean isHandle200Or201Error = true;

    /**
     * Envelope from the most recent string-overload call, or null before any such call.
     */
    private CuckooRequestBase requestBase;

    public T getResult(String result, Class<T> tClass)
    {
        T resultMessage=null;
        BaseModel baseModel = GsonUtil.GsonToBean(result, BaseModel.class);
        // Status is compared as a string here; 101 and 501 both return null whether or not the
        // login redirect runs.
        if(baseModel.getStatus().equals("101"))
        {
            if(isHandle101Error)
            {
                OkGo.getInstance().getCommonHeaders().put("token", "");
                UIHelp.showLoginActivity();
            }
            return resultMessage;
        } else if (baseModel.getStatus().equals("501")) {
            if(isHandle101Error)
            {
                OkGo.getInstance().getCommonHeaders().put("token", "");
                UIHelp.showLoginActivity();
            }
            return resultMessage;
        } else if(baseModel.getStatus().equals("200") || baseModel.getStatus().equals("201"))
        {
            // The data is serialized back to JSON and parsed again, so any shape GsonUtil can read
            // becomes an instance of tClass.
            resultMessage= GsonUtil.GsonToBean(GsonUtil.GsonString(baseModel.getData()), tClass);
        }else {
            if(isHandle200Or201Error)
                ToastUtil.showLongToast(baseModel.getMsg());
        }

        return resultMessage;
    }

    public String getResult(String result)
    {
        String remultTemp = null;
        requestBase = JSON.parseObject(result, CuckooRequestBase.class);

        // Example: a status of "201" becomes 201 and falls into the success case, which returns
        // the raw data string.
        int resultStatus = (CuckooStringUtils.toInt(requestBase.getStatus()));
        switch (resultStatus)
        {
            case 200:
            case 201:
                remultTemp = requestBase.getData();
                break;
            case 101:
            case 501:

                if(isHandle101Error)
                {
                    OkGo.getInstance().getCommonHeaders().put("token", "");
                    UIHelp.showLoginActivity();
                }
                break;
            default:
                // The message goes out through EventManager; BaseActivity and CuckooBaseActivity
                // show it as a dialog only while not paused.
                if(isHandle200Or201Error)
                    EventManager.post(EventManager.Type.api_event, requestBase.getMsg());
                break;
        }

        // Null for every status except 200 and 201.
        return remultTemp;
    }

    public CuckooRequestBase getRequestBase() {
        return requestBase;
    }
}
