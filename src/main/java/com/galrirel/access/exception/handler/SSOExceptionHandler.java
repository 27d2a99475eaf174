/*
 * Converts an SSOException thrown from any RestController into a JSON SSOExceptionResponse with
 * status 403, copying the exception's code, message and description and logging it.
 */
package com.galrirel.access.exception.handler;

import com.galrirel.access.exception.SSOException;
import com.galrirel.access.model.SSOExceptionResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.bind.annotation.RestControllerAdvice;

@RestControllerAdvice(annotations = RestController.class)
@RequestMapping(produces = { "application/json" })
public class SSOExceptionHandler {

	private final Logger LOGGER = LoggerFactory.getLogger(this.getClass());

	@ExceptionHandler(value = SSOException.class)
	public ResponseEntity<Object> handleSSOExcpetion(SSOException ssoException) {
		SSOExceptionResponse exceptionResponse = new SSOExceptionResponse();
		exceptionResponse.setErrorCode(ssoException.getErrorCode());
		exceptionResponse.setErrorMessage(ssoException.getMessage());
		exceptionResponse.setErrorDescription(ssoException.getDescription());
		// The log line uses a fixed message; the exception's own details appear only through its
		// stack trace.
		LOGGER.error("Rest advice control with exception of model mapping", ssoException);
		// The status is always 403, whatever error code the SSOException carries.
		return new ResponseEntity<Object>(exceptionResponse, HttpStatus.FORBIDDEN);
	}
}
