package com.galrirel.access.config;

import com.galrirel.access.aspect.LRUAspect;
import com.galrirel.access.cache.LRUHashCache;
import com.galrirel.access.service.CustomExceptionService;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

@Component
public class CustomExceptionConfigurerAdapter{

	@Autowired 
	private CustomExceptionService customExceptionService;
	
	@Bean
	public RestTemplate restTemplate() {
		return new RestTemplate();
	}

	/**
	 * The cache of @CacheResult; its close stops the cleanup thread when the context closes.
	 */
	@Bean
	public LRUHashCache lruHashCache() {
		return new LRUHashCache();
	}

	/**
	 * Caches the results of bean methods marked @CacheResult.
	 */
	@Bean
	public LRUAspect lruAspect(LRUHashCache lruHashCache) {
		return new LRUAspect(lruHashCache);
	}

	/**
	 * Get custom exception mapped with error code to store in application.
	 * 
	 * @return the customeExceptionMap
	 */
	@Bean("customeExceptionMap")
	public Map<String, String> getCustomeExceptionMap() {
		// The map is copied once when the bean is created, so later changes to the exception table
		// are not seen by this bean.
		return new HashMap<String, String>(customExceptionService.getCustomeExceptions());
	}
}
