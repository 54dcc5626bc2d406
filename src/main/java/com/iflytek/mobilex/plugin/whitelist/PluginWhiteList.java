/*
 * Builds URL whitelists for navigation, requests and external intents from a string stored under
 * cc_whitelist, and answers the three CrossWhiteList queries from them. pluginInitialize must run
 * first: it installs default request entries when the value is empty, or hands it to the inner
 * parser, whose start-tag handler creates each list and fills it. Queries return true on a match
 * and null otherwise, never false.
 */
package com.iflytek.mobilex.plugin.whitelist;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.logger.UnicLog;
import com.iflytek.mobilex.hybrid.ConfigParser;
import com.iflytek.mobilex.hybrid.Whitelist;
import com.iflytek.mobilex.hybrid.plugin.CrossWhiteList;

import org.xmlpull.v1.XmlPullParser;

/**
 * 插件白名单管理类
 *
 */
public class PluginWhiteList extends CrossWhiteList {
    private static final String PREFER_KEY_NAME = "cc_whitelist";

    private Whitelist allowedNavigations;
    private Whitelist allowedRequests;
    private Whitelist allowedIntents;

    public PluginWhiteList() {
        super();
    }

    @Override
    protected void pluginInitialize() {
        // Without preferences no list is built, so all three queries return null.
        if (mPreferences == null) {
            UnicLog.e("PluginWhiteList", "preference is null");
            return;
        }
        String allow = mPreferences.getString(PREFER_KEY_NAME, "");
        // Only the request list is created here; navigations and intents stay null.
        if (TextUtils.isEmpty(allow)) {
            allowedRequests = new Whitelist();
            allowedRequests.addWhiteListEntry("file:///*");
            allowedRequests.addWhiteListEntry("data:*");
            return;
        }

        // The defaults above are not added on this path; a list stays null unless its container
        // tag appears.
        new CustomConfigXmlParser().parse(activityInterface.getActivity(), allow);

    }

    @Override
    public Boolean shouldAllowNavigation(String url) {
        // Both a missing list and a miss give null, so this check never denies a URL itself.
        if (allowedNavigations == null)
            return null;
        if (allowedNavigations.isUrlWhiteListed(url)) {
            return true;
        }
        return null;
    }

    @Override
    public Boolean shouldAllowRequest(String url) {
        if (allowedRequests == null)
            return null;
        if (allowedRequests.isUrlWhiteListed(url)) {
            return true;
        }
        return null;
    }

    @Override
    public Boolean shouldOpenExternalUrl(String url) {
        if (allowedIntents == null)
            return null;
        if (allowedIntents.isUrlWhiteListed(url)) {
            return true;
        }
        return null;
    }

    /**
     * 解析白名单条目
     */
    private class CustomConfigXmlParser extends ConfigParser {
        @Override
        protected void handleStartTag(Context context, XmlPullParser xml) {
            // A container tag replaces the field with a fresh Whitelist, discarding entries from
            // any earlier tag of the same kind; child tags append to the current list.
            String strNode = xml.getName();
            if ("allowed-navigations".equals(strNode)) {
                allowedNavigations = new Whitelist();
            } else if ("navigation".equals(strNode)) {
                String origin = nextText(xml);
                // A * entry expands to any http and https URL plus data: URLs.
                if ("*".equals(origin)) {
                    allowedNavigations.addWhiteListEntry("http://*/*");
                    allowedNavigations.addWhiteListEntry("https://*/*");
                    allowedNavigations.addWhiteListEntry("data:*");
                } else {
                    allowedNavigations.addWhiteListEntry(origin);
                }
            } else if ("allowed-intents".equals(strNode)) {
                allowedIntents = new Whitelist();
            } else if ("intent".equals(strNode)) {
                String origin = nextText(xml);
                allowedIntents.addWhiteListEntry(origin);
            } else if ("allowed-requests".equals(strNode)) {
                allowedRequests = new Whitelist();
            } else if ("request".equals(strNode)) {
                String origin = nextText(xml);
                if ("*".equals(origin)) {
                    allowedRequests.addWhiteListEntry("http://*/*");
                    allowedRequests.addWhiteListEntry("https://*/*");
                    allowedRequests.addWhiteListEntry("crossfile:*");
                } else {
                    allowedRequests.addWhiteListEntry(origin);
                }
            }
        }


        /**
         * Nothing is needed on end tags because each entry is recorded when its start tag is read.
         */
        @Override
        protected void handleEndTag(Context context, XmlPullParser xml) {
            // no handle
        }
    }

}
