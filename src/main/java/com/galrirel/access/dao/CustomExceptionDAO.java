/*
 * Contract for reading the error-code table into a map; the query aliases its columns to ERRO_CODE
 * and DESCRIPTION so rows can be read by those names.
 */
package com.galrirel.access.dao;

import com.galrirel.access.exception.CustomeDBException;

import java.util.Map;

public interface CustomExceptionDAO {
	
	String ERRO_CODE = "ERRO_CODE";
	String DESCRIPTION = "DESCRIPTION";
	
	final String QUERY_EXCEPTIONS = "SELECT error_code as ERRO_CODE, error_description as DESCRIPTION FROM mdm_exception_master";
	
	/**
	 * Gets the custome exceptions.
	 *
	 * @return the custome exceptions
	 */
	Map<String, String> getCustomeExceptions() throws CustomeDBException;

}
