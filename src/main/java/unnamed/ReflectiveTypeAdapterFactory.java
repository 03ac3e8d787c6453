package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds an adapter that maps declared fields, including those of superclasses, to JSON names by
 * reflection.
 */
public final class ReflectiveTypeAdapterFactory implements TypeAdapterFactory {
    public final FieldAccessor accessor = FieldAccessor.INSTANCE;
    public final ObjectFactories constructorConstructor;
    public final FieldNamer fieldNamingPolicy;
    public final GsonExcluder excluder;
    public final JsonAdapterFactory jsonAdapterFactory;

    public ReflectiveTypeAdapterFactory(ObjectFactories constructorConstructor, FieldNamer fieldNamingPolicy, GsonExcluder excluder, JsonAdapterFactory jsonAdapterFactory) {
        this.constructorConstructor = constructorConstructor;
        this.fieldNamingPolicy = fieldNamingPolicy;
        this.excluder = excluder;
        this.jsonAdapterFactory = jsonAdapterFactory;
    }

    // true when the field is kept for the given direction
    public boolean excludeField(Field field, boolean serialize) {
        // Any one failed check excludes the field for this direction.
        GsonExcluder excluder = this.excluder;
        Class type = field.getType();
        boolean excludedClass = excluder.isExcludedClass(type);
        if (!excludedClass && !excluder.isExcludedByStrategy(type, serialize)) {
            boolean excluded;
            // A field is dropped if it has an excluded modifier, falls outside the version range
            // (-1.0 turns that check off), is synthetic, has an inner class type while inner
            // classes are off, or has an anonymous or local type.
            if ((excluder.modifiers & field.getModifiers()) == 0
                    && (excluder.version == -1.0d || excluder.isValidVersion(field.getAnnotation(SinceVersion.class), field.getAnnotation(UntilVersion.class)))
                    && !field.isSynthetic()
                    && (excluder.serializeInnerClasses || !excluder.isInnerClass(field.getType()))
                    && !excluder.isAnonymousOrLocal(field.getType())) {
                excluded = false;
                // Rules differ per direction. The first rule that skips the field ends the scan.
                List<FieldExclusionRule> list = serialize ? excluder.serializationStrategies : excluder.deserializationStrategies;
                if (!list.isEmpty()) {
                    FieldInfo fieldAttributes = new FieldInfo(field);
                    Iterator<FieldExclusionRule> it = list.iterator();
                    while (it.hasNext()) {
                        if (it.next().shouldSkipField(fieldAttributes)) {
                            excluded = true;
                            break;
                        }
                    }
                }
            } else {
                excluded = true;
            }
            if (!excluded) {
                return true;
            }
        }
        return false;
    }

    @Override
    public <T> JsonTypeAdapter<T> create(JsonMapper gson, TypeRef<T> typeRef) {
        Class cls = typeRef.rawType;
        // Primitive classes are not Object subclasses, so another factory must handle them.
        if (!Object.class.isAssignableFrom(cls)) {
            return null;
        }
        ObjectFactory<T> factory = this.constructorConstructor.get(typeRef);
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // Interfaces declare no instance fields, so the adapter gets an empty field map.
        if (cls.isInterface()) {
            return new Adapter<>(factory, linkedHashMap);
        }
        Type type = typeRef.type;
        TypeRef currentType = typeRef;
        // Walks up the superclasses and resolves each field's generic type against the subtype.
        // For example, List<T> in Base<T> becomes List<String> for Sub extends Base<String>.
        while (cls != Object.class) {
            Field[] declaredFields = cls.getDeclaredFields();
            int length = declaredFields.length;
            int i = 0;
            while (i < length) {
                Field field = declaredFields[i];
                // The two directions are checked separately, so a field may be read-only or
                // write-only.
                boolean serialize = excludeField(field, true);
                boolean deserialize = excludeField(field, false);
                if (serialize || deserialize) {
                    // Made accessible once here so that read and write can get and set private
                    // fields.
                    this.accessor.makeAccessible(field);
                    Type fieldType = TypeUtils.resolve(currentType.type, cls, field.getGenericType());
                    Alias alias = field.getAnnotation(Alias.class);
                    List<String> list;
                    if (alias == null) {
                        list = Collections.singletonList(this.fieldNamingPolicy.translateName(field));
                    } else {
                        String value = alias.value();
                        String[] alternates = alias.alternate();
                        // With alternates the list is [value, alternates...]. For example, value
                        // "a" with alternate "b" gives ["a", "b"].
                        if (alternates.length == 0) {
                            list = Collections.singletonList(value);
                        } else {
                            list = new ArrayList<>(alternates.length + 1);
                            list.add(value);
                            for (String alternate : alternates) {
                                list.add(alternate);
                            }
                        }
                    }
                    boolean first = true;
                    BoundField boundField = null;
                    for (String str : list) {
                        if (!first) {
                            // Only the first name is written. Alternates are accepted when reading
                            // only.
                            serialize = false;
                        }
                        BoundField previous = boundField;
                        TypeRef fieldTypeRef = new TypeRef<>(fieldType);
                        Class rawFieldType = fieldTypeRef.rawType;
                        boolean isPrimitive = PrimitiveTypes.WRAPPERS.containsKey(rawFieldType);
                        JsonAdapter annotation = field.getAnnotation(JsonAdapter.class);
                        JsonTypeAdapter<?> adapter = null;
                        // An annotated adapter takes priority. jsonAdapterPresent later stops
                        // runtime-type wrapping.
                        if (annotation != null) {
                            adapter = this.jsonAdapterFactory.getAdapter(this.constructorConstructor, gson, fieldTypeRef, annotation);
                        }
                        boolean jsonAdapterPresent = adapter != null;
                        if (adapter == null) {
                            adapter = gson.getAdapter(fieldTypeRef);
                        }
                        // put returns the entry this name displaced. The first such clash is kept
                        // for the error below.
                        boundField = (BoundField) linkedHashMap.put(str, new ReflectiveBoundField(this, str, serialize, deserialize, field, jsonAdapterPresent, adapter, gson, fieldTypeRef, isPrimitive));
                        boundField = previous != null ? previous : boundField;
                        first = false;
                    }
                    // Any duplicate name, including one between a class and its superclass, fails
                    // the whole type.
                    if (boundField != null) {
                        throw new IllegalArgumentException(type + " declares multiple JSON fields named " + boundField.name);
                    }
                }
                i++;
            }
            // Moves to the superclass, with its type arguments resolved from the current type.
            currentType = new TypeRef<>(TypeUtils.resolve(currentType.type, cls, cls.getGenericSuperclass()));
            cls = currentType.rawType;
        }
        return new Adapter<>(factory, linkedHashMap);
    }

    public abstract static class BoundField {
        public final String name;
        public final boolean serialized;
        public final boolean deserialized;

        public BoundField(String str, boolean serialized, boolean deserialized) {
            this.name = str;
            this.serialized = serialized;
            this.deserialized = deserialized;
        }
    }

    public static final class Adapter<T> extends JsonTypeAdapter<T> {
        public final ObjectFactory<T> instanceCreator;
        public final Map<String, BoundField> boundFields;

        @Override
        public T read(JsonInput in) {
            // A JSON null yields null without calling the factory.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            // The instance is created before any field is read, so an absent field keeps its
            // constructed value.
            T instance = this.instanceCreator.create();
            try {
                in.beginObject();
                while (in.hasNext()) {
                    BoundField boundField = this.boundFields.get(in.nextName());
                    // Unknown names and serialize-only fields are skipped, not rejected.
                    if (boundField != null && boundField.deserialized) {
                        ReflectiveBoundField reflectiveField = (ReflectiveBoundField) boundField;
                        Object read = reflectiveField.typeAdapter.read(in);
                        // A JSON null for a primitive field is ignored, so the field keeps its
                        // default.
                        if (!(read == null && reflectiveField.isPrimitive)) {
                            reflectiveField.field.set(instance, read);
                        }
                    } else {
                        in.skipValue();
                    }
                }
            } catch (IllegalStateException e) {
                // Malformed structure is reported as a JSON format error.
                throw new JsonFormatException(e);
            } catch (IllegalAccessException e2) {
                // Fields were made accessible in create, so this case is treated as impossible.
                throw new AssertionError(e2);
            }
            in.endObject();
            return instance;
        }

        @Override
        public void write(JsonOutput out, T t) {
            if (t == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            try {
                Iterator<BoundField> it = this.boundFields.values().iterator();
                while (true) {
                    boolean write = true;
                    if (it.hasNext()) {
                        BoundField next = it.next();
                        ReflectiveBoundField checked = (ReflectiveBoundField) next;
                        // A field holding the object itself is skipped, which stops direct
                        // self-recursion.
                        if (!checked.serialized || checked.field.get(t) == t) {
                            write = false;
                        }
                        if (write) {
                            out.name(next.name);
                            ReflectiveBoundField reflectiveField = (ReflectiveBoundField) next;
                            // Without an annotated adapter, the value goes through a wrapper that
                            // can pick the adapter for its runtime class.
                            Object obj = reflectiveField.field.get(t);
                            (reflectiveField.jsonAdapterPresent ? reflectiveField.typeAdapter : new RuntimeTypeWrapper<>(reflectiveField.context, reflectiveField.typeAdapter, reflectiveField.fieldType.type)).write(out, obj);
                        }
                    } else {
                        out.endObject();
                        return;
                    }
                }
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }

        public Adapter(ObjectFactory<T> instanceCreator, Map<String, BoundField> map) {
            this.instanceCreator = instanceCreator;
            this.boundFields = map;
        }
    }
}
