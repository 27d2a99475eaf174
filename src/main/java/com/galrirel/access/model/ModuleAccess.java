/*
 * Jackson-mapped pair of codes for one module grant: a group code and a role code. It is
 * Serializable with a fixed version id, and null fields are left out of JSON output.
 */
package com.galrirel.access.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown=true)
public class ModuleAccess implements Serializable {
	
	private static final long serialVersionUID = -2916460900100502581L;

	public ModuleAccess() {}

	@JsonProperty("group_code")
	private String groupCode;
	
	/**
	 * The Java name says "Roll" while the JSON key says "role". Jackson joins this field with
	 * getSystemAccessRollCode and its setter through the shared implied name, then uses the
	 * annotated key, so only one property appears.
	 */
	@JsonProperty("system_access_role_code")
	private String systemAccessRollCode;

	public ModuleAccess(String groupCode, String systemAccessRollCode) {
		super();
		this.groupCode = groupCode;
		this.systemAccessRollCode = systemAccessRollCode;
	}

	public String getGroupCode() {
		return groupCode;
	}

	public void setGroupCode(String groupCode) {
		this.groupCode = groupCode;
	}

	public String getSystemAccessRollCode() {
		return systemAccessRollCode;
	}

	public void setSystemAccessRollCode(String systemAccessRollCode) {
		this.systemAccessRollCode = systemAccessRollCode;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		return "ModuleAccess [groupCode=" + groupCode + ", systemAccessRollCode=" + systemAccessRollCode + "]";
	}
	
}
