/*
 * Holds the shared info() fragments for SMTP operations: a keepalive input followed by dw and V
 * fragments, plus the tag from dw.a("smtp").
 */
package belvomex.bridenex;

import BrideNex.V;
import BrideNex.dw;

/**
 * Base class for the SMTP operations.
 */
public class SmtpBaseOperation extends V {

	public static final String KEEPALIVE_INPUT 	= "<input name=keepalive " +
		"desc='Indicates whether the underlying IMAP connection should be reused.' " +
		"values='FALSE,TRUE' def='FALSE'/>" + dw.r + dw.t + 
		dw.c + V.a + V.c + V.b + V.e;
		
	public static final String SERVICE_TAG 		= dw.a("smtp");
	
}
