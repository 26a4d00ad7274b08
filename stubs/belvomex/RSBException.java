// Stand-in for the RSB server: the error an operation reports to it.
package belvomex;

public class RSBException extends RuntimeException {
	public RSBException(String message, String detail) {
		super(message + ": " + detail);
	}
}
