// Stand-in for the AMap navigation SDK's AMapNaviViewListener: the navigation view's button events.
package com.amap.api.navi;

public interface AMapNaviViewListener {
    void onLockMap(boolean isLock);

    void onNaviCancel();

    void onNaviMapMode(int mode);

    void onNaviSetting();

    void onNaviTurnClick();

    void onNextRoadClick();

    void onScanViewButtonClick();
}
