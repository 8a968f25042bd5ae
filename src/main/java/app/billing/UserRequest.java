package app.billing;

import com.example.whatsapp1.Activity.MainActivity;

import d.b.d.p;
import d.b.d.w.i;

import java.util.HashMap;
import java.util.Map;

public class UserRequest extends i {

    public final String userId;

    public UserRequest(MainActivity mainActivity, int method, String url,
                       p.b_2 listener, p.a errorListener, String userId) {
        super(method, url, listener, errorListener);
        this.userId = userId;
    }

    /**
     * The parameter map has one entry, "user", mapped to userId.
     */
    @Override
    public Map<String,String> v(){
        HashMap<String, String> params= new HashMap<>();
        params.put("user", this.userId);
        return params;
    }
}
