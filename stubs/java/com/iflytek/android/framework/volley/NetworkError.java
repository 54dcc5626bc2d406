/*
 * Stand-in for the maker's repackaged Volley (com.iflytek.android.framework.volley, not served by
 * any registry): the network could not be reached (Volley NetworkError / NoConnectionError).
 */
package com.iflytek.android.framework.volley;

public class NetworkError extends VolleyError {

	public NetworkError(com.android.volley.VolleyError cause) {
		super(cause);
	}
}
