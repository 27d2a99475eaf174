/*
 * Built without a cause. The tests show it as a 403 answer with errorCode D104.
 */
package com.galrirel.access.exception;

/**
 * Write access to an @Accessible method is denied (D104).
 */
public class AccessabilityException extends CustomeException {

	private static final long serialVersionUID = 1L;

	public AccessabilityException(String errorCode, String message, String description, String url) {
		super(null, errorCode, message, description, url);
	}

}
