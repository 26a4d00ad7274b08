/*
 * Runs SendMessage end to end against GreenMail servers through RSBContext.run and checks what
 * arrives. It covers addresses, subject, body and attachments, the extra headers, implicit SSL
 * chosen by mode and by port, and the errors for a missing body and a wrong password.
 */
package belvomex.bridenex;

import static org.junit.jupiter.api.Assertions.*;

import belvomex.RSBContext;
import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetup;
import com.icegreen.greenmail.util.ServerSetupTest;
import jakarta.mail.Multipart;
import jakarta.mail.internet.MimeMessage;
import java.nio.file.*;
import java.util.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

class SendMessageTest {
  /**
   * One account, with address user@localhost, login user and password secret, matching the
   * defaults that send adds.
   */
  static GreenMailConfiguration user = GreenMailConfiguration.aConfig().withUser("user@localhost", "user", "secret");
  @RegisterExtension
  static GreenMailExtension mail = new GreenMailExtension(new ServerSetup[] { ServerSetup.SMTP, ServerSetupTest.SMTPS }).withConfiguration(user);
  @RegisterExtension
  static GreenMailExtension mail465 = new GreenMailExtension(ServerSetup.SMTPS).withConfiguration(user);

  /** A certificate for localhost, which GreenMail's SMTPS presents and the JVM trusts. */
  @BeforeAll
  static void certificate() throws Exception {
    String store = Files.createTempDirectory("tls") + "/localhost.p12";
    // waitFor blocks until keytool has written the store, which then serves as both GreenMail's
    // key store and the JVM's trust store, so the self-signed certificate is accepted.
    new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "RSA", "-alias", "localhost",
        "-dname", "CN=localhost", "-ext", "SAN=dns:localhost", "-storepass", "secret", "-keystore", store).start().waitFor();
    System.setProperty("greenmail.tls.keystore.file", store);
    System.setProperty("greenmail.tls.keystore.password", "secret");
    System.setProperty("javax.net.ssl.trustStore", store);
    System.setProperty("javax.net.ssl.trustStorePassword", "secret");
  }

  static RSBContext send(String... inputs) throws Exception {
    // an input given here comes first, before the usual value that follows it
    List<String> args = new ArrayList<>(List.of(SendMessage.class.getName()));
    args.addAll(List.of(inputs));
    args.addAll(List.of("smtpserver=localhost", "user=user", "password=secret", "subject=Hi"));
    return RSBContext.run(args.toArray(new String[0]));
  }

  @Test
  void sendsMessageWithAttachments() throws Exception {
    Path file = Files.writeString(Files.createTempFile("note", ".txt"), "file body");
    RSBContext result = send("from=me@localhost", "to=a@localhost,b@localhost", "cc=c@localhost", "bcc=d@localhost",
        "text=hello", "attachment=" + file, "attachment=data.bin", "attachmentData=", "attachmentData=aGVsbG8gZGF0YQ==");
    MimeMessage[] got = mail.getReceivedMessages();
    // GreenMail keeps one copy per recipient, so a, b, c and d give 4.
    assertEquals(4, got.length);
    MimeMessage msg = got[0];
    assertEquals(result.outputs.get("messageid"), msg.getMessageID());
    assertEquals("Hi", msg.getSubject());
    assertEquals("me@localhost", msg.getFrom()[0].toString());
    assertEquals("a@localhost, b@localhost", msg.getHeader("To", ","));
    assertEquals("c@localhost", msg.getHeader("Cc", ","));
    // Bcc received the message, but its header is not delivered.
    assertNull(msg.getHeader("Bcc"));
    assertNull(msg.getHeader("Importance"));
    Multipart parts = (Multipart) msg.getContent();
    assertEquals("hello", parts.getBodyPart(0).getContent());
    // The parts after the text follow the order in which the attachments were given.
    assertEquals(file.getFileName().toString(), parts.getBodyPart(1).getFileName());
    assertEquals("file body", new String(parts.getBodyPart(1).getInputStream().readAllBytes()));
    assertEquals("data.bin", parts.getBodyPart(2).getFileName());
    assertEquals("hello data", new String(parts.getBodyPart(2).getInputStream().readAllBytes()));
  }

  @Test
  void setsHeadersOfImportancePrioritySensitivityAndReceipts() throws Exception {
    send("to=a@localhost", "html=<b>hi</b>", "importance=LOW", "priority=NONURGENT", "sensitivity=COMPANYCONFIDENTIAL",
        "readreceipt=r@localhost", "deliverynotification=n@localhost");
    MimeMessage msg = mail.getReceivedMessages()[0];
    // With no from input, the expected sender is the login name.
    assertEquals("user", msg.getFrom()[0].toString());
    // There are no attachments, so the html is the message's own content.
    assertTrue(msg.isMimeType("text/html"));
    // Each of these values is the last entry of am's header tables.
    assertEquals("low", msg.getHeader("Importance", ","));
    assertEquals("non-urgent", msg.getHeader("Priority", ","));
    assertEquals("Company-Confidential", msg.getHeader("Sensitivity", ","));
    assertEquals("r@localhost", msg.getHeader("Disposition-Notification-To", ","));
    assertEquals("n@localhost", msg.getHeader("Return-Receipt-To", ","));
  }

  @Test
  void sendsOverImplicitSsl() throws Exception {
    send("smtpport=3465", "sslmode=implicit", "to=a@localhost", "text=secure");
    assertEquals("secure", mail.getReceivedMessages()[0].getContent().toString().trim());
    // No sslmode is given here, so the test expects port 465 alone to bring in implicit SSL and
    // reach mail465.
    send("smtpport=465", "to=a@localhost", "text=by port");
    assertEquals("by port", mail465.getReceivedMessages()[0].getContent().toString().trim());
  }

  @Test
  void reportsMissingBodyAndRefusedLogin() {
    assertEquals("either html or text must be specified.",
        assertThrows(RuntimeException.class, () -> send("to=a@localhost")).getMessage());
    // 535 is the SMTP reply for failed authentication, and the server's reply text must reach the
    // error message.
    assertTrue(assertThrows(RuntimeException.class, () -> send("to=a@localhost", "text=x", "password=wrong"))
        .getMessage().contains("535"));
    // Relies on each test starting with an empty server.
    assertEquals(0, mail.getReceivedMessages().length);
  }
}
