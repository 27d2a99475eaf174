/*
 * Contract that turns an auth token into an SSOResponse from the SSO service.
 */
package com.galrirel.access.service;

import com.galrirel.access.model.SSOResponse;

public interface SSOService {
	
	public SSOResponse authUser(String authToken) throws Exception;

}
