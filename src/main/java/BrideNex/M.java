package BrideNex;

/**
 * What the SMTP client needs of its owner: a log.
 */
public interface M {
  void a(String message, Throwable error);
}
