package com.galrirel.access.connector;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * The Interface MySqlConnector provide all methods to connect mysql.
 */
public interface MySqlConnector {

	/**
	 * Gets the connection.
	 *
	 * @return the connection
	 * @throws SQLException 
	 */
	Connection getConnection() throws SQLException;

	/**
	 * Close connection.
	 *
	 * @param con the con
	 * @throws SQLException 
	 */
	void closeConnection(Connection con) throws SQLException;

}
