/*
 * Looks up an employee by code and returns its id and service id as a two-element array, with -1
 * in both slots when no row matches.
 */
package com.galrirel.access.dao.impl;

import com.galrirel.access.connector.MySqlConnector;
import com.galrirel.access.dao.EmployeesDao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository(value = "mdmEmployeesDao")
public class EmployeesDaoImpl implements EmployeesDao {

	private final Logger LOGGER = LoggerFactory.getLogger(EmployeesDaoImpl.class);

	@Autowired
	private MySqlConnector mySqlConnector;

	@Override
	public Integer[] getEmployeeId(final String EMP_CODE) throws SQLException {

		// The -1 pair is the not-found result that callers receive when the query returns no rows.
		Integer[] data = {-1,-1};
		// Try-with-resources closes the connection; any SQLException reaches the caller unwrapped.
		try (Connection connection = mySqlConnector.getConnection()) {
			LOGGER.info("Loading Employee Details .......");
			PreparedStatement pStmt = connection.prepareStatement(USER_DATA_QUERY);
			pStmt.setString(1, EMP_CODE);
			ResultSet rSet = pStmt.executeQuery();
			// If several rows match, the last one overwrites the array. JDBC getInt gives 0 for a
			// SQL NULL.
			while (rSet.next()) {
				data[0] = rSet.getInt(ID);
				data[1] = rSet.getInt(SERVICE_ID);
			}
		}

		return data;
	}

}
