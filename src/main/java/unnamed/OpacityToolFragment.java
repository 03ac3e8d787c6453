package unnamed;

/**
 * The portrait editor's overlay effect panel: EffectFragment's overlays, "none" and opacity.
 */
public class OpacityToolFragment extends EffectFragment {
}
