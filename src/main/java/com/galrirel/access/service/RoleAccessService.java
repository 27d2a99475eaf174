/*
 * Contract that returns the access rights for a role as a set, which can fail with
 * CustomeDBException.
 */
package com.galrirel.access.service;

import com.galrirel.access.exception.CustomeDBException;

import java.util.Set;

public interface RoleAccessService {
	public Set<Object> getLinearApplicationAccessRoleRights(final String ROLE_CODE, final Character ACCESS_FOR, final String USER_NAME, final String APP_CODE) throws CustomeDBException;
}
