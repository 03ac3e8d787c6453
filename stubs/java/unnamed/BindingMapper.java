// Stand-in for the AndroidX data-binding runtime's DataBinderMapper.
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BindingMapper {
    public abstract ViewDataBinding createBinding(BindingComponent component, View view, int layoutId);
}
