/*
 * Stand-in for the Baidu Map SDK's SuggestionSearchOption (a remote search service). The city is
 * a preference, not a limit, as in the SDK by default.
 */
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {

    String keyword;
    String city;

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SuggestionSearchOption city(String city) {
        this.city = city;
        return this;
    }
}
