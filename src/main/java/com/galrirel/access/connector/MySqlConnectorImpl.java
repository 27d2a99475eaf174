/*
 * Holds no connection of its own. Every call goes straight to JDBCMSqlConnectionFactory.
 */
package com.galrirel.access.connector;

import java.sql.Connection;
import java.sql.SQLException;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Opens and closes the database connections of the DAOs through JDBCMSqlConnectionFactory, with
 * the url, user and password of the settings mysql.url, mysql.user and mysql.password.
 */
@Component("mySqlConnector")
public class MySqlConnectorImpl implements MySqlConnector {

	/**
	 * The settings are resolved once, at startup. None has a default, so a missing setting stops
	 * the context from starting.
	 */
	@Value("${mysql.url}")
	private String url;

	@Value("${mysql.user}")
	private String user;

	@Value("${mysql.password}")
	private String password;

	@Override
	public Connection getConnection() throws SQLException {
		// A SQLException from the factory reaches the caller unchanged.
		return JDBCMSqlConnectionFactory.getConnection(url, user, password);
	}

	@Override
	public void closeConnection(Connection con) throws SQLException {
		JDBCMSqlConnectionFactory.closeConnection(con);
	}

}
