// Stand-in for Volley's Response (obfuscated d.b.d.p): only its listener interfaces are used.
package d.b.d;

import com.android.volley.VolleyError;

public class p {
    public interface b_2<T> {
        void onResponse(T response);
    }

    public interface a {
        void onErrorResponse(VolleyError error);
    }
}
