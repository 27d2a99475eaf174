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
	 * Caches the results of bean methods marked @CacheResult.
	 */
	@Bean
	public LRUAspect lruAspect() {
		return new LRUAspect(new LRUHashCache());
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
