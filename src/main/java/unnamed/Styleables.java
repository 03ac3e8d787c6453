package unnamed;

import com.mivilix.bannermaker.R;

public final class Styleables {
    public static final int[] IconToolView = R.styleable.IconToolView;
}
