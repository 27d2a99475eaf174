/*
 * Contract that looks up employee ids, as an Integer array, by employee code.
 */
package com.galrirel.access.service;

import java.sql.SQLException;

public interface EmployeesService {
	public Integer[] getEmployeeId(final String EMP_CODE) throws SQLException;
}
