// Stand-in for a measurement SDK internal type (obfuscated la4) an event record belongs to.
package unnamed;

public interface la4 {
}
