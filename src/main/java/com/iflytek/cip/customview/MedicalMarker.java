package com.iflytek.cip.customview;

import java.io.Serializable;

/**
 * 预约就医/警务地图上的一个点，由门户页面的点位数据(JSON)转成，字段名沿用页面数据的字段
 */
public class MedicalMarker implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 名称 */
    private String MC;
    /** 地址描述 */
    private String DZMS;
    /** 联系电话 */
    private String LXDH;
    /** 所在经度 */
    private double SZJD;
    /** 所在纬度 */
    private double SZWD;

    public String getMC() {
        return MC;
    }

    public String getDZMS() {
        return DZMS;
    }

    public String getLXDH() {
        return LXDH;
    }

    public double getSZJD() {
        return SZJD;
    }

    public double getSZWD() {
        return SZWD;
    }
}
