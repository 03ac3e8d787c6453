// Stand-in for the generated DataBinderMapperImpl; no layout is mapped here, so every id gives null as for an unknown layout.
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class BindingMapperImpl extends BindingMapper {
    @Override
    public ViewDataBinding createBinding(BindingComponent component, View view, int layoutId) {
        return null;
    }
}
