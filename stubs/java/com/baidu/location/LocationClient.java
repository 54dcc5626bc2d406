/*
 * Stand-in for the Baidu Location SDK's LocationClient (a remote location service; there is no
 * device here). It reports only the location the run sets with setDeviceLocation: each start()
 * delivers one fix, on the main thread, to the listeners registered when it arrives. With no
 * location set the fix is an empty BDLocation (no coordinates, no city), as when locating fails.
 * The address and city are left out unless the option asks for them (setIsNeedAddress), as the
 * SDK does. Coordinates are handed over as set (the run sets bd09ll, the type the app asks for).
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static volatile BDLocation deviceLocation;

    /** Sets the location the device reports from now on (null: locating fails). */
    public static void setDeviceLocation(BDLocation location) {
        deviceLocation = location;
    }

    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                deliver();
            }
        });
    }

    public void stop() {
        started = false;
    }

    private void deliver() {
        if (!started) {
            return;
        }
        BDLocation set = deviceLocation;
        BDLocation fix;
        if (set == null) {
            fix = new BDLocation();
        } else {
            fix = new BDLocation(set);
            if (!option.isNeedAddress()) {
                fix.setAddr(null);
            }
        }
        List<BDAbstractLocationListener> now;
        synchronized (listeners) {
            now = new ArrayList<>(listeners);
        }
        for (BDAbstractLocationListener listener : now) {
            listener.onReceiveLocation(fix);
        }
    }
}
