package com.galrirel.access.connector;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * The Class JDBCMSqlConnectionFactory manage MySql Connection.
 */
public class JDBCMSqlConnectionFactory {
	
	private static boolean driver;
	
	static {
		driver = true;
		try {
			// If the MySQL driver class cannot be loaded, the flag stays false and no connection
			// is ever opened.
			Class.forName("com.mysql.jdbc.Driver");
		} catch (ClassNotFoundException e) {
			driver = false;
		}
	}
	
	/**
	 * Instantiates a new jDBC m sql connection factory.
	 */
	private JDBCMSqlConnectionFactory() {
		
	}
	
	/**
	 * Gets JDBC Mysql connection and setup auto commit(default no). 
	 *
	 * @param url the url
	 * @param user the user
	 * @param password the password
	 * @return the connection
	 * @throws SQLException 
	 */
	public static Connection getConnection(final String url, final String user, final String password) throws SQLException {
		Connection con = null;
		// Without the driver this returns null instead of throwing, so callers must check for
		// null.
		if(driver) {
			con = DriverManager.getConnection(url, user, password);
			// Auto-commit is off, so callers must commit or roll back themselves.
			con.setAutoCommit(false);
		}
		return con;
	}
	
	/**
	 * Close connection.
	 *
	 * @param con the con
	 * @throws SQLException 
	 */
	public static void closeConnection(Connection con) throws SQLException{
		// Null and already closed connections are ignored.
		if (con != null && (!con.isClosed())){
			con.close();
		}
	}

}
