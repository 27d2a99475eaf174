package com.galrirel.access.dao.impl;

import static org.assertj.core.api.Assertions.assertThat;

import com.galrirel.access.connector.MySqlConnector;
import com.galrirel.access.dao.RoleAccessDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.ActiveProfiles;

@SpringBootTest
@ActiveProfiles("test")
class RoleAccessDAOImplTest {

	@Autowired
	private RoleAccessDAO roleAccessDAO;

	@Autowired
	private MySqlConnector mySqlConnector;

	@Test
	void givesActiveOpenChainsAndTheRolesOwnCodes() {
		assertThat(roleAccessDAO.getLinearApplicationAccessRoleRights("EMP_ADMIN", 'B')).containsExactlyInAnyOrder(
				"MDM", "MDM_LOC", "MDM_LOC_CITY", "MDM_LOC_CITY_FIND", "MDM_EMP_EMP", "MDM_EMP_EMP_SAVE");
	}

	@Test
	void hqlQueryGivesTheSameCodes() throws SQLException {
		Set<Object> codes = new HashSet<>();
		try (Connection connection = mySqlConnector.getConnection();
				PreparedStatement pStmt = connection.prepareStatement(RoleAccessDAO.HQL_QUERY)) {
			for (int i = 1; i <= 20; i++) {
				pStmt.setString(i, i % 5 == 1 ? "Y" : "A");
			}
			pStmt.setString(21, "EMP_ADMIN");
			ResultSet rSet = pStmt.executeQuery();
			while (rSet.next()) {
				codes.add(rSet.getString(RoleAccessDAO.ACCESS_CODE));
			}
		}
		assertThat(codes).isEqualTo(roleAccessDAO.getLinearApplicationAccessRoleRights("EMP_ADMIN", 'B'));
	}

}
