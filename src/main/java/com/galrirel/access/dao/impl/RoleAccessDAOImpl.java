/*
 * Collects the access codes granted to a role by binding fixed flag values and the role code into
 * HQL_QUERY, a constant inherited from RoleAccessDAO. The codes are gathered into a set. Failures
 * become CustomeDBException, and the connection is closed in every case.
 */
package com.galrirel.access.dao.impl;

import com.galrirel.access.connector.MySqlConnector;
import com.galrirel.access.constant.CommonConstant;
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
		// A set removes access codes that appear in more than one result row.
		Set<Object> accessCodes = new HashSet<>();
		Connection connection = null;
		try {
			LOGGER.info("Loading access codes ........");
			connection = mySqlConnector.getConnection();
			PreparedStatement pStmt=connection.prepareStatement(HQL_QUERY);
			
			// The twenty flag bindings repeat one group of five, Y then four A's, at positions 1,
			// 6, 11 and 16. Their order must match the placeholders in HQL_QUERY, and adding or
			// moving a placeholder shifts the role code position.
			pStmt.setString(1, CommonConstant.STRING_Y);
			pStmt.setString(2, CommonConstant.STRING_A);
			pStmt.setString(3, CommonConstant.STRING_A);
			pStmt.setString(4, CommonConstant.STRING_A);
			pStmt.setString(5, CommonConstant.STRING_A);
			pStmt.setString(6, CommonConstant.STRING_Y);
			pStmt.setString(7, CommonConstant.STRING_A);
			pStmt.setString(8, CommonConstant.STRING_A);
			pStmt.setString(9, CommonConstant.STRING_A);
			pStmt.setString(10, CommonConstant.STRING_A);
			pStmt.setString(11, CommonConstant.STRING_Y);
			pStmt.setString(12, CommonConstant.STRING_A);
			pStmt.setString(13, CommonConstant.STRING_A);
			pStmt.setString(14, CommonConstant.STRING_A);
			pStmt.setString(15, CommonConstant.STRING_A);
			pStmt.setString(16, CommonConstant.STRING_Y);
			pStmt.setString(17, CommonConstant.STRING_A);
			pStmt.setString(18, CommonConstant.STRING_A);
			pStmt.setString(19, CommonConstant.STRING_A);
			pStmt.setString(20, CommonConstant.STRING_A);
			// The role code is the 21st and last placeholder.
			pStmt.setString(21, ROLE_CODE);
			ResultSet rSet = pStmt.executeQuery();
			while (rSet.next()) {
				// Only strings are added, even though the set is typed as Object.
				accessCodes.add(rSet.getString(ACCESS_CODE));
			}

		} catch (Exception exception) {
			LOGGER.error(exception.getMessage(), exception);
			// The cause is kept and the fixed code D500 is used, whatever the underlying error.
			throw new CustomeDBException(exception, CommonConstant.ExceptionCode.D500, exception.toString(), exception.getMessage());
		}finally {
			try {
				// connection is null here if getConnection failed. A close error is printed and
				// swallowed, so the collected codes are still returned.
				mySqlConnector.closeConnection(connection);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return accessCodes;
	}

}
