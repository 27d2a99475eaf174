/*
 * Set once in the constructor and read only through getters, which Jackson uses for the JSON keys
 * errorCode, message, description and url. These mirror the four strings of CustomeException.
 */
package com.galrirel.access.exception;

/**
 * The JSON body written by AuthenticationExceptionHandler for a refused request.
 */
public class CustomeAccessExceptionResponse {

	private String errorCode;

	private String message;

	private String description;

	private String url;

	public CustomeAccessExceptionResponse(String errorCode, String message, String description, String url) {
		super();
		this.errorCode = errorCode;
		this.message = message;
		this.description = description;
		this.url = url;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getMessage() {
		return message;
	}

	public String getDescription() {
		return description;
	}

	public String getUrl() {
		return url;
	}

}
