/*
 * Stand-in for the Baidu Location SDK's BDAbstractLocationListener (a remote location service):
 * the callback a LocationClient delivers each fix to.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
