/*
 * Adds nothing to LetterSpacingFragment, so it behaves as that class does.
 */
package unnamed;

public class LineSpacingFragment extends LetterSpacingFragment {
}
