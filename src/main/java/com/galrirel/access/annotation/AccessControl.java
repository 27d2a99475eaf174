/*
 * Runtime annotation for controller classes and methods. It names the app, module, handler and API
 * endpoint codes that the interceptor matches against a user's access codes; the three codes
 * default to CURRENT and the endpoint list defaults to empty.
 */
package com.galrirel.access.annotation;

import com.galrirel.access.enm.AccessControls;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(value = RetentionPolicy.RUNTIME)
@Target({
	ElementType.METHOD, 
	ElementType.TYPE
})
public @interface AccessControl {
	
	AccessControls.AppCodeType app() default AccessControls.AppCodeType.CURRENT;
	
	AccessControls.ModuleCodeType module() default AccessControls.ModuleCodeType.CURRENT;	
	
	AccessControls.HandlerCodeType handler() default AccessControls.HandlerCodeType.CURRENT; 
	
	AccessControls.APIEndPointType[] api() default { };

}
