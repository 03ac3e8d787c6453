package unnamed;

import com.google.gson.internal.ConstructorConstructor;

import java.util.LinkedHashMap;

public class LinkedMapSupplier implements Creator {
    public LinkedMapSupplier(final ConstructorConstructor constructorConstructor) {

    }

    @Override
    public Object create() {
        return new LinkedHashMap<>();
    }
}
