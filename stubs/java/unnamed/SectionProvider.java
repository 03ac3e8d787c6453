// Stand-in for Crashlytics' settings data sections.
package unnamed;

public interface SectionProvider {
    SecondSection getSecondSection();

    ThirdSection getThirdSection();
}
