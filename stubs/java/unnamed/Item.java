// Stand-in for an element of a library's immutable item array (owner unknown).
package unnamed;

public class Item {
}
