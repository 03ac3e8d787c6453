// Stand-in for Google Mobile Ads' AdRequest (SDK not available).
package unnamed;

import java.util.HashSet;

public class AdRequest {
    public static class RequestData {
        public final HashSet<String> testDevices = new HashSet<>();
    }

    public static class Builder {
        public final RequestData requestData = new RequestData();

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
