/*
 * Wraps a Matcher: a() finds the next match and a(replacement) replaces every match.
 */
package BrideNex;

import java.util.regex.Matcher;

class dP {
  private final Matcher m;

  dP(String text, Matcher m) {
    this.m = m;
  }

  boolean a() {
    return m.find();
  }

  String a(String replacement) {
    return m.replaceAll(replacement);
  }
}
