/*
 * Set once in the constructor and has no setters. Jackson writes it through its getters, for
 * example 7, C001 and 3 in the tests, where userCode is the SSO customer_code.
 */
package com.galrirel.access.model;

/**
 * The caller's identity, set as the USER request attribute once every check has passed.
 */
public class UserDto {

	private Integer employeeId;

	private String userCode;

	private Integer serviceCentreId;

	public UserDto(Integer employeeId, String userCode, Integer serviceCentreId) {
		super();
		this.employeeId = employeeId;
		this.userCode = userCode;
		this.serviceCentreId = serviceCentreId;
	}

	public Integer getEmployeeId() {
		return employeeId;
	}

	public String getUserCode() {
		return userCode;
	}

	public Integer getServiceCentreId() {
		return serviceCentreId;
	}

}
