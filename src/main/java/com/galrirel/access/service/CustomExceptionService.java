/*
 * Contract for loading a map of custom exception entries, which fails with CustomeDBException.
 */
package com.galrirel.access.service;

import com.galrirel.access.exception.CustomeDBException;

import java.util.Map;

public interface CustomExceptionService {
	public Map<String, String> getCustomeExceptions() throws CustomeDBException;
}
