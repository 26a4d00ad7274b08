/*
 * Gathers the settings of one message through one-call setters, then e() builds a Jakarta Mail
 * session and MimeMessage from them, connects, sends, and leaves the Transport open for a() to
 * check and d() to close. Attachments are read into memory when added and kept for every later
 * send. Mail and I/O failures come back as cG, with the cause chain folded into the message. The
 * owner M gets a log line once the connection is up.
 */
package BrideNex;

import jakarta.activation.DataHandler;
import jakarta.mail.*;
import jakarta.mail.internet.*;
import jakarta.mail.util.ByteArrayDataSource;
import java.io.*;
import java.net.*;
import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.util.*;

/**
 * The SMTP client: keeps the settings of one message, then hands SMTP and MIME to Angus Mail.
 */
public class am {
  /**
   * Header values indexed by the numbers set through c, e and f. Index 0 is never read, because
   * e() writes a header only for values above 0, so each setting must stay within 0..3; for
   * example, 3 gives low, non-urgent and Company-Confidential.
   */
  private static final String[] IMPORTANCE = { null, "high", "normal", "low" };
  private static final String[] PRIORITY = { null, "normal", "urgent", "non-urgent" };
  private static final String[] SENSITIVITY = { null, "Personal", "Private", "Company-Confidential" };
  private final M owner;
  /**
   * Filled by both a() overloads and never cleared, so every later e() sends these parts again.
   */
  private final List<MimeBodyPart> attachments = new ArrayList<>();
  private int sslMode, port, timeout, proxyPort, proxyType, importance, priority, sensitivity;
  private String server, localAddress, recordFile, charset, proxyHost, proxyUser, proxyPassword;
  private String deliveryNotification, readReceipt, user, password, from, to, cc, bcc, subject, html, text, messageId;
  private boolean ipv6;
  private Transport transport;

  public am(M owner) { this.owner = owner; }
  public void g(int mode) { sslMode = mode; }
  public void j(String host) { server = host; }
  public void d(int port) { this.port = port; }
  public void i(String address) { localAddress = address; }
  public void h(int seconds) { timeout = seconds; }

  /** A Name=value setting; UseTempFile is taken as it comes, as the message is always kept in memory. */
  public void r(String setting) {
    int eq = setting.indexOf('=');
    // Splits at the first '=' and drops one quote at each end of the value: RecordToFile="out.eml"
    // gives recordtofile and out.eml. A setting without '=' throws StringIndexOutOfBoundsException
    // from substring(0, -1), and names other than the three below are ignored.
    String name = setting.substring(0, eq).toLowerCase(), value = setting.substring(eq + 1).replaceAll("^\"|\"$", "");
    if (name.equals("recordtofile")) {
      recordFile = value;
    } else if (name.equals("useipv6")) {
      ipv6 = Boolean.parseBoolean(value);
    } else if (name.equals("charset")) {
      charset = value;
    }
  }

  public void b() {
    proxyHost = proxyUser = proxyPassword = null;
    proxyPort = 0;
    proxyType = dw.R;
  }
  public void e(String host) { proxyHost = host; }
  public void b(int port) { proxyPort = port; }
  public void g(String user) { proxyUser = user; }
  public void f(String password) { proxyPassword = password; }
  public void a(int type) { proxyType = type; }
  public void c(int value) { importance = value; }
  public void e(int value) { priority = value; }
  public void f(int value) { sensitivity = value; }
  public void d(String address) { deliveryNotification = address; }
  public void n(String address) { readReceipt = address; }
  public void q(String user) { this.user = user; }
  public void m(String password) { this.password = password; }
  public void h(String address) { from = address; }
  public void o(String addresses) { to = addresses; }
  public void c(String addresses) { cc = addresses; }
  public void b(String addresses) { bcc = addresses; }
  public void p(String subject) { this.subject = subject; }
  public void k(String html) { this.html = html; }
  public void l(String text) { this.text = text; }

  public void a(String path) throws IOException, MessagingException {
    try (InputStream in = new FileInputStream(path)) {
      a(new File(path).getName(), in);
    }
  }

  public void a(String name, InputStream data) throws IOException, MessagingException {
    MimeBodyPart part = new MimeBodyPart();
    // ByteArrayDataSource reads the whole stream here, so the part holds the bytes and the caller
    // may close the stream afterwards. Every part is typed application/octet-stream.
    part.setDataHandler(new DataHandler(new ByteArrayDataSource(data, "application/octet-stream")));
    part.setFileName(name);
    attachments.add(part);
  }

  /** Connects and sends the message; the connection stays open. */
  public void e() {
    try {
      Properties props = new Properties();
      // Only dw.O opens SSL from the start. dw.N and dw.P upgrade with STARTTLS, and only dw.P
      // fails when the server doesn't offer it. Any other mode, such as dw.Q, gives plain SMTP.
      put(props, "ssl.enable", sslMode == dw.O);
      put(props, "starttls.enable", sslMode == dw.N || sslMode == dw.P);
      put(props, "starttls.required", sslMode == dw.P);
      put(props, "auth", user != null);
      put(props, "localaddress", localAddress);
      if (timeout > 0) {
        // Seconds become milliseconds, for example 30 to 30000, for both connecting and reading. A
        // value of 0 or less leaves the library defaults.
        put(props, "connectiontimeout", timeout * 1000);
        put(props, "timeout", timeout * 1000);
      }
      if (proxyHost != null && proxyType != dw.R) {
        // dw.S uses the mail.smtp.proxy.* properties and every other proxy type uses
        // mail.smtp.socks.*. A port of 0 is left out.
        String kind = proxyType == dw.S ? "proxy." : "socks.";
        put(props, kind + "host", proxyHost);
        put(props, kind + "port", proxyPort > 0 ? proxyPort : null);
        if (proxyType == dw.S) {
          put(props, "proxy.user", proxyUser);
          put(props, "proxy.password", proxyPassword);
        } else {
          // Both the SOCKS version and the default Authenticator are set for the whole JVM, not
          // only this session. dw.T picks version 4 and the other SOCKS types pick 5.
          System.setProperty("socksProxyVersion", proxyType == dw.T ? "4" : "5");
          if (proxyUser != null) {
            PasswordAuthentication login = new PasswordAuthentication(proxyUser,
                (proxyPassword == null ? "" : proxyPassword).toCharArray());
            Authenticator.setDefault(new Authenticator() {
              protected PasswordAuthentication getPasswordAuthentication() { return login; }
            });
          }
        }
      }
      Session session = Session.getInstance(props);
      MimeMessage msg = new MimeMessage(session);
      if (from != null) msg.setFrom(new InternetAddress(from));
      if (to != null) msg.setRecipients(Message.RecipientType.TO, to);
      if (cc != null) msg.setRecipients(Message.RecipientType.CC, cc);
      if (bcc != null) msg.setRecipients(Message.RecipientType.BCC, bcc);
      msg.setSubject(subject, charset);
      if (importance > 0) msg.setHeader("Importance", IMPORTANCE[importance]);
      if (priority > 0) msg.setHeader("Priority", PRIORITY[priority]);
      if (sensitivity > 0) msg.setHeader("Sensitivity", SENSITIVITY[sensitivity]);
      if (deliveryNotification != null) msg.setHeader("Return-Receipt-To", deliveryNotification);
      if (readReceipt != null && !readReceipt.isEmpty()) msg.setHeader("Disposition-Notification-To", readReceipt);
      // Without attachments the text becomes the message's own content. With attachments it goes
      // into a first body part, followed by the attachments in the order they were added. When
      // both are set, html wins.
      MimePart body = attachments.isEmpty() ? msg : new MimeBodyPart();
      body.setText(html != null ? html : text, charset, html != null ? "html" : "plain");
      if (!attachments.isEmpty()) {
        MimeMultipart parts = new MimeMultipart((BodyPart) body);
        for (MimeBodyPart part : attachments) parts.addBodyPart(part);
        msg.setContent(parts);
      }
      // Transport.sendMessage does not update headers itself, so saveChanges must run first. It
      // also sets the Message-ID that is read back after sending.
      msg.saveChanges();
      // With useipv6 the server name is resolved and its first IPv6 address is used. A name with
      // only IPv4 addresses raises UnknownHostException, which is reported as cG.
      String host = !ipv6 ? server : Arrays.stream(InetAddress.getAllByName(server)).filter(a -> a instanceof Inet6Address)
          .findFirst().orElseThrow(() -> new UnknownHostException("no IPv6 address for " + server)).getHostAddress();
      transport = session.getTransport("smtp");
      transport.connect(host, port, user, password);
      owner.a("Connected to " + server + ":" + port, null);
      transport.sendMessage(msg, msg.getAllRecipients());
      messageId = msg.getMessageID();
      if (recordFile != null) {
        try (OutputStream out = new FileOutputStream(recordFile)) {
          msg.writeTo(out);
        }
      }
    } catch (MessagingException | IOException x) {
      String message = x.getMessage();
      // Appends each cause's message unless the text already contains it. A message "A" with a
      // cause "B" becomes "A: B", while a cause repeating part of A adds nothing.
      for (Throwable cause = x.getCause(); cause != null; cause = cause.getCause()) {
        if (!message.contains(String.valueOf(cause.getMessage()))) message += ": " + cause.getMessage();
      }
      throw new cG(message);
    }
  }

  /**
   * Null values are skipped, so unset fields keep the library defaults. Booleans are written as
   * text, for example mail.smtp.auth=false.
   */
  private static void put(Properties props, String name, Object value) {
    if (value != null) props.put("mail.smtp." + name, value.toString());
  }

  public boolean a() { return transport != null && transport.isConnected(); }

  /**
   * Needs a prior e(), since transport is null until then.
   */
  public void d() {
    try {
      transport.close();
    } catch (MessagingException x) {
      throw new cG(x.getMessage());
    }
  }

  public String c() { return messageId; }
}
