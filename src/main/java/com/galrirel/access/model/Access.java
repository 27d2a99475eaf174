/*
 * Jackson-mapped holder that pairs one ModuleAccess record with a loosely typed list of info
 * entries. Unknown JSON keys are ignored when reading, and null fields are left out when writing.
 */
package com.galrirel.access.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown=true)
public class Access {
	
	@JsonProperty("module_access")
	private ModuleAccess moduleAccess;
	
	/**
	 * The element type is Object, so Jackson fills each entry with a plain map, list, string,
	 * number or boolean, whichever matches the JSON. A missing key leaves the field null, and
	 * NON_NULL then drops it from output.
	 */
	@JsonProperty("info_access")
	private List<Object> infoAccess = null;
	
	public Access() {}

	public Access(ModuleAccess moduleAccess, List<Object> infoAccess) {
		super();
		this.moduleAccess = moduleAccess;
		this.infoAccess = infoAccess;
	}

	public ModuleAccess getModuleAccess() {
		return moduleAccess;
	}

	public void setModuleAccess(ModuleAccess moduleAccess) {
		this.moduleAccess = moduleAccess;
	}

	public List<Object> getInfoAccess() {
		return infoAccess;
	}

	public void setInfoAccess(List<Object> infoAccess) {
		this.infoAccess = infoAccess;
	}

	@Override
	public String toString() {
		return "Access [moduleAccess=" + moduleAccess + ", infoAccess=" + infoAccess + "]";
	}

}
