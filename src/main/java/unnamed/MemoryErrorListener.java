package unnamed;

import com.mivilix.bannermaker.activity.editingactivity.EditingLandscapActivity;

public class MemoryErrorListener extends MemoryErrorOkListener {
    public MemoryErrorListener(EditingLandscapActivity activity) {
        super(activity);
    }
}
