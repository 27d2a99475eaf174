/*
 * Spring service that logs one line and asks RoleAccessDAO for a role's access rights. The set it
 * returns is the DAO's result as is, and any CustomeDBException reaches the caller unchanged.
 */
package com.galrirel.access.service.impl;

import com.galrirel.access.dao.RoleAccessDAO;
import com.galrirel.access.exception.CustomeDBException;
import com.galrirel.access.service.RoleAccessService;

import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("roleAccessService")
public class RoleAccessServiceImpl implements RoleAccessService {
	
	// Logger For This Class
	private final Logger LOGGER = LoggerFactory.getLogger(RoleAccessServiceImpl.class);
	
	@Autowired
	private RoleAccessDAO mdmRoleAccessDAO;

	@Override
	public Set<Object> getLinearApplicationAccessRoleRights(final String ROLE_CODE, 
															final Character ACCESS_FOR,
															final String USER_NAME, 
															final String APP_CODE) throws CustomeDBException {
		LOGGER.info("Loading Access Roles............");
		// The DAO call receives the role code and the access-for character, in that order.
		return mdmRoleAccessDAO.getLinearApplicationAccessRoleRights(ROLE_CODE, ACCESS_FOR);
	}

}
