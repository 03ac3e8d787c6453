// Stand-in for ConstraintLayout's ConstraintSet under the name MaskImageAc uses (clone, dimension ratio, apply) and its constraint table (a): delegates to ConstraintSet.
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import java.util.HashMap;
import java.util.Map;

public class j6 {
    public final ConstraintSet set = new ConstraintSet();
    public final HashMap<Integer, a> a = new HashMap<>();

    public static class a {
        public int l = -1;
        public int m = -1;
        public int p = -1;
    }

    public void c(ConstraintLayout layout) {
        set.clone(layout);
    }

    public void g(int viewId, String ratio) {
        set.setDimensionRatio(viewId, ratio);
    }

    public void a(ConstraintLayout layout) {
        for (Map.Entry<Integer, a> entry : a.entrySet()) {
            int id = entry.getKey();
            a constraint = entry.getValue();
            if (constraint.m != -1) set.connect(id, ConstraintSet.TOP, constraint.m, ConstraintSet.BOTTOM);
        }
        set.applyTo(layout);
    }
}
