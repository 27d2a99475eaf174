package com.galrirel.access.dao;

import java.sql.SQLException;

public interface EmployeesDao {

	String ID = "ID";

	String SERVICE_ID = "SERVICE_ID";

	/**
	 * Takes one parameter, the employee code; the aliases equal the ID and SERVICE_ID constants.
	 */
	String USER_DATA_QUERY = "SELECT id as ID, service_centre_id as SERVICE_ID FROM mdm_employees where employee_code=?";

	/***This method get Employee Id and Service Id on base of User Name from Employee Table MDM_Employees
	 * @param userId
	 * @return Integer[] contain Employee id and Service Id
	 */
	public Integer[] getEmployeeId(String userId) throws SQLException;

}
