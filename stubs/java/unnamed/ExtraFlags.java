// Stand-in for a Google flags interface (Phenotype-style).
package unnamed;

public interface ExtraFlags {
}
