package unnamed;

import android.content.DialogInterface;

import com.mivilix.bannermaker.activity.editingactivity.EditingActivity;

public class MemoryErrorOkListener implements DialogInterface.OnClickListener {
    public final EditingActivity activity;

    public MemoryErrorOkListener(EditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
