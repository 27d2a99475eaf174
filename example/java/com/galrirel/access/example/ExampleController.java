/*
 * Shows the module's annotations on a controller. The me and save methods read the USER_ROLE and
 * USER request attributes, which the checks set before either method runs. The clock method shows
 * result caching keyed on its path variable.
 */
package com.galrirel.access.example;

import com.galrirel.access.annotation.AccessControl;
import com.galrirel.access.annotation.Accessible;
import com.galrirel.access.annotation.Authenticate;
import com.galrirel.access.annotation.Intercept;
import com.galrirel.access.cache.annotation.CacheResult;
import com.galrirel.access.cache.annotation.VarKey;
import com.galrirel.access.constant.CommonConstant;
import com.galrirel.access.enm.AccessControls;

import java.time.LocalTime;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * How a calling service puts its controller behind the module: built and run only with the
 * Maven profile "example".
 */
@RestController
@Authenticate
@AccessControl(handler = AccessControls.HandlerCodeType.MDM_EMP_EMP)
@RequestMapping("/example/employees")
public class ExampleController {

	// Needs the handler code MDM_EMP_EMP; answers with who the caller is.
	@Intercept
	@GetMapping("/me")
	public Map<String, Object> me(HttpServletRequest request) {
		// A new map is built for each call; getAttribute gives null for an attribute that was not
		// set, and HashMap keeps that null.
		Map<String, Object> caller = new HashMap<>();
		// In the tests this is the caller's SSO group code, for example EMP_ADMIN.
		caller.put("role", request.getAttribute(CommonConstant.Attributes.USER_ROLE));
		// The USER attribute holds a UserDto, which is written out as employeeId, userCode and
		// serviceCentreId.
		caller.put("user", request.getAttribute(CommonConstant.Attributes.USER));
		// Spring writes the map as a JSON object, with one key for each entry.
		return caller;
	}

	// Needs MDM_EMP_EMP_SAVE as well, and write access.
	@Intercept
	@Accessible
	@AccessControl(api = AccessControls.APIEndPointType.MDM_EMP_EMP_SAVE)
	@PostMapping
	public String save(HttpServletRequest request) {
		// For a caller whose role is EMP_ADMIN this answers "saved by EMP_ADMIN".
		return "saved by " + request.getAttribute(CommonConstant.Attributes.USER_ROLE);
	}

	// Cached per key for an hour: the same key answers the time it first ran. It has no @Intercept,
	// so it runs without a token.
	@CacheResult(resultType = String.class, varKey = @VarKey(keyParams = "key"))
	@GetMapping("/clock/{key}")
	public String clock(@PathVariable String key) {
		// LocalTime.now() differs on every run, so a repeated string shows a cache hit: a second
		// /clock/a gives back the time of the first run.
		return key + " ran at " + LocalTime.now();
	}

}
