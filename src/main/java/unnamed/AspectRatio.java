package unnamed;

/**
 * The landscape editor's name for CanvasRatio.
 */
public class AspectRatio extends CanvasRatio {

    public AspectRatio(int width, int height) {
        super(width, height);
    }
}
