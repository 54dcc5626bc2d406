/*
 * Stand-in for the maker's repackaged Volley (com.iflytek.android.framework.volley, not served by
 * any registry): the request timed out (Volley TimeoutError).
 */
package com.iflytek.android.framework.volley;

public class TimeoutError extends VolleyError {

	public TimeoutError(com.android.volley.VolleyError cause) {
		super(cause);
	}
}
