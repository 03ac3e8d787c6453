// Stand-in for Gson's ObjectConstructor.
package unnamed;

public interface Creator {
    Object create();
}
