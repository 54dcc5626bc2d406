/*
 * Stand-in for the Baidu Map SDK's OverlayOptions (a remote map service and renderer): the
 * description of an overlay, made into one by BaiduMap.addOverlay.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
