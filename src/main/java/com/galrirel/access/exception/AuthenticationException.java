/*
 * Built without a cause, like the other refusals. The four strings stay in CustomeException.
 */
package com.galrirel.access.exception;

/**
 * The caller is not authenticated.
 */
public class AuthenticationException extends CustomeException {

	private static final long serialVersionUID = 1L;

	public AuthenticationException(String errorCode, String message, String description, String url) {
		super(null, errorCode, message, description, url);
	}

}
