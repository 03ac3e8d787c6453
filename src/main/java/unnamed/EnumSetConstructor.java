package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

public class EnumSetConstructor implements Creator {
    public final Type type;

    public EnumSetConstructor(ObjectFactories factories, Type type) {
        this.type = type;
    }

    @Override
    public Object create() {
        Type type = this.type;
        if (type instanceof ParameterizedType) {
            Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (type2 instanceof Class) {
                return EnumSet.noneOf((Class) type2);
            }
            throw new ParseFailure(TextUtil.newBuilder("Invalid EnumSet type: ").append(this.type.toString()).toString());
        }
        throw new ParseFailure(TextUtil.newBuilder("Invalid EnumSet type: ").append(this.type.toString()).toString());
    }
}
