/*
 * Gives operations a shared stderr log and the markup that describes four common inputs: timeout,
 * recordtofile, proxyuser and proxypassword.
 */
package BrideNex;

import belvomex.RSBContext;

/**
 * Base of the operations: holds the context of the running operation and logs.
 */
public class V {
  public static final String a = "<input name=timeout desc='The timeout of the connection in seconds.'/>";
  public static final String b = "<input name=recordtofile desc='A file to write the message sent to.'/>";
  /**
   * The names come from dw.y and dw.z, so they stay in step with dw.
   */
  public static final String c = "<input name=" + dw.y + " desc='The user name to present to the proxy.'/>";
  public static final String e = "<input name=" + dw.z + " desc='The password to present to the proxy.'/>";

  protected RSBContext g;

  public void a(String message, Throwable error) {
    System.err.println(message + (error == null ? "" : " " + error));
  }
}
