// Stand-in for a Google Mobile Ads internal provider type (obfuscated yj3).
package unnamed;

public interface yj3<T> {
}
