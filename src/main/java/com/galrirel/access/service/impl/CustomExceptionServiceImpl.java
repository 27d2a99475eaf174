/*
 * Spring service that logs one line and then hands the request to CustomExceptionDAO, returning
 * its map unchanged. Any CustomeDBException from the DAO passes straight to the caller.
 */
package com.galrirel.access.service.impl;

import com.galrirel.access.dao.CustomExceptionDAO;
import com.galrirel.access.exception.CustomeDBException;
import com.galrirel.access.service.CustomExceptionService;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("customExceptionService")
public class CustomExceptionServiceImpl implements CustomExceptionService {
	
	// Logger For This Class
	private final Logger LOGGER = LoggerFactory.getLogger(CustomExceptionServiceImpl.class);
	
	/**
	 * Spring injects this by field, so the bean must run inside the application context.
	 * Constructing it with new leaves the field null.
	 */
	@Autowired
	private CustomExceptionDAO customExceptionDAO;

	/* (non-Javadoc)
	 * @see com.galrirel.access.service.CustomExceptionService#getCustomeExceptions()
	 */
	@Override
	public Map<String, String> getCustomeExceptions() throws CustomeDBException {
		LOGGER.info("Loading All Exceptions........");
		// No caching happens at this layer, so every call reaches the DAO.
		return customExceptionDAO.getCustomeExceptions();
	}

}
