// Stand-in for com.android.volley.VolleyError: a failed request (I/O error or non-2xx status).
package com.android.volley;

public class VolleyError extends Exception {
    public VolleyError(String message) {
        super(message);
    }

    public VolleyError(Throwable cause) {
        super(cause);
    }
}
