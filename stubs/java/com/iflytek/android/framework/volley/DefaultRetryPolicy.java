/*
 * Stand-in for the maker's repackaged Volley (com.iflytek.android.framework.volley, not served by
 * any registry): the served Volley 1.2.1 retry policy (timeout ms, retries, backoff multiplier).
 */
package com.iflytek.android.framework.volley;

public class DefaultRetryPolicy extends com.android.volley.DefaultRetryPolicy {

	public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
		super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
	}
}
