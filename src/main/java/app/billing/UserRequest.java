/*
 * A Volley StringRequest that sends the stored userId as the form parameter "user". The
 * MainActivity argument is not kept.
 */
package app.billing;

import com.example.whatsapp1.Activity.MainActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class UserRequest extends StringRequest {

    public final String userId;

    public UserRequest(MainActivity mainActivity, int method, String url,
                       Response.Listener listener, Response.ErrorListener errorListener, String userId) {
        super(method, url, listener, errorListener);
        this.userId = userId;
    }

    @Override
    public Map<String,String> getParams(){
        // A fresh map is built on each call, holding only the "user" entry.
        HashMap<String, String> params= new HashMap<>();
        params.put("user", this.userId);
        return params;
    }
}
