/*
 * Wraps one network-connectivity boolean, fixed by the constructor and changeable afterwards
 * through setNetConnected; the getter returns it unchanged.
 */
package com.iflytek.cip.bean;

public class NetConnectEvent {
    private boolean isNetConnected;

    public NetConnectEvent(boolean isNetConnected) {
        this.isNetConnected = isNetConnected;
    }

    public boolean isNetConnected() {
        return isNetConnected;
    }

    public void setNetConnected(boolean netConnected) {
        isNetConnected = netConnected;
    }
}
