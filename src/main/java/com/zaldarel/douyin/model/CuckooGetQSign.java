package com.zaldarel.douyin.model;

/**
 * data of tools/qcloudsig, parsed with fastjson: the IM UserSig of the logged-in user.
 */
public class CuckooGetQSign {

	/**
	 * The name must stay "sig" to match the reply key fastjson reads.
	 */
	private String sig;

	public String getSig() {
		return sig;
	}

	public void setSig(String sig) {
		this.sig = sig;
	}
}
