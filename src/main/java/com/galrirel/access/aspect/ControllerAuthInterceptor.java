/*
 * Runs before every method annotated @Intercept and decides, from annotations on the target class
 * and method, whether the call may proceed. When authentication is required, it reads the auth
 * header from the first HttpServletRequest argument and verifies it through the SSO service. It
 * then checks the Accessible flag, and finally compares the user's role access codes with the
 * class handler code and the method API codes. Each kind of failure throws its own exception, with
 * messages looked up in the customeExceptionMap bean. On success it stores the user's group code
 * and a UserDto built from employee data as request attributes.
 */
package com.galrirel.access.aspect;

import com.galrirel.access.annotation.AccessControl;
import com.galrirel.access.annotation.Accessible;
import com.galrirel.access.annotation.Authenticate;
import com.galrirel.access.constant.CommonConstant;
import com.galrirel.access.enm.AccessControls;
import com.galrirel.access.exception.AccessControlException;
import com.galrirel.access.exception.AccessabilityException;
import com.galrirel.access.exception.BadRequestException;
import com.galrirel.access.exception.CustomeDBException;
import com.galrirel.access.exception.TokenAthenticationException;
import com.galrirel.access.model.SSOResponse;
import com.galrirel.access.model.UserDto;
import com.galrirel.access.service.EmployeesService;
import com.galrirel.access.service.RoleAccessService;
import com.galrirel.access.service.SSOService;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * The ControllerAuthInterceptor is to validate and access the respective service
 *
 */
@Aspect
@Component
public final class ControllerAuthInterceptor {

	private final Logger LOGGER = LoggerFactory.getLogger(ControllerAuthInterceptor.class);

	@Autowired
	private RoleAccessService roleAccessService;

	/**
	 * Access-type code passed to the role-rights lookup on every checked request.
	 */
	private static final Character ACCESS_FOR = 'B';

	@Autowired
	private ApplicationContext context;

	@Autowired
	private EmployeesService employeesService;
	
	/**
	 * Map from code to message, fetched from the context on the first interception and reused
	 * afterwards. Every exception thrown here takes both of its messages from the entry for its
	 * own code.
	 */
	private Map<String, String> CUSTOM_EXCEPTION = null;
	
	@Value("${write-access-allowed}")
	private boolean accessAllowed;
	
	@Autowired
	private SSOService mdmSSOService;
	
	/**
	 * Create pointcut for Intercept annotation.
	 */
	@Pointcut(value = "@annotation(com.galrirel.access.annotation.Intercept)")
	public void accessControlJoinPoint() {

	}

	/**
	 * Intercept a method for business validation before the execution of the
	 * method.
	 *
	 * @param joinPoint the joinpoint
	 * @throws AccessControlException the access control exception
	 */
	@Before(value = "accessControlJoinPoint()")
	public void accessControl(JoinPoint joinPoint) throws AccessControlException {

		// Class-level annotations are read from the target object's class, and method-level ones
		// from the method in the join point's signature.
		Class<?> cls = joinPoint.getTarget().getClass();
		MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();

		Annotation accessControl = cls.getAnnotation(AccessControl.class);
		Annotation authenticate = cls.getAnnotation(Authenticate.class);

		Method targetMethod = methodSignature.getMethod();

		Annotation accessible = targetMethod.getAnnotation(Accessible.class);
		Annotation accessControlMethod = targetMethod.getAnnotation(AccessControl.class);
		Annotation authenticateMethod = targetMethod.getAnnotation(Authenticate.class);

		String path = getUrl(cls, targetMethod);
		// Stays empty until a role check succeeds, so failure logs written before that point show
		// a blank user.
		String CUSTOMER_CODE = "";

		Object[] args = joinPoint.getArgs();
		String authToken = null;
		Set<Object> accessCodes = null;
		HttpServletRequest request = null;
		SSOResponse ecomSSoResponse = null;
		
		if(CUSTOM_EXCEPTION == null) {
			CUSTOM_EXCEPTION = (HashMap<String, String>) context.getBean("customeExceptionMap");
		}

		// Calls without a required Authenticate pass straight through, with no checks and no
		// request attributes set.
		if (isValidationRequired(authenticate, authenticateMethod)) {

			// Only the first HttpServletRequest argument is used. If there is none, authToken
			// stays null and the call fails as a bad request.
			for (Object obj : args) {
				if (obj instanceof HttpServletRequest) {
					request = (HttpServletRequest) obj;
					authToken = request.getHeader(CommonConstant.Header.AUTH_TOKEN);
					break;
				}
			}

			if (authToken != null) {

				// Any exception from the SSO call is caught here and leaves token false, so the
				// call ends as UN_AUTHORIZED instead of the exception propagating.
				boolean token = false;
				try {
					long currentTime = System.currentTimeMillis();
					LOGGER.info("SSO Request Time := " + currentTime);
					ecomSSoResponse = authToken(request);
					// The token counts as valid only when the SSO response code is exactly 0; a
					// null response or a null code counts as invalid.
					if (ecomSSoResponse != null && ecomSSoResponse.getCode() != null
							&& ecomSSoResponse.getCode().intValue() == 0) {
						token = true;
					}
					long responseTime = System.currentTimeMillis();
					LOGGER.info("SSO Response Time := " + responseTime);
					LOGGER.info("Total SSO Response Time := "+ (responseTime - currentTime));
				}  catch (Exception e) {
					e.printStackTrace();
				}

				if (token) {
					// This check comes before the role lookup, so @Accessible(allow=false), or the
					// setting being off, yields NOT_ACCESSIBLE without querying any rights.
					if (isAllowed(accessible, accessAllowed)) {
						// A valid token whose SSO result lacks module access data is rejected as
						// UN_AUTHORIZED, the same as an invalid token.
						if (ecomSSoResponse != null && ecomSSoResponse.getResult() != null
								&& ecomSSoResponse.getResult().getAccess() != null
								&& ecomSSoResponse.getResult().getAccess().getModuleAccess() != null) {
							
							accessCodes = getLinearApplicationAccessRoleRight(ecomSSoResponse, roleAccessService,
									ACCESS_FOR);
							
							CUSTOMER_CODE = ecomSSoResponse.getResult().getData().getCustomerCode();
							LOGGER.info("API :: " + path + " is accessible for Token :: " + CUSTOMER_CODE);

							// Returns false whenever the class lacks @AccessControl, so an
							// intercepted controller without it refuses every caller who reaches
							// this point.
							boolean isAccessible = isAccessControlled(accessControl, accessControlMethod, accessCodes, ecomSSoResponse);

							if (!isAccessible) {
								LOGGER.info("API :: " + path + " access is not allowed for User :: " + CUSTOMER_CODE);
								throw new AccessControlException(CommonConstant.ExceptionCode.ACCESS_CONTROL, 
										CUSTOM_EXCEPTION.get(CommonConstant.ExceptionCode.ACCESS_CONTROL), 
										CUSTOM_EXCEPTION.get(CommonConstant.ExceptionCode.ACCESS_CONTROL), path);

							}
							// On this path request is non-null, because the token was read from
							// it.
							if (request != null) {
								
								// The controller reads the role and the user from these attributes
								// after this advice returns.
								request.setAttribute(CommonConstant.Attributes.USER_ROLE, ecomSSoResponse.getResult()
										.getAccess().getModuleAccess().getGroupCode());

								String USER_CODE = ecomSSoResponse.getResult().getData().getCustomerCode();

								try {
									// data[0] and data[1] become the UserDto's first and third
									// fields; a SQLException fails the request, as a failed role
									// lookup does.
									Integer[] data = employeesService.getEmployeeId(USER_CODE);
									
									UserDto user = new UserDto(data[0], USER_CODE, data[1]);

									request.setAttribute(CommonConstant.Attributes.USER, user);

								} catch (SQLException e) {
									// The SQL failure is wrapped with code D500, so the controller
									// method is never invoked.
									throw new CustomeDBException(e, CommonConstant.ExceptionCode.D500, e.toString(), e.getMessage());
								}
							}
						} else {
							LOGGER.info("API :: " + path + " doesn't have authentication for User :: " + CUSTOMER_CODE);
							throw new TokenAthenticationException(CommonConstant.ExceptionCode.UN_AUTHORIZED, 
									CUSTOM_EXCEPTION.get(CommonConstant.ExceptionCode.UN_AUTHORIZED), 
									CUSTOM_EXCEPTION.get(CommonConstant.ExceptionCode.UN_AUTHORIZED), path);
						}
					} else {
						LOGGER.info("API :: " + path + " has accessibility denied for User :: " + CUSTOMER_CODE);
						throw new AccessabilityException(CommonConstant.ExceptionCode.NOT_ACCESSIBLE, 
								CUSTOM_EXCEPTION.get(CommonConstant.ExceptionCode.NOT_ACCESSIBLE), 
								CUSTOM_EXCEPTION.get(CommonConstant.ExceptionCode.NOT_ACCESSIBLE), path);
					}
				} else {
					LOGGER.info("API :: " + path + " doesn't have authentication for User :: " + CUSTOMER_CODE);
					throw new TokenAthenticationException(CommonConstant.ExceptionCode.UN_AUTHORIZED, 
							CUSTOM_EXCEPTION.get(CommonConstant.ExceptionCode.UN_AUTHORIZED), 
							CUSTOM_EXCEPTION.get(CommonConstant.ExceptionCode.UN_AUTHORIZED), path);
				}
			} else {
				// Reached when authentication is required but no auth header was found, including
				// when no request argument was present.
				LOGGER.info("API :: " + path + " having bad request for User :: " + CUSTOMER_CODE);
				throw new BadRequestException(CommonConstant.ExceptionCode.BAD_REQUEST, 
						CUSTOM_EXCEPTION.get(CommonConstant.ExceptionCode.BAD_REQUEST), 
						CUSTOM_EXCEPTION.get(CommonConstant.ExceptionCode.BAD_REQUEST), path);
			}
		}
	}

	private String getUrl(Class<?> cls, Method m) {

		String url = "";

		Annotation requestMapping = cls.getAnnotation(RequestMapping.class);

		if (requestMapping != null) {
			String[] value = ((RequestMapping) requestMapping).value();

			if (value != null && value.length > 0) {
				url = value[0];
			}
		}

		Annotation requestMappingMethod = m.getAnnotation(RequestMapping.class);
		Annotation postMappingMethod = m.getAnnotation(PostMapping.class);
		Annotation getMappingMethod = m.getAnnotation(GetMapping.class);
		Annotation putMappingMethod = m.getAnnotation(PutMapping.class);
		Annotation delMappingMethod = m.getAnnotation(DeleteMapping.class);

		if (requestMappingMethod != null) {
			String[] value = ((RequestMapping) requestMappingMethod).value();

			if (value != null && value.length > 0) {
				url += value[0];
			}
		} else if (postMappingMethod != null) {
			String[] value = ((PostMapping) postMappingMethod).value();

			if (value != null && value.length > 0) {
				url += value[0];
			}
		} else if (getMappingMethod != null) {
			String[] value = ((GetMapping) getMappingMethod).value();

			if (value != null && value.length > 0) {
				url += value[0];
			}
		} else if (putMappingMethod != null) {
			String[] value = ((PutMapping) putMappingMethod).value();

			if (value != null && value.length > 0) {
				url += value[0];
			}
		} else if (delMappingMethod != null) {
			String[] value = ((DeleteMapping) delMappingMethod).value();

			if (value != null && value.length > 0) {
				url += value[0];
			}
		}

		return url;
	}

	private boolean isValidationRequired(Annotation classAnnotation, Annotation methodAnnotation) {

		boolean flag = false;

		if (classAnnotation != null) {
			if (classAnnotation instanceof Authenticate) {
				flag = ((Authenticate) classAnnotation).required();
			}
		} else if (methodAnnotation != null) {
			if (methodAnnotation instanceof Authenticate) {
				flag = ((Authenticate) methodAnnotation).required();
			}
		}

		return flag;
	}

	private boolean isAccessControlled(Annotation classAnnotation, Annotation methodAnnotation, Set<Object> accessCodes,
			SSOResponse ecomSSoResponse) {

		boolean flag = false;
		boolean annotationClass = false;
		String app = null;
		String module = null;
		String handler = null;

		if (classAnnotation != null) {
			if (classAnnotation instanceof AccessControl) {
				if (ecomSSoResponse != null && ecomSSoResponse.getResult() != null
						&& ecomSSoResponse.getResult().getAccess() != null
						&& ecomSSoResponse.getResult().getAccess().getModuleAccess() != null) {
					app = ((AccessControl) classAnnotation).app().name();
					module = ((AccessControl) classAnnotation).module().name();
					handler = ((AccessControl) classAnnotation).handler().name();

					// For a handler named AB_CD_EF, a CURRENT module becomes AB_CD and a CURRENT
					// app becomes AB. A handler name with no underscore gives that whole name for
					// both.
					String[]  mdl = handler.split("_");
					
					if(module.equals("CURRENT")) {
						module = mdl.length> 1 ? mdl[0]+"_"+mdl[1] : mdl[0];
					}
					
					if(app.equals("CURRENT")) {
						app = mdl.length > 0 ? mdl[0] : ((AccessControl) classAnnotation).app().name();
					}
					
					// Matching uses the enum constant's name, so the codes in the set must be
					// exactly those strings.
					flag = accessCodes.contains(handler);
					annotationClass = flag;
				} else {
					flag = false;
				}
				if (accessCodes != null && annotationClass) {
					if (methodAnnotation != null) {
						if (methodAnnotation instanceof AccessControl) {
							AccessControls.APIEndPointType[] api = ((AccessControl) methodAnnotation).api();

							// The loop stops at the first matching API code; if none match, flag
							// ends false.
							for (AccessControls.APIEndPointType a : api) {
								flag = accessCodes.contains(a.name());
								if (flag) {
									break;
								}
							}
						}
					}
				}
			}
		}

		return flag;
	}

	private boolean isAllowed(Annotation methodAnnotation, final boolean allowed) {

		boolean flag = true;

		if (methodAnnotation != null) {
			if (methodAnnotation instanceof Accessible) {
				flag = ((Accessible) methodAnnotation).allow() && allowed;
			}
		}

		return flag;
	}

	/**
	 * Fetches the user's role rights by SSO group code, access type, username and the fixed app
	 * code. The interceptor matches handler and API names against the returned set.
	 */
	private static Set<Object> getLinearApplicationAccessRoleRight(SSOResponse ecomSSoResponse,
			RoleAccessService mdmRoleAccessService, final Character accessFor) {
		
		return mdmRoleAccessService.getLinearApplicationAccessRoleRights(
				ecomSSoResponse.getResult().getAccess().getModuleAccess().getGroupCode(), accessFor,
				ecomSSoResponse.getResult().getData().getUsername(), 
				CommonConstant.Attributes.APP_CODE_MDM);
	}

	/**
	 * Rereads the auth header from the request and returns the SSO service's response. Exceptions
	 * propagate to the caller, which treats them as a failed token.
	 */
	private SSOResponse authToken(HttpServletRequest request) throws Exception {
		
		final String authToken = request.getHeader(CommonConstant.Header.AUTH_TOKEN);
		return mdmSSOService.authUser(authToken);
	}
	
}
