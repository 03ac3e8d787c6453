package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class BackgroundSchedulers {
    public static final Scheduler io = Schedulers.io();
}
