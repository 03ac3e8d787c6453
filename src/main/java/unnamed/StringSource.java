package unnamed;

/**
 * An interface describing an object that can provide a {@link String}.
 */
public interface StringSource {
    /**
     * Get a String
     *
     * @return String
     */
    String getValue();
}
