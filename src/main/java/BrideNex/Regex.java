/*
 * Wraps java.util.regex with an option bitmask: 1 adds DOTALL, 2 MULTILINE and 4 CASE_INSENSITIVE.
 * matcher hands the text and Matcher to dP. replace returns the input untouched when dP.a() is
 * false.
 */
package BrideNex;

import java.util.regex.Pattern;

class Regex {
  private int flags = 0;
  private Pattern pattern = null;

  public Regex(String pattern) {
    this(pattern, 0);
  }

  public Regex(String pattern, int options) {
    flags = 0;
    // Bits combine, so options 5 gives DOTALL plus CASE_INSENSITIVE.
    if ((options & 1) == 1) {
      flags |= Pattern.DOTALL;
    }
    if ((options & 2) == 2) {
      flags |= Pattern.MULTILINE;
    }

    if ((options & 4) == 4) {
      flags |= Pattern.CASE_INSENSITIVE;
    }
    this.pattern = Pattern.compile(pattern, flags);
  }

  public dP matcher(String textToSearch) {
    return new dP(textToSearch, pattern.matcher(textToSearch));
  }

  public static String replace(String input, String pattern, String replace) {
    Regex r = new Regex(pattern);
    dP matcher = r.matcher(input);
    if (!matcher.a()) {
      return input;
    } else {
      return matcher.a(replace);
    }
  }
}
