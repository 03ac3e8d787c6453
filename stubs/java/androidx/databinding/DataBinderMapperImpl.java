// Stand-in for the generated DataBinderMapperImpl; no layout is mapped here, so every id gives null as for an unknown layout.
package androidx.databinding;

import android.view.View;

public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return null;
    }
}
