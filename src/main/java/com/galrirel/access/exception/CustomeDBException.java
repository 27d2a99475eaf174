/*
 * Unlike the refusal exceptions it keeps a cause, and its url is always null.
 */
package com.galrirel.access.exception;

/**
 * A database failure, keeping the SQL or driver exception as its cause.
 */
public class CustomeDBException extends CustomeException {

	private static final long serialVersionUID = 1L;

	public CustomeDBException(Throwable cause, String errorCode, String message, String description) {
		super(cause, errorCode, message, description, null);
	}

}
