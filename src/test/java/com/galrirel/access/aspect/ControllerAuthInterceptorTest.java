/*
 * Drives the token and access checks end to end. MockMvc calls three controllers imported only for
 * this test, while a MockRestServiceServer bound to the application's RestTemplate plays the SSO
 * service. Each test queues the SSO answers it needs, in order, then checks either the status and
 * JSON body of the refusal or the method's own result. The nested class starts a context with
 * write access off to reach the @Accessible refusal, and rebinds the shared sso field to its own
 * RestTemplate.
 */
package com.galrirel.access.aspect;

import static org.springframework.test.web.client.match.MockRestRequestMatchers.header;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.requestTo;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withException;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withServerError;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.galrirel.access.annotation.AccessControl;
import com.galrirel.access.annotation.Accessible;
import com.galrirel.access.annotation.Authenticate;
import com.galrirel.access.annotation.Intercept;
import com.galrirel.access.enm.AccessControls;
import com.galrirel.access.service.SSOService;

import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Import;
import org.springframework.http.MediaType;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.TestPropertySource;
import org.springframework.test.web.client.MockRestServiceServer;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;

@SpringBootTest
@AutoConfigureMockMvc
@ActiveProfiles("test")
@Import({ ControllerAuthInterceptorTest.EmployeeController.class, ControllerAuthInterceptorTest.OpenController.class,
		ControllerAuthInterceptorTest.SsoController.class })
class ControllerAuthInterceptorTest {

	// Every @Intercept method here needs a token, SSO acceptance and the handler code MDM_EMP_EMP.
	// save adds its api code and write access.
	@RestController
	@Authenticate
	@AccessControl(handler = AccessControls.HandlerCodeType.MDM_EMP_EMP)
	@RequestMapping("/employees")
	static class EmployeeController {

		@Intercept
		@GetMapping
		public Map<String, Object> read(HttpServletRequest request) {
			// Map.of throws on a null value, so this answers only when the checks have set both
			// ROLE and USER.
			return Map.of("role", request.getAttribute("ROLE"), "user", request.getAttribute("USER"));
		}

		@Intercept
		@Accessible
		@AccessControl(api = AccessControls.APIEndPointType.MDM_EMP_EMP_SAVE)
		@PostMapping
		public String save(HttpServletRequest request) {
			return "saved";
		}
	}

	// The class says authentication is not required. The test shows /open answering without a
	// token even though the method carries @Authenticate, so the class setting wins here.
	@RestController
	@Authenticate(required = false)
	static class OpenController {

		@Intercept
		@Authenticate
		@GetMapping("/open")
		public String open(HttpServletRequest request) {
			return "open";
		}
	}

	// Carries no guard annotations and calls SSOService.authUser directly, so the SSO failure path
	// is reached without the interceptor.
	@RestController
	static class SsoController {

		@Autowired
		private SSOService ssoService;

		@GetMapping("/sso")
		public Object verify() throws Exception {
			// The token t matches the Token header that ssoAnswers expects.
			return ssoService.authUser("t");
		}
	}

	@Autowired
	private MockMvc mvc;

	@Autowired
	private RestTemplate restTemplate;

	private MockRestServiceServer sso;

	@BeforeEach
	void bindSso() {
		// A fresh server before each test drops expectations left over from the last one. Binding
		// replaces the RestTemplate's request factory, so every SSO call must be queued.
		sso = MockRestServiceServer.bindTo(restTemplate).build();
	}

	private void ssoAnswers(String json) {
		// Each call queues one expected request, checked in order by default: the URL, Token t and
		// App-Code mdm. A request that differs fails the test.
		sso.expect(requestTo("http://localhost:8090/sso/verify-token")).andExpect(header("Token", "t"))
				.andExpect(header("App-Code", "mdm")).andRespond(withSuccess(json, MediaType.APPLICATION_JSON));
	}

	private static String user(String groupCode) {
		// Builds an accepted answer with code 0; its group_code becomes the role, so
		// user("EMP_ADMIN") gives the role EMP_ADMIN.
		return "{\"code\":0,\"result\":{\"data\":{\"username\":\"asha\",\"customer_code\":\"C001\"},"
				+ "\"access\":{\"module_access\":{\"group_code\":\"" + groupCode + "\"}}}}";
	}

	private ResultActions expectRefusal(ResultActions result, int status, String code) throws Exception {
		// status is the expected HTTP status and code is the errorCode in the JSON body.
		return result.andExpect(status().is(status)).andExpect(jsonPath("$.errorCode").value(code));
	}

	@Test
	void noTokenIsABadRequestWithTheTableMessage() throws Exception {
		// No SSO answer is queued, because the missing header is refused first.
		expectRefusal(mvc.perform(get("/employees")), 400, "D106")
				.andExpect(jsonPath("$.message").value("The AUTH_TOKEN header is missing"))
				.andExpect(jsonPath("$.url").value("/employees"));
	}

	@Test
	void tokenTheSsoDoesNotAcceptIsUnauthorized() throws Exception {
		// The first request gets code 1 and is refused.
		ssoAnswers("{\"code\":1}");
		// The second request meets an IOException, which also ends in D105, not a server error.
		sso.expect(requestTo("http://localhost:8090/sso/verify-token")).andRespond(withException(new IOException("down")));
		// The third answer has code 0 but no access part, and it too is refused.
		ssoAnswers("{\"code\":0,\"result\":{\"data\":{\"username\":\"asha\",\"customer_code\":\"C001\"}}}");
		// Each pass uses the next queued answer, so one loop covers all three cases.
		for (int i = 0; i < 3; i++) {
			expectRefusal(mvc.perform(get("/employees").header("AUTH_TOKEN", "t")), 401, "D105");
		}
		// Fails if any queued answer was left unused, which proves each request reached SSO.
		sso.verify();
	}

	@Test
	void missingHandlerOrApiCodeIsForbidden() throws Exception {
		// The GET gets GUEST and the POST gets EMP_VIEW. Both end in D103, so lacking the handler
		// code or the api code gives the same 403.
		ssoAnswers(user("GUEST"));
		ssoAnswers(user("EMP_VIEW"));
		expectRefusal(mvc.perform(get("/employees").header("AUTH_TOKEN", "t")), 403, "D103");
		expectRefusal(mvc.perform(post("/employees").header("AUTH_TOKEN", "t")), 403, "D103");
	}

	@Test
	void passingEveryCheckRunsWithRoleAndUser() throws Exception {
		// One answer is queued for each of the two requests below.
		ssoAnswers(user("EMP_ADMIN"));
		ssoAnswers(user("EMP_ADMIN"));
		// employeeId 7 and serviceCentreId 3 are not in the SSO answer, while userCode C001 is its
		// customer_code.
		mvc.perform(get("/employees").header("AUTH_TOKEN", "t")).andExpect(status().isOk())
				.andExpect(jsonPath("$.role").value("EMP_ADMIN")).andExpect(jsonPath("$.user.employeeId").value(7))
				.andExpect(jsonPath("$.user.userCode").value("C001"))
				.andExpect(jsonPath("$.user.serviceCentreId").value(3));
		// EMP_ADMIN also holds MDM_EMP_EMP_SAVE and write access stays on here, so save runs.
		mvc.perform(post("/employees").header("AUTH_TOKEN", "t")).andExpect(content().string("saved"));
	}

	@Test
	void classLevelNotRequiredRunsWithoutToken() throws Exception {
		// Neither a token nor an SSO answer is given.
		mvc.perform(get("/open")).andExpect(content().string("open"));
	}

	@Test
	void ssoClientErrorAnswersForbiddenFromARestController() throws Exception {
		// SSO answers 500; the client sees 403 with M403 instead of the server error.
		sso.expect(requestTo("http://localhost:8090/sso/verify-token")).andRespond(withServerError());
		mvc.perform(get("/sso")).andExpect(status().isForbidden()).andExpect(jsonPath("$.errorCode").value("M403"))
				.andExpect(jsonPath("$.errorMessage").value("Failed To Verify User From SSO"));
	}

	// A changed property makes Spring build a separate context, with its own MockMvc and
	// RestTemplate and write access off.
	@Nested
	@TestPropertySource(properties = "write-access-allowed=false")
	class WithoutWriteAccess {

		@Autowired
		private MockMvc writeLessMvc;

		@Autowired
		private RestTemplate writeLessRestTemplate;

		@Test
		void accessibleMethodIsForbidden() throws Exception {
			// Binds to this context's RestTemplate, so the queued answer is the one its request
			// uses.
			sso = MockRestServiceServer.bindTo(writeLessRestTemplate).build();
			ssoAnswers(user("EMP_ADMIN"));
			// EMP_ADMIN passes the code checks, so this 403 can only be the write-access refusal
			// D104.
			expectRefusal(writeLessMvc.perform(post("/employees").header("AUTH_TOKEN", "t")), 403, "D104");
		}
	}

}
