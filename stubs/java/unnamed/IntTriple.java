// Stand-in for a Play Services SafeParcelable holding three ints.
package unnamed;

public class IntTriple {
    public IntTriple(int first, int second, int third) {
    }
}
