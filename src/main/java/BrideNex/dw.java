/*
 * Holds the names and descriptions of the connection inputs, plus the numbers am tests against: N
 * to Q for how SSL starts and R to U for the proxy, where R means no proxy.
 */
package BrideNex;

/**
 * Connection settings shared by the operations: input names, SSL start modes and proxy types.
 */
public class dw {
  public static final String v = "proxytype", w = "proxyserver", x = "proxyport", y = "proxyuser", z = "proxypassword";
  public static final int N = 0, O = 1, P = 2, Q = 3;
  public static final int R = 0, S = 1, T = 2, U = 3;

  public static final String r = "<input name=sslmode desc='How SSL is started.' values='AUTOMATIC,IMPLICIT,EXPLICIT,NONE'/>";
  public static final String t = "<input name=" + v + " desc='The type of the proxy.' values='NONE,TUNNEL,SOCKS4,SOCKS5' default='NONE'/>";
  public static final String c = "<input name=" + w + " desc='Host name or IP address of the proxy.'/>"
      + "<input name=" + x + " desc='The port of the proxy.'/>";

  /**
   * Wraps the service name in an rsb:service tag.
   */
  public static String a(String service) {
    return "<rsb:service name='" + service + "'/>";
  }
}
