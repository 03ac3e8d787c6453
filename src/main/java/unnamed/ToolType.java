package unnamed;

/**
 * The bottom bar's tools.
 */
public enum ToolType {
    BACKGROUND,
    ART,
    TEXT,
    EFFECT,
    NONE,
    SAVE
}
