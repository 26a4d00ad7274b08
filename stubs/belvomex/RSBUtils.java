// Stand-in for the RSB server: its conversions of input values.
package belvomex;

public class RSBUtils {
	public static long getAsLong(String value) {
		return Long.parseLong(value.trim());
	}

	public static boolean getAsBool(String value) {
		return "true".equalsIgnoreCase(value);
	}
}
