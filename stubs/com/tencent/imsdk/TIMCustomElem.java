// Stand-in for Tencent IM (a messaging and sign-in service), in-process, not rebuilt: an element
// carrying the app's own bytes.
package com.tencent.imsdk;

public class TIMCustomElem extends TIMElem {

    private byte[] data;

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
