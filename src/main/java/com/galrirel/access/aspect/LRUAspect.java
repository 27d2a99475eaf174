/*
 * Wraps every method annotated @CacheResult with a cache lookup. A CacheBean builds the key from
 * the annotation, the call's arguments and the parameter metadata. On a hit the cached value is
 * returned without running the method; on a miss the method runs and its result is stored with the
 * bean's hour-to-live.
 */
package com.galrirel.access.aspect;

import com.galrirel.access.cache.LRUCache;
import com.galrirel.access.cache.annotation.CacheResult;
import com.galrirel.access.cache.bean.CacheBean;

import java.lang.reflect.Method;
import java.lang.reflect.Parameter;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * Aspect to generate and cache the result
 *
 */
@Aspect
public class LRUAspect {
	
	private LRUCache lruCache;
	
	public LRUAspect(LRUCache lruCache) {
		this.lruCache = lruCache;
	}
	
	@Pointcut("@annotation(com.galrirel.access.cache.annotation.CacheResult)")
	public void joinPoint() {
		
	}
	
	@Around("joinPoint()")
	public Object result(ProceedingJoinPoint proceedingJoinPoint) throws Throwable {
		
		MethodSignature methodSignature = (MethodSignature) proceedingJoinPoint.getSignature();
		Method targetMethod = methodSignature.getMethod();
		
		CacheResult cacheResult = targetMethod.getAnnotation(CacheResult.class);
		
	    Object[] args = proceedingJoinPoint.getArgs();
	    Parameter[] parameters = targetMethod.getParameters();
		
	    CacheBean bean = new CacheBean(cacheResult,args,parameters);
	    Object result = lruCache.get(bean.getKey());
	    
	    // A null result counts as a miss, so methods returning null are re-run on every call.
	    if(result == null) {
	    	result = proceedingJoinPoint.proceed(args);
	    	lruCache.put(bean.getKey(), result, bean.getHourToLive());
	    }
		
		return result;
	}

}
