/*
 * Adds nothing to SpacingToolFragment; every behaviour is inherited.
 */
package unnamed;

public class LetterSpacingFragment extends SpacingToolFragment {
}
