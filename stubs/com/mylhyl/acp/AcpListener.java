package com.mylhyl.acp;

import java.util.List;

/** Replacement for Acp's AcpListener: told whether every asked permission was granted. */
public interface AcpListener {
    void onGranted();

    void onDenied(List<String> permissions);
}
