// Stand-in for a library's qualifier kinds for a method annotation (owner unknown).
package unnamed;

public class Qualifiers {
    public enum Kind {
    }
}
