/*
 * Stand-in for the maker's repackaged Volley (com.iflytek.android.framework.volley, not served by
 * any registry): a served Volley 1.2.1 StringRequest whose callbacks go to the framework's
 * listeners, errors turned into the framework's error types. Subclasses override getParams and
 * getHeaders as with Volley; add it to SingleRequestQueen's queue.
 */
package com.iflytek.android.framework.volley.toolbox;

import com.iflytek.android.framework.volley.Response;
import com.iflytek.android.framework.volley.VolleyError;

public class StringRequest extends com.android.volley.toolbox.StringRequest {

	public StringRequest(int method, String url, final Response.Listener<String> listener,
			final Response.ErrorListener errorListener) {
		super(method, url, new com.android.volley.Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				listener.onResponse(response);
			}
		}, errorListener == null ? null : new com.android.volley.Response.ErrorListener() {
			@Override
			public void onErrorResponse(com.android.volley.VolleyError error) {
				errorListener.onErrorResponse(VolleyError.from(error));
			}
		});
	}
}
