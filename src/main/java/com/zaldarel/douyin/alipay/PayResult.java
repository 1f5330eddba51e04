package com.zaldarel.douyin.alipay;

import java.util.Map;

/**
 * The answer of the Alipay SDK's payV2, read from its map: resultStatus ("9000" = paid) and
 * result.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A key missing from the map leaves its field null; rawResult itself must not be null.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
