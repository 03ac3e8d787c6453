package unnamed;

import java.util.List;

public final class ListProvider implements Factory {
        public static final ListProvider INSTANCE = new ListProvider();

        @Override
        public final Object get() {
            // A null default list fails the check below instead of being returned.
            List<String> list = StringLists.getDefault();
            AppUtils.checkNotNull(list, "Cannot return null from a non-@Nullable @Provides method");
            return list;
        }
    }
