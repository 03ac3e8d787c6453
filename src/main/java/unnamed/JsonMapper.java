package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The app's one Gson: a field's JSON name is its @Alias value when it has one, else the field name.
 */
public class JsonMapper {

    public static final Gson GSON = new GsonBuilder().setFieldNamingStrategy(field -> {
        Alias alias = field.getAnnotation(Alias.class);
        return alias != null ? alias.value() : field.getName();
    }).create();

    public String toJson(Object src) {
        return GSON.toJson(src);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return GSON.fromJson(json, classOfT);
    }
}
