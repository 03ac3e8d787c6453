// Stand-in for a Google flags implementation (Phenotype-style).
package unnamed;

public class ExtraFlagsImpl implements ExtraFlags {
}
