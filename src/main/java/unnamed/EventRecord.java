/*
 * A mutable record bound to one la4 source, with long, int and Object slots that callers fill in.
 * A null source throws NullPointerException.
 */
package unnamed;

public final class EventRecord {
    public final la4 source;

    public long longValue;

    public int intValue;

    public Object value;

    public EventRecord(la4 source) {
        if (source == null) {
            throw null;
        }
        this.source = source;
    }
}
