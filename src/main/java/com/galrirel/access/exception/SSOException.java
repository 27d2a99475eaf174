/*
 * Built with no cause, so the failure of the SSO call itself is not attached.
 */
package com.galrirel.access.exception;

/**
 * The SSO service could not be called.
 */
public class SSOException extends CustomeException {

	private static final long serialVersionUID = 1L;

	public SSOException(String errorCode, String message, String description, String url) {
		super(null, errorCode, message, description, url);
	}

}
