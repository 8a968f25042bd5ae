// Stand-in for Volley's StringRequest (obfuscated d.b.d.w.i): method, URL, listeners, and a
// form-encoded body built from v() (getParams). com.android.volley.RequestQueue sends it.
package d.b.d.w;

import d.b.d.p;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class i {
    public int mMethod;
    public String mUrl;
    public p.b_2<String> mListener;
    public p.a mErrorListener;

    public i(int method, String url, p.b_2<String> listener, p.a errorListener) {
        mMethod = method;
        mUrl = url;
        mListener = listener;
        mErrorListener = errorListener;
    }

    public Map<String, String> v() {
        return null;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    public byte[] getBody() {
        Map<String, String> params = v();
        if (params == null) {
            return null;
        }
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        return body.toString().getBytes(StandardCharsets.UTF_8);
    }
}
