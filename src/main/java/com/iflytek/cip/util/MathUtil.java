package com.iflytek.cip.util;

public class MathUtil {
    /**
     * 两点间距离
     * @param startX 起点X坐标
     * @param startY 起点Y坐标
     *
     * @param endX 终点X坐标
     * @param endY 终点Y坐标
     * @return 距离
     */
    public static double distance(double startX, double startY, double endX, double endY) {
        //先求两点横纵坐标之差平方
        double dis_x2 = Math.abs(startX-endX)*Math.abs(startX-endX);
        double dis_y2 = Math.abs(startY-endY)*Math.abs(startY-endY);
        return Math.sqrt(dis_x2 + dis_y2);
    }

    /**
     * 计算两点的角度
     * @return 角度
     */
    public static double pointTotoDegrees(double dx, double dy) {
        // The arguments are passed as (dx, dy), so the angle is measured from the +y axis towards
        // +x. For example, dx=1, dy=0 gives 90 and dx=0, dy=1 gives 0.
        return Math.toDegrees(Math.atan2(dx, dy));
    }
    /**
     * 判断点是否在圆内
     *  圆心X坐标
     *   圆心Y坐标
     *   半径
     * targetX
     * targetY
     */
    public static boolean checkInRound(float roundX, float roundY,
                                       float radius,  float targetX, float targetY) {
        // The comparison is strict, so a point on the edge counts as outside. For example, (3,4)
        // with centre (0,0) and radius 5 is outside.
        return Math.sqrt((roundX - targetX)
                * (roundX - targetX) + (roundY - targetY)
                * (roundY - targetY)) < radius;
    }
}
