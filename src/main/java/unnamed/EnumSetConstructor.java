package unnamed;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

public class EnumSetConstructor implements ObjectConstructor {
    public final Type type;

    /**
     * The ConstructorConstructor argument is not stored; only the type is kept.
     */
    public EnumSetConstructor(ConstructorConstructor constructorConstructor, Type type) {
        this.type = type;
    }

    @Override
    public Object construct() {
        Type type = this.type;
        // For example, EnumSet<Day> yields EnumSet.noneOf(Day.class). A raw EnumSet, or a type
        // argument that is not a plain Class such as a wildcard, ends in ParseFailure.
        if (type instanceof ParameterizedType) {
            Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (elementType instanceof Class) {
                return EnumSet.noneOf((Class) elementType);
            }
            throw new ParseFailure(new StringBuilder("Invalid EnumSet type: ").append(this.type.toString()).toString());
        }
        throw new ParseFailure(new StringBuilder("Invalid EnumSet type: ").append(this.type.toString()).toString());
    }
}
