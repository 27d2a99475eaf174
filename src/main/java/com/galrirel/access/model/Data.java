/*
 * Jackson-mapped user record, read from and written to JSON, where each field is bound to its JSON
 * key by its annotation. Unknown keys are skipped when reading, and null fields are left out when
 * writing. Flags are nullable Integers rather than booleans, so a key missing from the input stays
 * null instead of becoming false or zero. The class is Serializable with a fixed version id.
 */
package com.galrirel.access.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Data implements Serializable {

	/**
	 * A fixed id keeps Java serialization working across compatible edits to the fields, because
	 * the runtime does not derive a new id from the class shape.
	 */
	private static final long serialVersionUID = -2264695030462793671L;
	
	/**
	 * Jackson needs this no-argument constructor to create the object before it sets fields from
	 * the JSON keys.
	 */
	public Data() {}

	@JsonProperty("username")
	private String username;
	
	@JsonProperty("customer_code")
	private String customerCode; 
	
	@JsonProperty("firstname")
	private String firstname;
	
	/**
	 * The value comes through as a raw number, not a boolean, so callers compare it themselves. A
	 * null means the key was absent.
	 */
	@JsonProperty("is_account_active")
	private Integer isAccountActive;
	
	@JsonProperty("lastname")
	private String lastname;
	
	/**
	 * This key is upper-case, unlike the snake_case keys around it, so the annotation must match
	 * the incoming JSON exactly or the token stays null.
	 */
	@JsonProperty("AUTH_TOKEN")
	private String authToken;
	
	@JsonProperty("is_account_locked")
	private Integer isAccountLocked;
	
	@JsonProperty("email")
	private String email;
	
	@JsonProperty("is_superuser")
	private Integer isSuperuser;
	
	@JsonProperty("location_code")
	private String locationCode;
	
	@JsonProperty("department_code")
	private String departmentCode;
	
	/**
	 * This is an Integer rather than an int so that an absent id can be told apart from zero.
	 */
	@JsonProperty("id")
	private Integer id;
	
	@JsonProperty("is_password_change_required")
	private Integer isPasswordChangeRequired;
	
	@JsonProperty("designation_code")
	private String designationCode;

	/**
	 * The order of these parameters differs from the getter order, and neighbouring parameters
	 * share types (String, Integer). Swapped arguments would still compile, so check the order at
	 * each call site.
	 */
	public Data(String username, String customerCode, String firstname, Integer isAccountActive, String lastname,
			String authToken, Integer isAccountLocked, String email, Integer isSuperuser, String locationCode,
			String departmentCode, Integer id, Integer isPasswordChangeRequired, String designationCode) {
		super();
		this.username = username;
		this.customerCode = customerCode;
		this.firstname = firstname;
		this.isAccountActive = isAccountActive;
		this.lastname = lastname;
		this.authToken = authToken;
		this.isAccountLocked = isAccountLocked;
		this.email = email;
		this.isSuperuser = isSuperuser;
		this.locationCode = locationCode;
		this.departmentCode = departmentCode;
		this.id = id;
		this.isPasswordChangeRequired = isPasswordChangeRequired;
		this.designationCode = designationCode;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	public String getFirstname() {
		return firstname;
	}

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public Integer getIsAccountActive() {
		return isAccountActive;
	}

	public void setIsAccountActive(Integer isAccountActive) {
		this.isAccountActive = isAccountActive;
	}

	public String getLastname() {
		return lastname;
	}

	public void setLastname(String lastname) {
		this.lastname = lastname;
	}

	public String getAuthToken() {
		return authToken;
	}

	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}

	public Integer getIsAccountLocked() {
		return isAccountLocked;
	}

	public void setIsAccountLocked(Integer isAccountLocked) {
		this.isAccountLocked = isAccountLocked;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Integer getIsSuperuser() {
		return isSuperuser;
	}

	public void setIsSuperuser(Integer isSuperuser) {
		this.isSuperuser = isSuperuser;
	}

	public String getLocationCode() {
		return locationCode;
	}

	public void setLocationCode(String locationCode) {
		this.locationCode = locationCode;
	}

	public String getDepartmentCode() {
		return departmentCode;
	}

	public void setDepartmentCode(String departmentCode) {
		this.departmentCode = departmentCode;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getIsPasswordChangeRequired() {
		return isPasswordChangeRequired;
	}

	public void setIsPasswordChangeRequired(Integer isPasswordChangeRequired) {
		this.isPasswordChangeRequired = isPasswordChangeRequired;
	}

	public String getDesignationCode() {
		return designationCode;
	}

	public void setDesignationCode(String designationCode) {
		this.designationCode = designationCode;
	}

	/**
	 * This method is static, so Jackson does not treat it as a bean property and it never appears
	 * in JSON output.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		return "Data [username=" + username + ", customerCode=" + customerCode + ", firstname=" + firstname
				+ ", isAccountActive=" + isAccountActive + ", lastname=" + lastname + ", authToken=" + authToken
				+ ", isAccountLocked=" + isAccountLocked + ", email=" + email + ", isSuperuser=" + isSuperuser
				+ ", locationCode=" + locationCode + ", departmentCode=" + departmentCode + ", id=" + id
				+ ", isPasswordChangeRequired=" + isPasswordChangeRequired + ", designationCode=" + designationCode
				+ "]";
	}

}
