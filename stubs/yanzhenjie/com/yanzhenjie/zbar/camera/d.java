/*
 * Stand-in for ZBar camera 1.0.0's ScanCallback under the obfuscated build's name d: du is
 * onScanResult, which the real camera preview calls.
 */
package com.yanzhenjie.zbar.camera;

public interface d extends ScanCallback {

    void du(String result);

    @Override
    default void onScanResult(String result) {
        du(result);
    }
}
