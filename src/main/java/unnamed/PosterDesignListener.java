/*
 * Declares no methods, so implementing it only marks a type as this listener.
 */
package unnamed;

public interface PosterDesignListener {
}
