// Stand-in for Fast Android Networking's JSONObjectRequestListener, which is not served.
package unnamed;

import org.json.JSONObject;

public interface JsonResponseListener {
    void onResponse(JSONObject response);

    void onError(NetworkError error);
}
