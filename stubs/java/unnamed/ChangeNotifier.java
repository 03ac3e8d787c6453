// Stand-in for androidx.databinding.BaseObservable (not served here); no caller registers a callback.
package unnamed;

public class ChangeNotifier {

    public void notifyChange() {
    }
}
