package unnamed;

/**
 * Thrown, for example, when an EnumSet type has no class argument.
 */
public final class ParseFailure extends BaseJsonException {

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
