/*
 * Reads EMP_ADMIN's access codes through the DAO against the test profile's data and expects
 * exactly six, in any order.
 */
package com.galrirel.access.dao.impl;

import static org.assertj.core.api.Assertions.assertThat;

import com.galrirel.access.dao.RoleAccessDAO;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.ActiveProfiles;

@SpringBootTest
@ActiveProfiles("test")
class RoleAccessDAOImplTest {

	@Autowired
	private RoleAccessDAO roleAccessDAO;

	@Test
	void givesActiveOpenChainsAndTheRolesOwnCodes() {
		// Holds each code along a chain from MDM downward, such as MDM, MDM_LOC, MDM_LOC_CITY and
		// MDM_LOC_CITY_FIND. 'B' is passed as it stands.
		assertThat(roleAccessDAO.getLinearApplicationAccessRoleRights("EMP_ADMIN", 'B')).containsExactlyInAnyOrder(
				"MDM", "MDM_LOC", "MDM_LOC_CITY", "MDM_LOC_CITY_FIND", "MDM_EMP_EMP", "MDM_EMP_EMP_SAVE");
	}

}
