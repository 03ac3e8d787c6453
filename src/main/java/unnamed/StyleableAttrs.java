package unnamed;

import com.mivilix.bannermaker.R;

public final class StyleableAttrs {
    public static final int[] BottomToolView = R.styleable.BottomToolView;
}
