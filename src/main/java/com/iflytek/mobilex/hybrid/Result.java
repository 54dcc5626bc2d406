/*
 * Maps plugin result codes to message text through a shared table that is filled with built-in
 * entries when the class loads. getMessage finds the entry, prefers an app string resource named
 * by its key over the built-in English text, and fills %s placeholders from the arguments. add can
 * register new codes or replace built-in ones at run time, and every read and write of the table
 * locks on it.
 */
package com.iflytek.mobilex.hybrid;

import android.content.Context;
import android.util.SparseArray;

import java.util.IllegalFormatException;

/**
 * 插件结果码与其说明文字的登记表.
 * <p>
 * 说明文字优先取与ResultMessage键同名的字符串资源, 没有该资源时取其默认文字;
 * 文字中的%s依次由结果参数替换.
 */
public class Result {

    /** 成功 */
    public static final int SUCCESS = 10000;

    /**
     * SparseArray is not thread-safe, which is why each access is wrapped in a synchronized block.
     */
    private static final SparseArray<ResultMessage> MESSAGES = new SparseArray<ResultMessage>();

    static {
        add(10000, new ResultMessage("croods_success", "success"));
        add(10007, new ResultMessage("croods_user_cancel", "cancelled by user"));
        add(20001, new ResultMessage("croods_plugin_not_found", "plugin %s is not found"));
        add(20002, new ResultMessage("croods_action_not_found", "action %s is not supported"));
        add(20003, new ResultMessage("croods_invalid_param", "invalid parameter: %s"));
        add(20004, new ResultMessage("croods_missing_param", "parameter %s is required"));
        add(20005, new ResultMessage("croods_parse_response_fail", "parse response fail"));
        add(30001, new ResultMessage("croods_control_error", "control error"));
        add(30004, new ResultMessage("croods_open_file_fail", "cannot open file %s"));
        add(30006, new ResultMessage("croods_dir_not_exist", "directory %s is not exist"));
        add(40001, new ResultMessage("croods_network_unavailable", "network timeout or no connection"));
        add(60001, new ResultMessage("croods_no_record_permission", "no permission to record"));
        add(60003, new ResultMessage("croods_no_camera_permission", "no permission to use camera"));
        add(60004, new ResultMessage("croods_no_storage_permission", "no permission to write storage"));
        add(99999, new ResultMessage("croods_unknown_error", "%s"));
    }

    public static void add(int code, ResultMessage message) {
        synchronized (MESSAGES) {
            // put replaces any entry already stored under the same code.
            MESSAGES.put(code, message);
        }
    }

    /**
     * 结果码对应的说明文字; 未登记的结果码返回null
     */
    public static String getMessage(Context context, int code, Object... args) {
        ResultMessage message;
        synchronized (MESSAGES) {
            // Only the lookup is locked; the resource lookup and formatting work on the fetched
            // entry outside the lock.
            message = MESSAGES.get(code);
        }
        if (message == null) {
            return null;
        }
        String text = message.defaultMessage;
        if (context != null) {
            // getIdentifier returns 0 when no string resource has this name, which keeps the
            // default text.
            int id = context.getResources().getIdentifier(message.key, "string", context.getPackageName());
            if (id != 0) {
                text = context.getString(id);
            }
        }
        // Formatting runs only when there are arguments and a '%' in the text; for example
        // result(20001, "Foo") gives "plugin Foo is not found".
        if (args != null && args.length > 0 && text != null && text.contains("%")) {
            try {
                // String.format ignores extra arguments; too few for the placeholders throws, and
                // the catch keeps the unformatted text.
                text = String.format(text, args);
            } catch (IllegalFormatException e) {
                // 参数与文字不匹配时保留原文字
            }
        }
        return text;
    }

    /**
     * 结果说明: 字符串资源名与默认文字
     */
    public static class ResultMessage {
        private final String key;
        private final String defaultMessage;

        public ResultMessage(String key, String defaultMessage) {
            this.key = key;
            this.defaultMessage = defaultMessage;
        }
    }
}
