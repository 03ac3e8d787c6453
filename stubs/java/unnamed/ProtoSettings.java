// Stand-in for the measurement SDK's flags interface.
package unnamed;

public interface ProtoSettings {
}
