package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mivilix.bannermaker.model.Advertise;
import com.mivilix.bannermaker.model.BackgroundApi;
import com.mivilix.bannermaker.model.DataObject;
import com.mivilix.bannermaker.model.DataObjectCombo;
import com.mivilix.bannermaker.model.DataObjectLinkId;
import com.mivilix.bannermaker.model.AdsCallObj;
import com.mivilix.bannermaker.model.MainListBanner;
import com.mivilix.bannermaker.model.PosterCo;
import com.mivilix.bannermaker.model.PosterWithList;
import com.mivilix.bannermaker.model.SuperCatList;

import com.mivilix.bannermaker.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    @Rule
    public TestSupport.Server server = new TestSupport.Server();

    private static String body(Object request) {
        return AppUtils.encodeRequest(JsonMapper.GSON.toJson(request));
    }

    @Test
    public void catalogueCallsAnswerFromTheData() {
        String base = server.url;
        ApiService.Api api = ApiService.create(base + "api/").api;

        SuperCatList business = api.getSuperCategories(body(new DataObjectCombo("key", 1))).blockingFirst().getData().get(0);
        assertEquals("Business", business.getCatName());
        assertEquals("1080:1920", business.getSupercategoryList().get(0).getRatio());
        assertEquals("1920:1080", business.getSupercategoryList().get(1).getRatio());

        MainListBanner main = api.getMainBanners(body(new DataObjectCombo("key", 1, 1))).blockingFirst();
        assertEquals(6, main.getData().size());
        assertTrue(main.getData().get(0).getPost_thumb().startsWith(base + "files/"));

        MainListBanner combo = api.getPostersByLinkId(body(new DataObjectLinkId("key", 1, 1))).blockingFirst();
        assertEquals(2, combo.getData().size());
        assertEquals("1920:1080", combo.getData().get(1).getRatio());

        PosterWithList posters = api.getPosters(body(new DataObject("key", 1, 21, "1080:1350"))).blockingFirst();
        assertEquals(3, posters.getData().get(0).getPoster_list().size());
        assertEquals(201, posters.getData().get(0).getPoster_list().get(0).getPost_id());

        PosterCo poster = api.getPosterDetail(body(new DataObject("key", 1, 11, 102))).blockingFirst().getData().get(0);
        assertEquals(base + "files/posters/l2_9x16.png", poster.getBack_image());
        assertEquals("Grand Opening", poster.getText_info().get(0).getText());
        assertEquals("stickers/badges/badge_lime.png", poster.getSticker_info().get(1).getSt_image());
    }

    @Test
    public void unknownIdsGiveAnEmptyListOrAnError() {
        ApiService.Api api = ApiService.create(server.url + "api/").api;
        assertTrue(api.getPosters(body(new DataObject("key", 1, 99, "1080:1350"))).blockingFirst().getData().isEmpty());
        assertTrue(api.getPosters(body(new DataObject("key", 1, 21, "1920:1080"))).blockingFirst().getData().get(0).getPoster_list().isEmpty());
        assertTrue(api.getPostersByLinkId(body(new DataObjectLinkId("key", 1, 99))).blockingFirst().getData().isEmpty());
        api.getPosterDetail(body(new DataObject("key", 1, 11, 999))).test().awaitDone(5, TimeUnit.SECONDS)
                .assertError(e -> ((HttpException) e).code() == 404);
        api.getPosters(body(new DataObject("", 1, 21, "1080:1350"))).test().awaitDone(5, TimeUnit.SECONDS)
                .assertError(e -> ((HttpException) e).code() == 401);
    }

    @Test
    public void backgroundsAndStickersAnswerTheirCategories() {
        String base = server.url;
        BackgroundApi backgrounds = ApiService.create(base + "bg/").api
                .getBackgrounds(body(new AdsCallObj("key", "com.mivilix.bannermaker"))).blockingFirst();
        assertEquals(2, backgrounds.getData().size());
        assertEquals(base + "files/", backgrounds.getImagePath());
        assertEquals("backgrounds/soft/soft_mint.png", backgrounds.getData().get(1).getCategoryList().get(1).getBgImage());

        Advertise.Sticker stickers = ApiService.create(base + "api/").api
                .getStickers(body(new AdsCallObj("key", "com.mivilix.bannermaker"))).blockingFirst();
        assertEquals("1", stickers.error);
        assertEquals(2, stickers.thumbnailBg.size());
        assertEquals("stickers/badges/badge_red.png", stickers.thumbnailBg.get(1).categoryList.get(0).getBgImage());
    }
}
