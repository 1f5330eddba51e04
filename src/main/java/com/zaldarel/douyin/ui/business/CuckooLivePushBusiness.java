/*
 * Wraps a caller-supplied CuckooLivePushBusinessCallback, an interface that declares no methods;
 * the constructor stores it once.
 */
package com.zaldarel.douyin.ui.business;

public class CuckooLivePushBusiness {
    public static interface CuckooLivePushBusinessCallback{

    }

    private CuckooLivePushBusinessCallback cuckooLivePushBusinessCallback;

    public CuckooLivePushBusiness(CuckooLivePushBusinessCallback cuckooLivePushBusinessCallback) {
        this.cuckooLivePushBusinessCallback = cuckooLivePushBusinessCallback;
    }
}
