/*
 * Starts the whole context with the test profile. It checks that the bean named
 * customeExceptionMap holds the four refusal codes with their texts.
 */
package com.galrirel.access;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;
import org.springframework.test.context.ActiveProfiles;

@SpringBootTest
@ActiveProfiles("test")
class DCSAccessControlApplicationTest {

	@Autowired
	private ApplicationContext context;

	@Test
	void startLoadsTheExceptionMessages() {
		// Fetched by name as a raw Map, so its keys and values are typed Object.
		Map<Object, Object> messages = context.getBean("customeExceptionMap", Map.class);
		// containsEntry fails on a missing code or on any other wording, so changing a message
		// means changing it here too.
		assertThat(messages).containsEntry("D103", "Access to this API is not allowed for your role")
				.containsEntry("D104", "Write access to this API is not allowed")
				.containsEntry("D105", "The authentication token is not valid")
				.containsEntry("D106", "The AUTH_TOKEN header is missing");
	}

}
