package unnamed;

/**
 * What the canvas draws under its layers: a solid colour or a background bitmap.
 */
public enum BackgroundStyle {
    COLOR,
    BACKGROUND
}
