/*
 * Gson object constructor that returns a new empty LinkedHashMap on each construct call, so
 * entries keep insertion order.
 */
package unnamed;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.util.LinkedHashMap;

public class LinkedMapSupplier implements ObjectConstructor {
    public LinkedMapSupplier(final ConstructorConstructor constructorConstructor) {

    }

    @Override
    public Object construct() {
        return new LinkedHashMap<>();
    }
}
