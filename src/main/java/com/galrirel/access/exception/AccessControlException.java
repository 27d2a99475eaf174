/*
 * Passes no cause, so getCause is null and only the four strings reach the handler.
 */
package com.galrirel.access.exception;

/**
 * The API's handler or api code is not among the caller's access codes (D103).
 */
public class AccessControlException extends CustomeException {

	private static final long serialVersionUID = 1L;

	public AccessControlException(String errorCode, String message, String description, String url) {
		super(null, errorCode, message, description, url);
	}

}
