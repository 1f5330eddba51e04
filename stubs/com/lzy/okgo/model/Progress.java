package com.lzy.okgo.model;

/** Replacement for OkGo's Progress: how much of a download has arrived. */
public class Progress {
    public long currentSize;
    public long totalSize;
    public float fraction;

    @Override
    public String toString() {
        return "Progress{currentSize=" + currentSize + ", totalSize=" + totalSize + ", fraction=" + fraction + "}";
    }
}
