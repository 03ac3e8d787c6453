// Stand-in for Phenotype's flag factory.
package unnamed;

public class FlagSource {
}
