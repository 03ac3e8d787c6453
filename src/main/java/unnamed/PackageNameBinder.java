package unnamed;

import android.content.Context;

public final class PackageNameBinder implements ServiceCall {
        public final Context context;
        public final String name;

        public PackageNameBinder(Context context, String name) {
            this.context = context;
            this.name = name;
        }

        @Override
        public final void execute(RemoteService service) {
            Context context = this.context;
            String name = this.name;
            service.call(new ObjectWrapper<>(context), name, context.getPackageName());
        }
    }
