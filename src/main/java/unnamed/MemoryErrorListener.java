package unnamed;

import android.content.DialogInterface;

import com.mivilix.bannermaker.activity.editingactivity.EditingLandscapActivity;

public class MemoryErrorListener implements DialogInterface.OnClickListener {
    public final EditingLandscapActivity activity;

    public MemoryErrorListener(EditingLandscapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
