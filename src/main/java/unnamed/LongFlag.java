/*
 * Holds a long-valued config flag. castValue keeps a Long as is and parses a String with
 * Long.parseLong. Any other object, or a String that does not parse, is logged under the tag
 * PhenotypeFlag and gives null.
 */
package unnamed;

import android.util.Log;

public final class LongFlag extends ConfigFlag {
  public LongFlag(FlagSource source, String name, Long defaultValue) {
    super(source, name, defaultValue, null);
  }

  @Override
  public final Object castValue(Object object) {
    if (object instanceof Long) {
      return (Long) object;
    }
    if (object instanceof String) {
      try {
        long l = Long.parseLong((String) object);
        return l;
      } catch (NumberFormatException numberFormatException) {
        // falls through to the error log below
      }
    }
    String flagName = this.getName();
    String valueText = String.valueOf(object);
    // sizeHint, plus the length of the value text, sizes the buffer that join fills.
    int extra = QueryBuilder.sizeHint(flagName, 25);
    Log.e("PhenotypeFlag", QueryBuilder.join(valueText.length() + extra, "Invalid long value for ", flagName, ": ", valueText));
    return null;
  }
}
