/*
 * Shared string constants for headers, request attributes and error codes, grouped in nested
 * interfaces so each field is implicitly public, static and final.
 */
package com.galrirel.access.constant;

public interface CommonConstant {
	String SSL = "SSL";
	
	String STRING_Y = "Y";
	
	String STRING_A = "A";
	
	String STRING_SPACE = " ";
	
	
	public interface Attributes{
		
		String USER_ROLE = "ROLE";
		
		String USER = "USER" ;
		
		String APP_CODE_MDM = "MDM" ;

		String BASE_PATH = "BASE-PATH" ;
		
	}
	
	public interface Header{
		String AUTH_TOKEN = "AUTH_TOKEN";
		
		String MDM = "mdm";
		
		String HEADER_APP_CODE_MDM = "mdm";

		String HEADER_APP_CODE = "App-Code";
		
		String SSO_AUTH_TOKEN_HEADER = "Token";
	}

	public interface ExceptionMessage {

	}

	public interface ExceptionCode {

		String UN_AUTHORIZED = "D105";
		String BAD_REQUEST = "D106";
		/**
		 * Holds the same code as BAD_REQUEST, so the two cannot be told apart by value.
		 */
		String UNAUTHORIZED = "D106";
		String ACCESS_CONTROL = "D103";
		String NOT_ACCESSIBLE = "D104";
		String D500 = "D500";
		
	}
}
