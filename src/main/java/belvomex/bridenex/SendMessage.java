/*
 * Sends one email through an am client as an RSB operation. info() returns the XML definition of
 * every accepted input and the messageid output. exec() copies context inputs onto am, sends, and
 * sets messageid. exec first stores the context in g because c(), called during setup, reads
 * sslmode and smtpport from g. Enumerated inputs become small integer codes. The finally block
 * calls smtp.d() whenever smtp.a() is true, including after an exception.
 */
package belvomex.bridenex;

import BrideNex.M;
import BrideNex.am;
import BrideNex.cG;
import BrideNex.dw;
import BrideNex.dz;

import java.io.ByteArrayInputStream;

import belvomex.RSBContext;
import belvomex.RSBException;
import belvomex.RSBOperation;
import belvomex.RSBUtils;

/**
 * Sends an email message.
 */
public class SendMessage extends SmtpBaseOperation implements M, RSBOperation {

	/**
	 * Returns the definition of the SendMessage operation.
	 */
	public String info() {
		// Inputs whose names end in # are repeatable; exec reads them by index up to
		// getInputCount("attachment").
		StringBuilder sb = new StringBuilder();
		sb.append("<rsb:info desc='Sends an email message.'>");
		sb.append(SERVICE_TAG);
		
		sb.append(KEEPALIVE_INPUT);
		
		// For smtpport, c() checks only for 465 and 587, so 25 falls through to the sslmode check.
		sb.append("<input name=smtpserver " +
		                 "source=pop_server " +
		                 "desc='Host name or IP address of the SMTP server.' " +
		         		 "required=true/>" +
		         	 "<input name=smtpport   " +
		         		 "source=pop_port " +
		                 "desc='The port number that the server is listening on.' " +
		                 "default='25'/>" +
		             "<input name=user       " +
		             	 "source=pop_user " +
		                 "desc='The username to present during authentication.' " +
		                 "required=true/>" + 
		             "<input name=password   " +
		             	 "source=pop_password " +
		                 "desc='The password to present during authentication.' " +
		                 "required=true/>");
		
		sb.append("<input name=uidmode         " +
	                	"desc='If true, will return the unique server ID for the email message.  If false, returns the id of the message over the lifetime of the connection.' " + 
	                	"default='FALSE' />");
	    sb.append("<input name=from            " +
	                	"desc='The email address of the sender.' />");
	    sb.append("<input name=to              " +
	                	"desc='A comma separated list of addresses for destinations.' " +
	                	"required=true/>");
	    sb.append("<input name=subject         " +
	                	"desc='The subject of the mail message.' " +
	                	"required=true/>");
	    sb.append("<input name=text            " +
	                	"desc='The text body of the message to be sent (automatically set if html input is specified).' " +
	                	"default=''/>");
	    // When both html and text are given, exec uses html and ignores text.
	    sb.append("<input name=html            " +
	                	"desc='The HTML body of the message to be sent.' " +
	                	"default=''/>");
	    sb.append("<input name=attachment#     " +
                		"desc='File(s) to attach to the message.' " +
                		"default=''/>");
	    // exec uses the attachment value at the same index as the file name for decoded data.
	    sb.append("<input name=attachmentData# "+ 
	    			"desc='Base64 encoded file data to attach to the message. (Must specify filename in attachment.)' " + 
	    			"default=''/>");
	    sb.append("<input name=cc              " +
                		"desc='A comma separated list of addresses for the cc field.' />");
	    sb.append("<input name=bcc             " +
                		"desc='A comma separated list of addresses for the bcc field.' />");
	    // exec maps importance as unspecified 0, high 1, normal 2, low 3, which is not the order
	    // listed here.
	    sb.append("<input name=importance      " +
                		"desc='Importance of the mail message.' " +
                		"values='UNSPECIFIED,LOW,NORMAL,HIGH' " +
                		"default='UNSPECIFIED' />");
	    sb.append("<input name=priority        " +
                		"desc='Priority of the mail message.' " +
                		"values='UNSPECIFIED,NONURGENT,NORMAL,URGENT' " +
                		"default='UNSPECIFIED' />");
	    sb.append("<input name=sensitivity     " +
                		"desc='Sensitivity of the mail message.' " +
                		"values='UNSPECIFIED,PERSONAL,PRIVATE,COMPANYCONFIDENTIAL' " +
                		"default='UNSPECIFIED' />");
	    sb.append("<input name=deliverynotification    " +
                		"desc='Email address to send a delivery notification to.' />");
	    sb.append("<input name=readreceipt             " +
                		"desc='Email address to send a read receipt to.' />");
	    sb.append("<input name=localhost       " +
                		"desc='The name of the local host or user-assigned IP " +
                			"interface through which connections are initiated or accepted." +
                			" Potentially useful on servers with multiple network interfaces.' />");
	    sb.append("<input name=useipv6         " +
                		"desc='Whether or not to use IPv6.' " +
                		"values='FALSE,TRUE' " +
                		"default='FALSE' />");
	    sb.append("<input name=charset         " +
                		"desc='The charset of this message to send.' " +
                		"default='UTF-8' />");
	    
		sb.append("<output name=messageid      " +
		                   "desc='The ID for the message as returned from the server.' />");
		sb.append("</rsb:info>");
		return sb.toString();
	}
	
	
	public void exec(RSBContext context) {
		// Must run before c() below, which reads inputs through g.
		this.g = context;
			
		am smtp = null;
		try {
			smtp = new am(this);
			// The mode from c() is set before the server and port.
			smtp.g(c());
			smtp.j(context.getInput("smtpserver"));
			smtp.d((int)RSBUtils.getAsLong(context.getInput("smtpport")));
						
	        String localaddr = context.getInput("localhost");
	        // Each optional input is forwarded only when dz.a(value) is false; otherwise am keeps
	        // its own setting.
	        if (!dz.a(localaddr)){
	          smtp.i(localaddr);
	        }        
	        String timeout = context.getInput("timeout");
	        if (!dz.a(timeout)){
	          // A non-numeric timeout makes parseInt throw, which leaves exec after the finally
	          // block runs.
	          smtp.h(Integer.parseInt(timeout));
	        }
	        // UseTempFile=false is always set; the other r settings depend on inputs.
	        smtp.r("UseTempFile=false");
	        String recordFile = context.getInput("recordtofile");
	        if (!dz.a(recordFile)){
	          smtp.r("RecordToFile=\"" + recordFile + "\"");
	        }
	        // User and password are applied only when the dw.y input is set, and the password only
	        // together with it.
	        if (!dz.a(context.getInput(dw.w))) {
	            smtp.b();
	            smtp.e(context.getInput(dw.w));
	            String port = context.getInput(dw.x);
	            if (!dz.a(port)) {
	                smtp.b(Integer.parseInt(port));
	            }
	            if (!dz.a(context.getInput(dw.y))) {
	                smtp.g(context.getInput(dw.y));
	                String pwd = context.getInput(dw.z);
	                if (!dz.a(pwd)) {
	                    smtp.f(pwd);
	                }
	            }
	            // Matching ignores case; a type other than these four leaves the proxy type unset.
	            String proxyType = context.getInput(dw.v).toLowerCase();
	            if (proxyType.equals("none")) {
	                smtp.a(dw.R);
	            } else if (proxyType.equals("tunnel")) {
	                smtp.a(dw.S);
	            } else if (proxyType.equals("socks4")) {
	                smtp.a(dw.T);
	            } else if (proxyType.equals("socks5")) {
	                smtp.a(dw.U);
	            }	            
	          }
	        smtp.r("UseIPv6=" + RSBUtils.getAsBool(context.getInput("useipv6")));
	        
	        // A value outside these four leaves importance unset; for example "High" becomes 1.
	        if (context.getInput("importance").toLowerCase().equals("unspecified")) {
	        	smtp.c(0);				
	        } else if (context.getInput("importance").toLowerCase().equals("high")) {
	        	smtp.c(1);				
	        } else if (context.getInput("importance").toLowerCase().equals("normal")) {
	        	smtp.c(2);				
	        } else  if (context.getInput("importance").toLowerCase().equals("low")) { 
	        	smtp.c(3);				
	        }
	        // Priority codes are unspecified 0, normal 1, urgent 2, nonurgent 3.
	        if (context.getInput("priority").toLowerCase().equals("unspecified")) {
	        	smtp.e(0);				
	        } else if (context.getInput("priority").toLowerCase().equals("normal")) {
	        	smtp.e(1);				
	        } else if (context.getInput("priority").toLowerCase().equals("urgent")) {
	        	smtp.e(2);				
	        } else  if (context.getInput("priority").toLowerCase().equals("nonurgent")) {
	        	smtp.e(3);				
	        }
	        // Sensitivity codes are unspecified 0, personal 1, private 2, companyconfidential 3.
	        if (context.getInput("sensitivity").toLowerCase().equals("unspecified")) {
	        	smtp.f(0);				
	        } else if (context.getInput("sensitivity").toLowerCase().equals("personal")) {
	        	smtp.f(1);				
	        } else if (context.getInput("sensitivity").toLowerCase().equals("private")) {
	        	smtp.f(2);				
	        } else  if (context.getInput("sensitivity").toLowerCase().equals("companyconfidential")) {
	        	smtp.f(3);				
	        }
	        String addresses = context.getInput("deliverynotification");
	        if (!dz.a(addresses)) {
	          smtp.d(addresses);
	        }
	        // Unlike deliverynotification, readreceipt is passed on without the dz.a check.
	        smtp.n(context.getInput("readreceipt"));
			
			// A password is sent only when a user is present.
			if (!dz.a(context.getInput("user"))) {
                smtp.q(context.getInput("user"));
                String pwd = context.getInput("password");
                if (!dz.a(pwd)) {
                    smtp.m(pwd);
                }
			}
	        addresses = context.getInput("cc");
	        if (!dz.a(addresses)) {
	          smtp.c(addresses);
	        }	        
	        addresses = context.getInput("bcc");
	        if (!dz.a(addresses)) {
	          smtp.b(addresses);
	        }
	        // When from fails the dz.a check, the user name becomes the sender.
	        if (dz.a(context.getInput("from"))) {
	        	smtp.h(context.getInput("user"));
	        } else {
	        	smtp.h(context.getInput("from"));
	        }
	        addresses = context.getInput("to");
	        if (!dz.a(addresses)) {
	        	smtp.o(addresses);
	        }
	        String subject = context.getInput("subject");
	        if (!dz.a(subject)) {
	        	smtp.p(subject);
	        }
	        
	        String charset = context.getInput("charset");
	        if (!dz.a(charset)) {
	        	smtp.r("Charset=" + charset);
	        }
		
	        String text = context.getInput("text");
	        String html = context.getInput("html");
	        // When neither body is given, cG is thrown before smtp.e() sends anything.
	        if (!dz.a(html)) {
	        	smtp.k(html);
	        } else if (!dz.a(text)) {
	        	smtp.l(text);
	        } else {
	        	throw new cG("either html or text must be specified.");
	        }
			// Only attachment entries drive the loop, so attachmentdata index i is read only when
			// an attachment i exists.
			for (int i=0; i<context.getInputCount("attachment"); i++){
				boolean fromFile = true;
				String data = "";
				String file = "";
				// Data present means dz.b(data) is attached under the attachment name; otherwise
				// the attachment value is resolved through mapPath.
				if (!dz.a(context.getInput("attachmentdata", i))) {
					data = context.getInput("attachmentdata", i);
					fromFile = false;
				} 
				if (!dz.a(context.getInput("attachment",i))) {
					file = context.getInput("attachment",i);
				}
				try {
					if (fromFile) {
						smtp.a(context.mapPath(context.getInput("attachment", i)));
					} else {
						smtp.a(file, new ByteArrayInputStream(dz.b(data)));
					}
				} catch (Exception ex) {
					// Any failure loading one attachment stops exec before anything is sent.
					throw new RSBException("Error loading attachment", ex.toString());
				}
			}
	        // Send the Message
	        smtp.e();
			context.setOutput("messageid", "" + smtp.c());
			a("Email to " + context.getInput("to") + " with subject '" + 
					context.getInput("subject") + "' sent successfully.", 
					null);			
		} finally {
			// The smtp null check covers an exception thrown by the am constructor.
			if (smtp != null && smtp.a()) {
				smtp.d();
			}
		}	
	}

	/**
	 * Picks the mode. Port 465 gives dw.O and 587 gives dw.P, whatever sslmode says. Otherwise
	 * explicit gives P, implicit gives O, and none gives Q. Any other sslmode gives N, and no
	 * sslmode gives Q. For example, port 587 with sslmode "none" gives P.
	 */
	private int c(){
		String ssl = g.getInput("sslmode");		
		String port = g.getInput("smtpport");	
		if ((port != null) && (!port.equals(""))) {
		    // Ports are compared as text, so "0465" does not match.
		    if (port.equals("465") || port.equals("587")) {
				return port.equals("465") ? dw.O : dw.P;
			}
		}
		if (ssl !=null) {
			if (ssl.toLowerCase().equals("explicit"))  {
				return dw.P;
			} else if (ssl.toLowerCase().equals("implicit")) {
				return dw.O;
			} else if (ssl.toLowerCase().equals("none")) {
				return dw.Q;
			} 
			return dw.N;
		}
		return dw.Q;
	}
	
}
