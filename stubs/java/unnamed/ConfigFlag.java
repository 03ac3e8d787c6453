// Stand-in for Phenotype's PhenotypeFlag base.
package unnamed;

/**
 * Drops the default Phenotype keeps.
 */
public abstract class ConfigFlag {
    public final String name;

    public ConfigFlag(FlagSource source, String name, Object defaultValue, Object unused) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract Object castValue(Object value);
}
