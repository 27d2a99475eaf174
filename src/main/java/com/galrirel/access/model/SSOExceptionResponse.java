/*
 * A mutable bean filled through its setters and written as the JSON keys errorCode, errorMessage
 * and errorDescription. In the tests it answers 403 with code M403 and the message Failed To
 * Verify User From SSO.
 */
package com.galrirel.access.model;

/**
 * The JSON body written by SSOExceptionHandler when the SSO service could not be called.
 */
public class SSOExceptionResponse {

	private String errorCode;

	private String errorMessage;

	private String errorDescription;

	public SSOExceptionResponse() {}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorDescription() {
		return errorDescription;
	}

	public void setErrorDescription(String errorDescription) {
		this.errorDescription = errorDescription;
	}

}
