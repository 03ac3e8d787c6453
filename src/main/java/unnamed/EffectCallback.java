package unnamed;

public interface EffectCallback {
    void onEffectSelected(String name);

    void onEffectRemoved();
}
