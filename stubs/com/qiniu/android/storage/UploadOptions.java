// Stand-in for the Qiniu cloud-storage SDK, not rebuilt: upload options. The app passes none.
package com.qiniu.android.storage;

public final class UploadOptions {
}
