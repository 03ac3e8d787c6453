/*
 * Single-method interface whose produce call turns an fp1 context into a value of type T.
 */
package unnamed;

public interface ValueProducer<T> {
    T produce(fp1 context);
}
