/*
 * Stand-in for the Baidu Map SDK's RoutePlanSearch (a remote route service). It knows only the
 * routes the run hands it with setRoutes. A walking, transit or driving search answers with the
 * handed routes of that kind that start within 1000 m of the start asked for and end within
 * 1000 m of the end, in the order handed over; with none the answer is RESULT_NOT_FOUND. It
 * answers on the main thread after the call returns, as the SDK does.
 */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

public class RoutePlanSearch {

    private static final double NEAR = 1000;
    private static final List<RouteLine<?>> ROUTES = new ArrayList<>();

    /** The routes the searches know from now on (null or empty: none). */
    public static void setRoutes(List<? extends RouteLine<?>> routes) {
        synchronized (ROUTES) {
            ROUTES.clear();
            if (routes != null) {
                ROUTES.addAll(routes);
            }
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;
    private boolean destroyed;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        if (option == null || option.from == null || option.to == null) {
            return false;
        }
        final WalkingRouteResult result = new WalkingRouteResult();
        result.routeLines.addAll(find(WalkingRouteLine.class, option.from, option.to));
        deliver(result, result.routeLines.isEmpty(), new Runnable() {
            @Override
            public void run() {
                listener.onGetWalkingRouteResult(result);
            }
        });
        return true;
    }

    public boolean transitSearch(TransitRoutePlanOption option) {
        if (option == null || option.from == null || option.to == null) {
            return false;
        }
        final TransitRouteResult result = new TransitRouteResult();
        result.routeLines.addAll(find(TransitRouteLine.class, option.from, option.to));
        deliver(result, result.routeLines.isEmpty(), new Runnable() {
            @Override
            public void run() {
                listener.onGetTransitRouteResult(result);
            }
        });
        return true;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (option == null || option.from == null || option.to == null) {
            return false;
        }
        final DrivingRouteResult result = new DrivingRouteResult();
        result.routeLines.addAll(find(DrivingRouteLine.class, option.from, option.to));
        deliver(result, result.routeLines.isEmpty(), new Runnable() {
            @Override
            public void run() {
                listener.onGetDrivingRouteResult(result);
            }
        });
        return true;
    }

    private void deliver(SearchResult result, boolean empty, final Runnable call) {
        if (empty) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    call.run();
                }
            }
        });
    }

    private static <L extends RouteLine<?>> List<L> find(Class<L> kind, PlanNode from, PlanNode to) {
        List<L> found = new ArrayList<>();
        synchronized (ROUTES) {
            for (RouteLine<?> line : ROUTES) {
                if (kind.isInstance(line) && near(line.getStartPoint(), from.getLocation())
                        && near(line.getEndPoint(), to.getLocation())) {
                    found.add(kind.cast(line));
                }
            }
        }
        return found;
    }

    private static boolean near(LatLng a, LatLng b) {
        return a != null && b != null && DistanceUtil.getDistance(a, b) <= NEAR;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
