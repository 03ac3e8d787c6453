package unnamed;

import com.google.gson.Gson;

/**
 * The app's one Gson: a field's JSON name is its @SerializedName value when it has one, else the
 * field name.
 */
public class JsonMapper {

    public static final Gson GSON = new Gson();

    public String toJson(Object src) {
        return GSON.toJson(src);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return GSON.fromJson(json, classOfT);
    }
}
