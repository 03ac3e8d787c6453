/*
 * Robolectric test of the list of the user's saved designs. Rows are written to PosterDatabase as
 * the editor's save would write them, then ReEditDesignListActivity is opened and its tiles are
 * tapped. The ratio of each design decides whether its tile opens the portrait or the landscape
 * editor, and the intent carries the row id. The last test holds back the reload that runs when
 * the screen is returned to, and checks that the old tiles stay usable until that reload is
 * released.
 */
package com.mivilix.bannermaker.activity.re_editsave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.TestSupport;
import com.mivilix.bannermaker.activity.bannerlist.BannarMainCatActivity;
import com.mivilix.bannermaker.activity.editingactivity.EditingActivity;
import com.mivilix.bannermaker.activity.editingactivity.EditingLandscapActivity;
import com.mivilix.bannermaker.model.TemplateInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import unnamed.NetworkUtils;
import unnamed.PosterDatabase;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReEditDesignListActivityTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void runTasksInline() {
        // AsyncTasks run at once on the calling thread, so the list has loaded by the time open
        // returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Stores a design the way the editor's save does: a thumbnail file and a USER template row. */
    int saveDesign(PosterDatabase db, String ratio) {
        TemplateInfo info = new TemplateInfo();
        info.setTHUMB_URI(NetworkUtils.saveThumbnail(context, Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888)));
        info.setRATIO(ratio);
        info.setTYPE("USER");
        info.setSEEK_VALUE("0");
        // The row id is narrowed to int to compare with the int "position" extra.
        return (int) db.insertTemplate(info);
    }

    static ReEditDesignListActivity open() {
        ReEditDesignListActivity list = Robolectric.buildActivity(ReEditDesignListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    static Intent tap(ReEditDesignListActivity list, int position) {
        list.templatesRecycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void savedDesignsShowAndOpenInThePortraitOrLandscapeEditorByRatio() throws Exception {
        PosterDatabase db = new PosterDatabase(context);
        int tall = saveDesign(db, "9:16");
        int wide = saveDesign(db, "16:9");
        db.close();
        ReEditDesignListActivity list = open();
        assertEquals(2, list.templateAdapter.getItemCount());
        ImageView thumb = list.templatesRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_thumb);
        // Waits until the saved thumbnail has been set on the first tile.
        TestSupport.await(() -> thumb.getDrawable() != null);

        Intent portrait = tap(list, 0);
        assertEquals(EditingActivity.class.getName(), portrait.getComponent().getClassName());
        // The extra is the database row id, not the list index.
        assertEquals(tall, portrait.getIntExtra("position", -1));
        assertEquals("MY_TEMP", portrait.getStringExtra("Temp_Type"));
        // Reopening a saved design must not load a user frame; the default of true makes a missing
        // extra fail this check.
        assertFalse(portrait.getBooleanExtra("loadUserFrame", true));
        Intent landscape = tap(list, 1);
        assertEquals(EditingLandscapActivity.class.getName(), landscape.getComponent().getClassName());
        assertEquals(wide, landscape.getIntExtra("position", -1));
        assertEquals("MY_TEMP", landscape.getStringExtra("Temp_Type"));
    }

    @Test
    public void noDesignsShowTheEmptyStateWhoseButtonOpensCreateBanner() {
        ReEditDesignListActivity list = open();
        assertEquals(View.VISIBLE, list.noDataLayout.getVisibility());
        list.offlineButton.performClick();
        assertEquals(BannarMainCatActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void afterReturningTheDesignsStayShownAndTappableWhileTheListReloads() {
        PosterDatabase db = new PosterDatabase(context);
        int tall = saveDesign(db, "9:16");
        saveDesign(db, "1:1");
        db.close();
        ActivityController<ReEditDesignListActivity> screen = Robolectric.buildActivity(ReEditDesignListActivity.class).setup();
        ReEditDesignListActivity list = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        List<Runnable> reload = new ArrayList<>();
        // From here on, background tasks are queued instead of run, so the reload started by
        // returning to the screen stays pending.
        ShadowPausedAsyncTask.overrideExecutor(reload::add);
        screen.pause().stop().restart().start().resume();
        // Forces a layout pass so the tiles have view holders while the reload is held back.
        list.templatesRecycler.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();

        // The first tile still opens the same saved design before the reload runs.
        assertEquals(tall, tap(list, 0).getIntExtra("position", -1));
        // Releasing the queued tasks lets the reload finish, and the list must still hold both
        // designs.
        reload.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.templateAdapter.getItemCount());
    }
}
