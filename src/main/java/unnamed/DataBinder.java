/*
 * Holds one process-wide data binding mapper and uses it to turn a view hierarchy into its
 * generated binding for a layout id.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinder {
    public static DataBinderMapper mapper;

    static {
        // Built once when the class loads, so every bind call shares this mapper.
        mapper = new DataBinderMapperImpl();
    }

    public static DataBindingComponent defaultComponent;

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
        return (T) mapper.getDataBinder(component, root, layoutId);
    }
}
