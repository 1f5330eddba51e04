package com.zaldarel.douyin.model;

/**
 * data of tools/qiniuToken, parsed with Gson: the upload token and the public domain that a key is
 * appended to.
 */
public class CuckooRequestGetUploadFileSign {

	/**
	 * No setters: Gson fills these fields directly by their names.
	 */
	private String token;
	private String domain;

	public String getToken() {
		return token;
	}

	public String getDomain() {
		return domain;
	}
}
