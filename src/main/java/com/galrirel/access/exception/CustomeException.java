/*
 * Every subclass goes through the one protected constructor. The message and cause go to
 * RuntimeException, so getMessage and getCause work as usual. The code, description and url stay
 * in final fields.
 */
package com.galrirel.access.exception;

/**
 * Holds what every exception of this module carries: an error code, a description and the url of
 * the API that failed. Unchecked, so it passes through the controllers and services that do not
 * declare it and reaches the exception handlers.
 */
public abstract class CustomeException extends RuntimeException {

	private static final long serialVersionUID = 6349210387521960117L;

	private final String errorCode;

	private final String description;

	private final String url;

	protected CustomeException(Throwable cause, String errorCode, String message, String description, String url) {
		// The cause may be null, and the refusal subclasses always pass null.
		super(message, cause);
		this.errorCode = errorCode;
		this.description = description;
		this.url = url;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getDescription() {
		return description;
	}

	public String getUrl() {
		return url;
	}

}
