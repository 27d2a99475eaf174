package com.galrirel.access.dao;

import com.galrirel.access.exception.CustomeDBException;

import java.util.Set;

public interface RoleAccessDAO {
	
	
	/**
	 * Matches the alias in the first select, which names the column of the whole union.
	 */
	static final String ACCESS_CODE = "ACCESS_CODE";
	
	/**
	 * Twenty-one parameters in total: each of the four level selects takes access_to_all, then the
	 * l4, l3, l2 and l1 status, in that order, and the last select takes role_code. Because of the
	 * inner joins, a code at any level is returned only when its whole chain up to level 1 passes
	 * the status filter. UNION drops duplicate codes.
	 */
	static final String HQL_QUERY = "select l4.level4_code as ACCESS_CODE from mdm_application_access_level4 l4"
			+ " inner join mdm_application_access_level3 l3 on l4.level3_id = l3.id"
			+ " inner join mdm_application_access_level2 l2 on l3.level2_id = l2.id"
			+ " inner join mdm_application_access_level1 l1 on l2.level1_id = l1.id "
			+ "where l4.access_to_all =? and l4.status =? and l3.status =? and l2.status =? and l1.status =? "
			+ "union"
			+ " select l3.level3_code access_code from mdm_application_access_level4 l4"
			+ " inner join mdm_application_access_level3 l3 on l4.level3_id = l3.id"
			+ " inner join mdm_application_access_level2 l2 on l3.level2_id = l2.id"
			+ " inner join mdm_application_access_level1 l1 on l2.level1_id = l1.id "
			+ "where l4.access_to_all =? and l4.status =? and l3.status =? and l2.status =? and l1.status =? "
			+ "union"
			+ " select l2.level2_code access_code from mdm_application_access_level4 l4"
			+ " inner join mdm_application_access_level3 l3 on l4.level3_id = l3.id"
			+ " inner join mdm_application_access_level2 l2 on l3.level2_id = l2.id"
			+ " inner join mdm_application_access_level1 l1 on l2.level1_id = l1.id "
			+ "where l4.access_to_all =? and l4.status =? and l3.status =? and l2.status =? and l1.status =? "
			+ "union"
			+ " select l1.level1_code access_code from mdm_application_access_level4 l4"
			+ " inner join mdm_application_access_level3 l3 on l4.level3_id = l3.id"
			+ " inner join mdm_application_access_level2 l2 on l3.level2_id = l2.id"
			+ " inner join mdm_application_access_level1 l1 on l2.level1_id = l1.id "
			+ "where l4.access_to_all =? and l4.status =? and l3.status =? and l2.status =? and l1.status =? "
			// access codes linearized for the role.
			+ "union select access_code from mdm_application_access_role_rights_linearized "
			+ "where role_code =?";
	
	/***
	 * Get all role allocate to application and available.
	 * Get all access code for roles related to application.
	 * Rules assign to application under access code is only returned if parent representing code is active.
	 * @param roleCode the role code
	 * @param status the status
	 * @return the Set contain linearize complete access by role.
	 * @throws CustomeDBException the database exception
	 */
	public Set<Object> getLinearApplicationAccessRoleRights(String roleCode, Character status) throws CustomeDBException;
	
}
