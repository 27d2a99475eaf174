package com.galrirel.access.dao.impl;

import com.galrirel.access.connector.MySqlConnector;
import com.galrirel.access.dao.RoleAccessDAO;
import com.galrirel.access.exception.CustomeDBException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository(value = "mdmRoleAccessDAO")
public class RoleAccessDAOImpl implements RoleAccessDAO {
	private final Logger LOGGER = LoggerFactory.getLogger(RoleAccessDAOImpl.class);

	@Autowired
	private MySqlConnector mySqlConnector;

	@Override
	public Set<Object> getLinearApplicationAccessRoleRights(final String ROLE_CODE, final Character ACCESS_FOR)
			throws CustomeDBException {
		Set<Object> accessCodes = new HashSet<>();
		Connection connection = null;
		try {
			LOGGER.info("Loading access codes ........");
			connection = mySqlConnector.getConnection();
			// The first four branches return the level4, level3, level2 and level1 codes of chains
			// marked access_to_all and active at every level, and the last branch adds the role's
			// own codes. The label ACCESS_CODE comes from the first branch, so it names the column
			// for every row.
			PreparedStatement pStmt=connection.prepareStatement(
					"select l4.level4_code as ACCESS_CODE from mdm_application_access_level4 l4 inner join mdm_application_access_level3 l3 on l4.level3_id = l3.id inner join mdm_application_access_level2 l2 on l3.level2_id = l2.id inner join mdm_application_access_level1 l1 on l2.level1_id = l1.id where l4.access_to_all =? and l4.status =? and l3.status =? and l2.status =? and l1.status =? union select l3.level3_code access_code from mdm_application_access_level4 l4 inner join mdm_application_access_level3 l3 on l4.level3_id = l3.id inner join mdm_application_access_level2 l2 on l3.level2_id = l2.id inner join mdm_application_access_level1 l1 on l2.level1_id = l1.id where l4.access_to_all =? and l4.status =? and l3.status =? and l2.status =? and l1.status =? union select l2.level2_code access_code from mdm_application_access_level4 l4 inner join mdm_application_access_level3 l3 on l4.level3_id = l3.id inner join mdm_application_access_level2 l2 on l3.level2_id = l2.id inner join mdm_application_access_level1 l1 on l2.level1_id = l1.id where l4.access_to_all =? and l4.status =? and l3.status =? and l2.status =? and l1.status =? union select l1.level1_code access_code from mdm_application_access_level4 l4 inner join mdm_application_access_level3 l3 on l4.level3_id = l3.id inner join mdm_application_access_level2 l2 on l3.level2_id = l2.id inner join mdm_application_access_level1 l1 on l2.level1_id = l1.id where l4.access_to_all =? and l4.status =? and l3.status =? and l2.status =? and l1.status =? union select access_code from mdm_application_access_role_rights_linearized where role_code =?");
			
			// Placeholders come in groups of five per branch: access_to_all, then status for l4,
			// l3, l2 and l1. Index 21 is the role code, so reordering the SQL means renumbering
			// these.
			pStmt.setString(1, "Y");
			pStmt.setString(2, "A");
			pStmt.setString(3, "A");
			pStmt.setString(4, "A");
			pStmt.setString(5, "A");
			pStmt.setString(6, "Y");
			pStmt.setString(7, "A");
			pStmt.setString(8, "A");
			pStmt.setString(9, "A");
			pStmt.setString(10, "A");
			pStmt.setString(11, "Y");
			pStmt.setString(12, "A");
			pStmt.setString(13, "A");
			pStmt.setString(14, "A");
			pStmt.setString(15, "A");
			pStmt.setString(16, "Y");
			pStmt.setString(17, "A");
			pStmt.setString(18, "A");
			pStmt.setString(19, "A");
			pStmt.setString(20, "A");
			pStmt.setString(21, ROLE_CODE);
			ResultSet rSet = pStmt.executeQuery();
			while (rSet.next()) {
				accessCodes.add(rSet.getString("ACCESS_CODE"));
			}

		} catch (Exception exception) {
			LOGGER.error(exception.getMessage(), exception);
			throw new CustomeDBException(exception, "D500", exception.toString(), exception.getMessage());
		}finally {
			try {
				mySqlConnector.closeConnection(connection);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return accessCodes;
	}

}
