package unnamed;

/**
 * The landscape editor's name for AdTracker.
 */
public class Exif_Data extends AdTracker {
}
