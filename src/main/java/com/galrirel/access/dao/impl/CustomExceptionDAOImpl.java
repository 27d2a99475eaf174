/*
 * Reads every row of the error-code table into a map from code to description, using the query and
 * column constants inherited from CustomExceptionDAO. Any failure is rethrown as a
 * CustomeDBException, and the connection is handed back to MySqlConnector whatever the outcome.
 */
package com.galrirel.access.dao.impl;

import com.galrirel.access.connector.MySqlConnector;
import com.galrirel.access.constant.CommonConstant;
import com.galrirel.access.dao.CustomExceptionDAO;
import com.galrirel.access.exception.CustomeDBException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository(value = "customExceptionDAO")
public class CustomExceptionDAOImpl implements CustomExceptionDAO {

	private final Logger LOGGER = LoggerFactory.getLogger(CustomExceptionDAOImpl.class);

	@Autowired
	private MySqlConnector mySqlConnector;

	@Override
	public Map<String, String> getCustomeExceptions() throws CustomeDBException {
		Map<String, String> customeExceptions = new HashMap<>();
		Connection connection = null;
		try {
			LOGGER.info("Loading exception ..........");
			connection = mySqlConnector.getConnection();
			PreparedStatement pStmt = connection.prepareStatement(QUERY_EXCEPTIONS);
			ResultSet rSet = pStmt.executeQuery();
			while (rSet.next()) {
				// HashMap.put replaces an existing entry, so if two rows share a code, the row
				// read last decides the description.
				customeExceptions.put(rSet.getString(ERRO_CODE), rSet.getString(DESCRIPTION));
			}
		} catch (Exception exception) {
			LOGGER.error(exception.getMessage(), exception);
			// Every failure is wrapped with code D500 and the original exception kept as cause,
			// including a failure to get a connection.
			throw new CustomeDBException(exception, CommonConstant.ExceptionCode.D500, exception.toString(), exception.getMessage());
		} finally {
			try {
				// This runs after success or failure; connection is still null here if
				// getConnection threw. A close error is only printed, so it neither hides the
				// result nor replaces an exception already thrown.
				mySqlConnector.closeConnection(connection);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		// An empty table gives an empty map, never null.
		return customeExceptions;
	}

}
