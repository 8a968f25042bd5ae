// Stand-in for com.android.volley.RequestQueue: sends each request over HttpURLConnection on a
// background thread and delivers the body (or the error) on the main thread.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.toolbox.StringRequest;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public ExecutorService mExecutor = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r);
        t.setDaemon(true);
        return t;
    });

    public StringRequest add(StringRequest request) {
        mExecutor.execute(() -> {
            try {
                String text = perform(request);
                mHandler.post(() -> request.mListener.onResponse(text));
            } catch (Exception e) {
                VolleyError error = e instanceof VolleyError ? (VolleyError) e : new VolleyError(e);
                mHandler.post(() -> request.mErrorListener.onErrorResponse(error));
            }
        });
        return request;
    }

    public String perform(StringRequest request) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.mUrl).openConnection();
        try {
            // Only method 1 becomes POST; PUT, DELETE and any other method go out as GET, unlike
            // Volley.
            conn.setRequestMethod(request.mMethod == 1 ? "POST" : "GET");
            byte[] body = request.getBody();
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", request.getBodyContentType());
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = conn.getResponseCode();
            if (status < 200 || status > 299) {
                // Each add makes one attempt, without Volley's retry policy or response cache.
                throw new VolleyError("HTTP status " + status);
            }
            try (InputStream in = conn.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            conn.disconnect();
        }
    }
}
