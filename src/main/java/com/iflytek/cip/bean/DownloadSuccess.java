/*
 * Carries one install path string, set by the constructor and replaceable later through
 * setInstallPath; nothing is validated.
 */
package com.iflytek.cip.bean;

public class DownloadSuccess {
    private String installPath;

    public DownloadSuccess(String installPath) {
        this.installPath = installPath;
    }

    public String getInstallPath() {
        return installPath;
    }

    public void setInstallPath(String installPath) {
        this.installPath = installPath;
    }
}
