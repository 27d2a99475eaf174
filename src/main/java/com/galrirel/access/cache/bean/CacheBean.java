package com.galrirel.access.cache.bean;

import com.galrirel.access.cache.annotation.CacheResult;

import java.lang.reflect.Parameter;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class CacheBean {
	
	private String key;
	private int hourToLive;
	private Class<?> resultType;
	
	/*
	 * Builds the cache key from the constant key or, if that is blank, from the values of the
	 * parameters named in varKey. cacheResult must provide the resultType.
	 * Time to live defaults to 1 hour if not positive.
	 *  
	 * */
	public CacheBean(final CacheResult cacheResult,
					 final Object[] args,
					 final Parameter[] parameters) throws RuntimeException{
		// A blank or whitespace-only constant key becomes null, which switches to the varKey
		// parameters.
		this.key = maskStringToNull(cacheResult.constantKey());
		String cacheKey = "";
		// var key if constant key not provided.
		if (this.key == null) {
			// get all parameter name into set 
			Set<String> varParams = Stream.of(cacheResult.varKey())
					.flatMap(varKey -> Stream.of(varKey.keyParams()))
			        .collect(Collectors.toSet());
			// iterate parameter names and it values.
			for (int i = 0; i < parameters.length; i++) {
			     // Names are only present when compiled with -parameters; otherwise nothing
			     // matches and the key is the empty string.
			     if (parameters[i].isNamePresent() && varParams.contains(parameters[i].getName())) {
			    	 // Each value is joined in parameter order after its length, so "ab","c" gives
			    	 // "2:ab1:c" and "a","bc" gives "1:a2:bc"; a null argument throws
			    	 // NullPointerException.
			    	 cacheKey += args[i].toString().length() + ":" + args[i]; 
			     }
			 }
			this.key = cacheKey;
		}
		this.resultType = cacheResult.resultType();
		// Example: timeToLive 0 or -3 gives 1 hour, 5 gives 5.
		this.hourToLive = cacheResult.timeToLive() > 0 ? cacheResult.timeToLive() : 1; 
	}

	/**
	 * @return the key
	 */
	public String getKey() {
		return key;
	}

	/**
	 * @return the resultType
	 */
	public Class<?> getResultType() {
		return resultType;
	}

	/**
	 * @return the hourToLive
	 */
	public int getHourToLive() {
		return hourToLive;
	}

	/**
	 * @param value
	 * @return the trimmed string, or null if it is null or blank
	 */
	private String maskStringToNull(String value){
		if (value == null || value.trim().length() == 0) {
			return null;
		}else{
			return value.trim();
		}
	}
}
