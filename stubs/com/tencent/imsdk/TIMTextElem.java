// Stand-in for Tencent IM (a messaging and sign-in service), in-process, not rebuilt: a text
// element.
package com.tencent.imsdk;

public class TIMTextElem extends TIMElem {

    private String text;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
