// Stand-in for the RSB server: the interface through which it calls an operation.
package belvomex;

public interface RSBOperation {
	String info();

	void exec(RSBContext context);
}
