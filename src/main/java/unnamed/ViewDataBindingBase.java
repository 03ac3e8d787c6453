/*
 * Base for a font row's data binding. It keeps the row's AppCompatTextView in a final field and
 * passes the standard binding arguments on to ViewDataBinding.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of the adapter_font row: its txt_font view.
 */
public abstract class ViewDataBindingBase extends ViewDataBinding {
    public final AppCompatTextView txtFont;

    protected ViewDataBindingBase(Object bindingComponent, View root, int localFieldCount, AppCompatTextView txtFont) {
        super(bindingComponent, root, localFieldCount);
        this.txtFont = txtFont;
    }
}
