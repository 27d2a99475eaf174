/*
 * The tests show it as a 400 answer with code D106, the table message and the request path as url.
 */
package com.galrirel.access.exception;

/**
 * The request carries no AUTH_TOKEN (D106).
 */
public class BadRequestException extends CustomeException {

	private static final long serialVersionUID = 1L;

	public BadRequestException(String errorCode, String message, String description, String url) {
		super(null, errorCode, message, description, url);
	}

}
