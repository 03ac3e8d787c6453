// Stand-in for the measurement SDK's flags implementation (obfuscated of4).
package unnamed;

public class of4 implements lf4 {
}
