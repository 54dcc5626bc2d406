/*
 * Stand-in for the Baidu Map SDK's OnGetSuggestionResultListener (a remote search service).
 */
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {

    void onGetSuggestionResult(SuggestionResult result);
}
