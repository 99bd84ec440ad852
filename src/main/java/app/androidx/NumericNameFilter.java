/*
 * Accepts only names made entirely of the digits 0 to 9, so "1234" passes while "12a" and the
 * empty string do not.
 */
package app.androidx;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class NumericNameFilter implements FilenameFilter {
  private Pattern digitsPattern = Pattern.compile("^[0-9]+$");

  @Override
  public boolean accept(File dir, String name) {
    Matcher m = digitsPattern.matcher(name);
    return m.matches();
  }
}
