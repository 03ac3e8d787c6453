// Stand-in for Gson's JsonParseException, as the ParseFailure copy names it.
package unnamed;

import com.google.gson.JsonParseException;

public class BaseJsonException extends JsonParseException {
    public BaseJsonException(String message) {
        super(message);
    }

    public BaseJsonException(String message, Throwable cause) {
        super(message, cause);
    }

    public BaseJsonException(Throwable cause) {
        super(cause);
    }
}
