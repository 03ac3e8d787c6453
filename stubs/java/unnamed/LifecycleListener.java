// Stand-in for Google Mobile Ads' pause/resume listener.
package unnamed;

public interface LifecycleListener {
    void onPause();

    void onResume();
}
