/*
 * Kept without a cause. The tests show it as a 401 answer with code D105 whenever SSO rejects a
 * token.
 */
package com.galrirel.access.exception;

/**
 * The SSO service did not accept the caller's token (D105).
 */
public class TokenAthenticationException extends CustomeException {

	private static final long serialVersionUID = 1L;

	public TokenAthenticationException(String errorCode, String message, String description, String url) {
		super(null, errorCode, message, description, url);
	}

}
