/*
 * Stand-in for the maker's repackaged Volley (com.iflytek.android.framework.volley, not served by
 * any registry): the server answered with an error status (Volley ServerError).
 */
package com.iflytek.android.framework.volley;

public class ServerError extends VolleyError {

	public ServerError(com.android.volley.VolleyError cause) {
		super(cause);
	}
}
