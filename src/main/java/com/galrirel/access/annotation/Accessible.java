/*
 * Runtime method annotation whose allow flag, together with the write-access-allowed setting,
 * decides whether an authenticated call may run.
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
public @interface Accessible {
	
	boolean allow() default true;

}
