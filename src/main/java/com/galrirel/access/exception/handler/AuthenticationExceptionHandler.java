/*
 * Turns the access and authentication exceptions thrown by controllers annotated with Authenticate
 * into JSON or XML error bodies with a matching HTTP status. Each handler copies the exception's
 * error code, message, description and URL into a CustomeAccessExceptionResponse and logs the
 * description with the stack trace. Access denials map to 403, token and authentication failures
 * to 401, and bad requests to 400.
 */
package com.galrirel.access.exception.handler;

import com.galrirel.access.annotation.Authenticate;
import com.galrirel.access.exception.AccessControlException;
import com.galrirel.access.exception.AccessabilityException;
import com.galrirel.access.exception.AuthenticationException;
import com.galrirel.access.exception.BadRequestException;
import com.galrirel.access.exception.CustomeAccessExceptionResponse;
import com.galrirel.access.exception.TokenAthenticationException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestControllerAdvice;

@RestControllerAdvice(annotations = Authenticate.class)
@RequestMapping(produces = { "application/json", "application/xml" })
public class AuthenticationExceptionHandler {

	private final Logger LOGGER = LoggerFactory.getLogger(this.getClass());

	// Spring chooses the handler for the closest exception type, so a subclass of one of these
	// exceptions is handled by its nearest listed ancestor.
	@ExceptionHandler(AccessControlException.class)
	@ResponseStatus(HttpStatus.FORBIDDEN)
	protected ResponseEntity<CustomeAccessExceptionResponse> handleAccessControlException(
			final AccessControlException exception) {
		CustomeAccessExceptionResponse accessControlException = new CustomeAccessExceptionResponse(
				exception.getErrorCode(), exception.getMessage(), exception.getDescription(), exception.getUrl());
		LOGGER.error(exception.getDescription(), exception);
		// The ResponseEntity status is the one sent; it matches the @ResponseStatus value, so both
		// must change together.
		return new ResponseEntity<CustomeAccessExceptionResponse>(accessControlException, HttpStatus.FORBIDDEN);
	}

	// Like AccessControlException, this yields 403 with the same body shape.
	@ExceptionHandler(AccessabilityException.class)
	@ResponseStatus(HttpStatus.FORBIDDEN)
	protected ResponseEntity<CustomeAccessExceptionResponse> handleAccessabilityException(
			final AccessabilityException exception) {
		CustomeAccessExceptionResponse accessabilityException = new CustomeAccessExceptionResponse(
				exception.getErrorCode(), exception.getMessage(), exception.getDescription(), exception.getUrl());
		LOGGER.error(exception.getDescription(), exception);
		return new ResponseEntity<CustomeAccessExceptionResponse>(accessabilityException, HttpStatus.FORBIDDEN);
	}

	// A token failure yields 401 rather than 403, telling the client to authenticate again.
	@ExceptionHandler(TokenAthenticationException.class)
	@ResponseStatus(HttpStatus.UNAUTHORIZED)
	protected ResponseEntity<CustomeAccessExceptionResponse> handleTokenAthenticationException(
			final TokenAthenticationException exception) {
		CustomeAccessExceptionResponse tokenAuthentication = new CustomeAccessExceptionResponse(
				exception.getErrorCode(), exception.getMessage(), exception.getDescription(), exception.getUrl());
		LOGGER.error(exception.getDescription(), exception);
		return new ResponseEntity<CustomeAccessExceptionResponse>(tokenAuthentication, HttpStatus.UNAUTHORIZED);
	}

	// Rejected request input yields 400 with the exception's own error code in the body.
	@ExceptionHandler(BadRequestException.class)
	@ResponseStatus(HttpStatus.BAD_REQUEST)
	protected ResponseEntity<CustomeAccessExceptionResponse> handleBadRequesttException(
			final BadRequestException exception) {
		CustomeAccessExceptionResponse badRequest = new CustomeAccessExceptionResponse(exception.getErrorCode(),
				exception.getMessage(), exception.getDescription(), exception.getUrl());
		LOGGER.error(exception.getDescription(), exception);
		return new ResponseEntity<CustomeAccessExceptionResponse>(badRequest, HttpStatus.BAD_REQUEST);
	}

	// A general authentication failure also yields 401, with the same body fields as a token
	// failure.
	@ExceptionHandler(AuthenticationException.class)
	@ResponseStatus(HttpStatus.UNAUTHORIZED)
	protected ResponseEntity<CustomeAccessExceptionResponse> handleAuthenticationException(
			final AuthenticationException exception) {
		CustomeAccessExceptionResponse authenticationException = new CustomeAccessExceptionResponse(
				exception.getErrorCode(), exception.getMessage(), exception.getDescription(), exception.getUrl());
		LOGGER.error(exception.getDescription(), exception);
		return new ResponseEntity<CustomeAccessExceptionResponse>(authenticationException, HttpStatus.UNAUTHORIZED);
	}
}
