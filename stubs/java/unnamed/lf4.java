// Stand-in for the measurement SDK's flags interface (obfuscated lf4).
package unnamed;

public interface lf4 {
}
