/*
 * Method marker matched by the interceptor's pointcut; only methods carrying it go through token
 * and access checks.
 */
package com.galrirel.access.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = ElementType.METHOD)
public @interface Intercept {
	
}
