/*
 * Spring service that logs the requested employee code and returns the DAO's Integer array for it.
 * Any SQLException from the DAO passes to the caller unwrapped.
 */
package com.galrirel.access.service.impl;

import com.galrirel.access.dao.EmployeesDao;
import com.galrirel.access.service.EmployeesService;

import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("employeesService")
public class EmployeesServiceImpl implements EmployeesService {
	
	// Logger For This Class
	private final Logger LOGGER = LoggerFactory.getLogger(EmployeesServiceImpl.class);
	
	@Autowired
	private EmployeesDao dao;

	/* (non-Javadoc)
	 * @see com.galrirel.access.service.EmployeesService#getEmployeeId(java.lang.String)
	 */
	@Override
	public Integer[] getEmployeeId(final String EMP_CODE) throws SQLException {
		// String concatenation turns a null code into the text "null", so this line never throws
		// on a null argument.
		LOGGER.info("Getting Employee of code " + EMP_CODE );
		return dao.getEmployeeId(EMP_CODE);
	}

}
