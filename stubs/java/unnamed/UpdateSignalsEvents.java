// Stand-in for Google Mobile Ads' update-signals event triple.
package unnamed;

public class UpdateSignalsEvents {
    public UpdateSignalsEvents(RequestEvent willUpdate, RequestEvent didUpdate, RequestEvent failedToUpdate) {
    }
}
