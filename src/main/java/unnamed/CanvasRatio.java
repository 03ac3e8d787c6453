package unnamed;

/**
 * The canvas's width:height ratio, for example 4:5.
 */
public class CanvasRatio {
    public final int width;
    public final int height;

    public CanvasRatio(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
