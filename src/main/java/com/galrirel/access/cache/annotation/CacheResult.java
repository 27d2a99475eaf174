/*
 * Runtime method marker whose values CacheBean reads to build a cache key, result type and hours
 * to live.
 */
package com.galrirel.access.cache.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CacheResult {
	
	String constantKey() default "";
	
	/**
	 * Hours; CacheBean uses 1 unless this is positive.
	 */
	int timeToLive() default 0;
	
	Class<?> resultType();
	
	VarKey[] varKey() default {};
}
