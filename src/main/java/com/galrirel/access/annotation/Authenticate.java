/*
 * Runtime annotation for a class or method; when required is true, the interceptor demands and
 * verifies an auth token before the call.
 */
package com.galrirel.access.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = {
	ElementType.METHOD, 
	ElementType.TYPE
})
public @interface Authenticate {
	
	boolean required() default true;

}
