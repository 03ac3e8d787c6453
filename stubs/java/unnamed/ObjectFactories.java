// Stand-in for Gson's ConstructorConstructor as the EnumSet copy names it.
package unnamed;

public class ObjectFactories {
}
