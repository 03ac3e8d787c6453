package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class DataBinder {
    public static BindingMapper mapper;

    static {
        mapper = new BindingMapperImpl();
    }

    public static BindingComponent defaultComponent;

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(BindingComponent component, View root, int layoutId) {
        return (T) mapper.createBinding(component, root, layoutId);
    }
}
