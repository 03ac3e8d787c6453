/*
 * Robolectric tests for the main banner list. Each test waits for the adapter, because it is not
 * built as soon as setup returns. With the rule's server reply, posters sit in one column with no
 * ad slots, and tapping a tile starts ComboListActivity with that poster's link_id. Posting a
 * larger reply straight into the view model's LiveData rebuilds the list so that every eighth row
 * is an ad slot filled by a house ad.
 */
package com.mivilix.bannermaker.activity.bannerlist;

import static com.mivilix.bannermaker.TestSupport.await;
import static com.mivilix.bannermaker.TestSupport.tile;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.SignedBannerApplication;
import com.mivilix.bannermaker.TestSupport;
import com.mivilix.bannermaker.model.MainListBanner;
import com.mivilix.bannermaker.model.PosterThumbFull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = SignedBannerApplication.class)
public class BannarMainCatActivityTest {

    @Rule
    public TestSupport.Server server = new TestSupport.Server();

    /** A list reply of n posters, each of its own combo. */
    static MainListBanner posters(int n) {
        MainListBanner reply = new MainListBanner();
        reply.data = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            PosterThumbFull poster = new PosterThumbFull();
            poster.setPost_id(i);
            poster.setRatio("1:1");
            reply.data.add(poster);
        }
        return reply;
    }

    @Test
    public void mainBannersListInOneColumnAndOpenTheirCombo() throws Exception {
        BannarMainCatActivity main = Robolectric.buildActivity(BannarMainCatActivity.class).setup().get();
        await(() -> main.adapter != null);
        // One span means a single column. adPositions has one entry per adapter item, and all
        // zeros means none of the six items is an ad.
        assertEquals(1, main.layoutManager.getSpanCount());
        assertEquals(6, main.adapter.getItemCount());
        assertArrayEquals(new int[6], main.adPositions);

        // The second tile is expected to carry link_id 2 into the combo intent.
        tile(main.recyclerView, 1).performClick();
        Intent combo = shadowOf(main).getNextStartedActivity();
        assertEquals(ComboListActivity.class.getName(), combo.getComponent().getClassName());
        assertEquals(2, combo.getIntExtra("link_id", 0));
    }

    @Test
    public void everyEighthRowIsAnAdThatHouseAdsFill() throws Exception {
        TestSupport.houseAd();
        BannarMainCatActivity main = Robolectric.buildActivity(BannarMainCatActivity.class).setup().get();
        await(() -> main.adapter != null);

        // Setting the LiveData replaces the server's list. With 14 posters and an ad after every
        // seven, the items are posters 0 to 6, an ad at 7, posters 8 to 14 and an ad at 15, which
        // gives 16 items.
        main.viewModel.mainBanners.setValue(posters(14));
        assertEquals(16, main.adapter.getItemCount());
        assertEquals(1, main.adPositions[7]);
        assertEquals(1, main.adPositions[15]);
        // Ad slots hold null in items, so any code that reads items must allow for null at the ad
        // positions.
        assertNull(main.items.get(7));
        // Binding the ad row puts the house ad's app name in txtappname.
        TextView adName = tile(main.recyclerView, 7).findViewById(R.id.txtappname);
        assertEquals("Quick Notes", adName.getText().toString());
    }
}
