// Stand-in for the measurement SDK's flags implementation.
package unnamed;

public class MeasurementFlags implements ProtoSettings {
}
