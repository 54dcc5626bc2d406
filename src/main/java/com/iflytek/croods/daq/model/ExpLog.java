/*
 * Holds one captured exception: class name, message, stack frames as strings, capture time, extra
 * key-value data, package name, app version and a row id. build fills the exception fields from a
 * Throwable. FreakOutDelegate then sets the extras, version and package name. DataSource writes
 * the fields to a table row and rebuilds ExpLogs from rows, passing the row id through the long
 * constructor.
 */
package com.iflytek.croods.daq.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpLog {

    /**
     * Marked transient, so Java serialization skips it. It holds the database row id and stays 0
     * for logs created by build or the no-argument constructor.
     */
    private transient long id;
    private String expName;
    private String expMsg;
    private List<String> expStack;
    /**
     * Defaults to the time of construction; logs read from the database overwrite it with the
     * stored timestamp.
     */
    private long expTime = System.currentTimeMillis();
    private HashMap<String, String> extraData;
    private String packageName;
    private String appVersion;

    public ExpLog() {

    }

    public ExpLog(long id) {
        this.id = id;
    }

    /**
     * Stores the Throwable's class name and message; the message may be null. Each stack frame
     * becomes its StackTraceElement string, such as "com.x.A.run(A.java:12)". If getStackTrace
     * returns null, expStack stays null.
     */
    public static ExpLog build(Throwable throwable) {
        ExpLog log = new ExpLog();
        log.expName = throwable.getClass().getName();
        log.expMsg = throwable.getMessage();
        log.expTime = System.currentTimeMillis();
        StackTraceElement[] elements = throwable.getStackTrace();
        if (elements == null) return log;
        List<String> stacks = new ArrayList<>();
        for (StackTraceElement element : elements) {
            stacks.add(element.toString());
        }
        log.expStack = stacks;
        return log;
    }

    public String getExpName() {
        return expName;
    }

    public String getExpMsg() {
        return expMsg;
    }

    public long getExpTime() {
        return expTime;
    }

    public long getId() {
        return id;
    }

    public void setExpName(String expName) {
        this.expName = expName;
    }

    public void setExpMsg(String expMsg) {
        this.expMsg = expMsg;
    }

    public List<String> getExpStack() {
        return expStack;
    }

    public void setExpStack(List<String> expStack) {
        this.expStack = expStack;
    }

    public HashMap<String, String> getExtraData() {
        return extraData;
    }

    public void setExtraData(HashMap<String, String> extraData) {
        this.extraData = extraData;
    }

    public void setExpTime(long expTime) {
        this.expTime = expTime;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    @Override
    public String toString() {
        // The id is included here, unlike in serialized forms, which helps tell read-back rows
        // apart when logging.
        return "ExpLog{" +
                "id=" + id +
                ", expName='" + expName + '\'' +
                ", expMsg='" + expMsg + '\'' +
                ", expStack=" + expStack +
                ", expTime=" + expTime +
                ", extraData=" + extraData +
                ", packageName='" + packageName + '\'' +
                ", appVersion='" + appVersion + '\'' +
                '}';
    }
}
