package unnamed;

import com.mivilix.bannermaker.R;

public final class Styleable {
    public static final int[] OpacityPicker = R.styleable.OpacityPicker;
}
