package unnamed;

import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

/** Convert objects to JSON request bodies. */
public final class JsonRequestBodyConverter<T> implements BodyConverter {
  public static final ContentType JSON_MEDIA_TYPE =
          ContentType.get("application/json; charset=UTF-8");
  public static final Charset UTF8 = Charset.forName("UTF-8");

  public final JsonMapper gson;
  public final JsonAdapter<T> adapter;

  public JsonRequestBodyConverter(JsonMapper gson, JsonAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override
  public Object convert(Object t){
    DataBuffer buffer = new DataBuffer();
    JsonStreamWriter jsonWriter =
            this.gson.newJsonWriter(new OutputStreamWriter(new BufferOutputStream(buffer), UTF8));
    adapter.write(jsonWriter, (T)t);
    jsonWriter.close();
    ContentType mediaType = JSON_MEDIA_TYPE;
    ByteSequence content = buffer.readByteSequence();
    return new ByteSequenceBody(content, mediaType);
  }
}
