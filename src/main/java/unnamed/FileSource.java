package unnamed;

import java.io.File;

/**
 * An interface describing an object that can provide a {@link File}.
 */
public interface FileSource {

    /**
     * Get a file
     * @return File object
     */
    File getFile();
}
