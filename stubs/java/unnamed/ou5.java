// Stand-in for RxJava 2's internal Functions (d = emptyConsumer(), c = EMPTY_ACTION) under the name ImageCropFragment uses.
package unnamed;

public class ou5 {
    public static final gu5<Object> d = value -> {
    };
    public static final fu5 c = () -> {
    };
}
