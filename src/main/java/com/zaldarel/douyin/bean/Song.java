/*
 * Groups five public mutable fields that callers read and write directly, with no accessors and no
 * parsing. size is a long.
 */
package com.zaldarel.douyin.bean;

public class Song {
    public String song;
    public String singer;
    public int duration;
    public String path;
    public long size;
}
