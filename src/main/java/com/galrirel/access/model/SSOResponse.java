/*
 * Jackson reads the SSO JSON into this tree through the no-argument constructors and setters. code
 * is a boxed Integer, so an answer without it leaves null rather than 0. ignoreUnknown lets a
 * refused answer's extra keys, such as message, pass without error.
 */
package com.galrirel.access.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The SSO service's answer to a token check. A code of 0 means the token is valid; the result then
 * holds the user's data and module access. Unknown keys are ignored on input.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class SSOResponse {

	@JsonProperty("code")
	private Integer code;

	/**
	 * Absent when the token is refused: {"code":1} leaves result null.
	 */
	@JsonProperty("result")
	private Result result;

	public SSOResponse() {}

	public Integer getCode() {
		return code;
	}

	public void setCode(Integer code) {
		this.code = code;
	}

	public Result getResult() {
		return result;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	/**
	 * Holds the access and data parts. Either may be missing; the tests refuse an answer that has
	 * data but no access with D105.
	 */
	@JsonInclude(JsonInclude.Include.NON_NULL)
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Result {

		@JsonProperty("access")
		private Access access;

		@JsonProperty("data")
		private Data data;

		public Result() {}

		public Access getAccess() {
			return access;
		}

		public void setAccess(Access access) {
			this.access = access;
		}

		public Data getData() {
			return data;
		}

		public void setData(Data data) {
			this.data = data;
		}

	}

}
