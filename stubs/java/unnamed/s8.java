// Stand-in for androidx.core's CancellationSignal (obfuscated s8); a = OnCancelListener.
package unnamed;

public class s8 {
    public interface a {
        void a();
    }
}
