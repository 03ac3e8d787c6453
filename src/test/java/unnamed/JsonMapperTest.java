package unnamed;

import static org.junit.Assert.assertEquals;

import com.mivilix.bannermaker.model.AdsCallObj;
import com.mivilix.bannermaker.model.BackgroundApi;
import com.mivilix.bannermaker.model.DataObjectCombo;
import com.mivilix.bannermaker.model.SuperCatList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonMapperTest {

    @Test
    public void superCategoryReplyFillsAliasedFields() {
        SuperCatList cat = new JsonMapper().fromJson("{\"cat_id\":\"7\",\"cat_name\":\"Sale\","
                + "\"supercategory_list\":[{\"cat_id\":\"9\",\"cat_name\":\"Flyer\",\"s_id\":\"3\","
                + "\"ratio\":\"1:1\",\"cat_thumb\":\"t.png\",\"size\":\"1080\"}]}", SuperCatList.class);
        assertEquals("7", cat.getCatId());
        assertEquals("Sale", cat.getCatName());
        assertEquals("9", cat.getSupercategoryList().get(0).getCatId());
        assertEquals("3", cat.getSupercategoryList().get(0).sId);
        assertEquals("t.png", cat.getSupercategoryList().get(0).catThumb);
    }

    @Test
    public void backgroundReplyFillsAliasedFields() {
        BackgroundApi api = new JsonMapper().fromJson("{\"status\":true,\"imagePath\":\"img/\","
                + "\"data\":[{\"category_id\":\"2\",\"category_name\":\"Sky\",\"category_list\":"
                + "[{\"bg_thumb\":\"s_t.png\",\"id\":\"5\",\"bg_image\":\"s.png\"}]}]}", BackgroundApi.class);
        assertEquals(true, api.getStatus());
        assertEquals("img/", api.getImagePath());
        assertEquals("Sky", api.getData().get(0).getCategoryName());
        assertEquals("s.png", api.getData().get(0).getCategoryList().get(0).getBgImage());
    }

    @Test
    public void requestsWriteTheirFieldNames() {
        assertEquals("{\"key\":\"k\",\"id\":\"com.x\"}", new JsonMapper().toJson(new AdsCallObj("k", "com.x")));
        assertEquals("{\"key\":\"k\",\"device\":1,\"is_main\":1}", new JsonMapper().toJson(new DataObjectCombo("k", 1)));
    }
}
