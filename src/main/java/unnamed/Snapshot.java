/*
 * An immutable holder for a long value and three sections. Through SectionProvider it hands out
 * the second and third sections, while the value and the first section are reachable only as
 * public final fields.
 */
package unnamed;

public class Snapshot implements SectionProvider {
    public final long value;
    public final FirstSection firstSection;
    public final SecondSection secondSection;
    public final ThirdSection thirdSection;

    // The two trailing int arguments are accepted but not stored.
    public Snapshot(long value, FirstSection firstSection, SecondSection secondSection, ThirdSection thirdSection, int ignoredFirst, int ignoredSecond) {
        this.value = value;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
    }

    @Override
    public SecondSection getSecondSection() {
        return this.secondSection;
    }

    @Override
    public ThirdSection getThirdSection() {
        return this.thirdSection;
    }
}
