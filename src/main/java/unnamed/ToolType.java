package unnamed;

/**
 * The bottom bar's tools. The bars switch on the ordinals, so the order is fixed.
 */
public enum ToolType {
    BACKGROUND,
    ART,
    TEXT,
    EFFECT,
    NONE,
    SAVE
}
