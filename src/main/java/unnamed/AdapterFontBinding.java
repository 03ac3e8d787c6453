/*
 * Binds one inflated font row: ViewDataBinding.mapBindings splits the view tree into the root
 * ConstraintLayout at slot 0 and a text view at slot 1, and both go to the base class. There are
 * no bound variables, so the dirty flag is the only state: the constructor sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AdapterFontBinding extends ViewDataBindingBase {

  public static final SparseIntArray VIEW_INDEX_MAP;
  static {
    VIEW_INDEX_MAP = new SparseIntArray();
    // Value 1 is the array slot that the constructor casts to the text view.
    VIEW_INDEX_MAP.put(com.mivilix.bannermaker.R.id.txt_font, 1);
  }

  public final ConstraintLayout rootLayout;
  public long dirtyFlags = -1L;

  private static Object[] mapBindings(DataBindingComponent bindingComponent, View root) {
    // Two slots: the root at index 0 and txt_font at index 1.
    Object[] bindings = new Object[2];
    ViewDataBinding.mapBindings(bindingComponent, root, bindings, VIEW_INDEX_MAP, true);
    return bindings;
  }

  public AdapterFontBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root));
  }

  private AdapterFontBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (AppCompatTextView) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag("layout/adapter_font_0");
    root.setTag(com.mivilix.bannermaker.R.id.dataBinding, this);
    synchronized(this) {
        dirtyFlags = 1L;
    }
    requestRebind();
  }
  @Override
  public void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0L) {
            return true;
        }
    }
    return false;
  }
}
