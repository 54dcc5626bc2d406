/*
 * Working replacement for the youth Banner 1.4's OnBannerListener: a tap on the banner's page at
 * the given position (from 0).
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
