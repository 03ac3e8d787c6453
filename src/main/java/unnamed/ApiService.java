/*
 * Builds a Retrofit client for the app's POST endpoints and exposes it through the api field. Each
 * method takes an already encoded String body and returns an Observable that emits the parsed
 * reply. The request starts on subscription, on whatever scheduler the caller chooses.
 */
package unnamed;

import com.google.gson.Gson;
import com.mivilix.bannermaker.model.Advertise;
import com.mivilix.bannermaker.model.BackgroundApi;
import com.mivilix.bannermaker.model.MainListBanner;
import com.mivilix.bannermaker.model.PosterInfo;
import com.mivilix.bannermaker.model.PosterWithList;
import com.mivilix.bannermaker.model.SuperCatMain;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The app's calls to its API. Every body is the encoded JSON of a request object
 * (AppUtils.encodeRequest); replies are JSON read through Gson.
 */
public class ApiService {

    public Api api;

    public interface Api {
        @POST("supercategories")
        Observable<SuperCatMain> getSuperCategories(@Body String body);

        @POST("mainbanners")
        Observable<MainListBanner> getMainBanners(@Body String body);

        /**
         * Combos reuse the MainListBanner reply type of mainbanners.
         */
        @POST("combos")
        Observable<MainListBanner> getPostersByLinkId(@Body String body);

        @POST("posters")
        Observable<PosterWithList> getPosters(@Body String body);

        @POST("poster")
        Observable<PosterInfo> getPosterDetail(@Body String body);

        @POST("stickers")
        Observable<Advertise.Sticker> getStickers(@Body String body);

        @POST("backgrounds")
        Observable<BackgroundApi> getBackgrounds(@Body String body);
    }

    /**
     * baseUrl must end in a slash or Retrofit's builder throws. The endpoint paths have no leading
     * slash, so they resolve under the base path.
     */
    public static ApiService create(String baseUrl) {
        ApiService service = new ApiService();
        // Converter order matters: Retrofit asks the factories in turn, and the scalars factory
        // claims String, so each body is sent as the raw encoded text. Gson would instead send it
        // as a quoted JSON string. Gson then converts the typed replies.
        service.api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Api.class);
        return service;
    }
}
