// Stand-in for the Qiniu cloud-storage SDK, not rebuilt: the outcome of one upload. statusCode is
// the backend's HTTP status, or -1 when the request failed to go through (error says why).
package com.qiniu.android.http;

public final class ResponseInfo {

    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{statusCode:" + statusCode + ", error:" + error + "}";
    }
}
