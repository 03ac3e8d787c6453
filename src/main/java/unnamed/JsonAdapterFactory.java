package unnamed;

/**
 * A type adapter factory that looks for {@link JsonAdapter @JsonAdapter} annotations on the
 * targeted class.
 */
public final class JsonAdapterFactory implements TypeAdapterFactory {
  public final ConstructorConstructor constructors;

  public JsonAdapterFactory(ConstructorConstructor constructors) {
    this.constructors = constructors;
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> targetType) {
    JsonAdapter annotation = targetType.rawType.getAnnotation(JsonAdapter.class);
    // Returning null tells Gson this factory does not handle the type, so the next factory is
    // tried.
    if (annotation == null) {
      return null;
    }
    return (TypeAdapter<T>) createAdapter(constructors, gson, targetType, annotation);
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  public TypeAdapter<?> createAdapter(ConstructorConstructor constructors, Gson gson,
      TypeToken<?> type, JsonAdapter annotation) {
    Class<?> value = annotation.value();
    TypeAdapter<?> typeAdapter;
    // The class named in the annotation is instantiated through the shared constructor lookup.
    Object instance = constructors.get(new TypeToken<>(value)).create();
    if (instance instanceof TypeAdapter) {
      typeAdapter = (TypeAdapter<?>) instance;
    } else if (instance instanceof TypeAdapterFactory) {
      // A factory may return null. That null skips the null-safe wrap and is returned as is.
      typeAdapter = ((TypeAdapterFactory) instance).create(gson, type);
    } else if (instance instanceof JsonSerializer
        || instance instanceof JsonDeserializer) {
      // A class that implements only one of the two leaves the other null. The tree adapter
      // receives both values either way.
      JsonSerializer<?> serializer = instance instanceof JsonSerializer
          ? (JsonSerializer<?>) instance : null;
      JsonDeserializer<?> deserializer = instance instanceof JsonDeserializer
          ? (JsonDeserializer<?>) instance : null;
      typeAdapter = new TreeTypeAdapter(serializer, deserializer, gson, type, null);
    } else {
      throw new IllegalArgumentException("Invalid attempt to bind an instance of "
          + instance.getClass().getName() + " as a @JsonAdapter for " + type.toString()
          + ". @JsonAdapter value must be a TypeAdapter, TypeAdapterFactory,"
          + " JsonSerializer or JsonDeserializer.");
    }
    // With nullSafe set, the wrapper handles null values before they reach the adapter.
    if (typeAdapter != null && annotation.nullSafe()) {
      typeAdapter = new NullSafeTypeAdapter(typeAdapter);
    }
    return typeAdapter;
  }
}
