package unnamed;

import com.google.gson.JsonParseException;

/**
 * Thrown, for example, when an EnumSet type has no class argument.
 */
public final class ParseFailure extends JsonParseException {

    public ParseFailure(String message) {
        super(message);
    }

    public ParseFailure(String message, Throwable cause) {
        super(message, cause);
    }

    public ParseFailure(Throwable cause) {
        super(cause);
    }
}
