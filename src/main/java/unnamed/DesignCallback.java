package unnamed;

public interface DesignCallback {
    void onVisibilityToggled(boolean visibility);
}
