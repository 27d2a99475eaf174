/*
 * Boots the Spring Boot application. Auto-configuration for the JDBC data source, the JPA
 * repositories, the data source transaction manager and Hibernate JPA is switched off, while
 * transaction management and JPA repository scanning are switched on explicitly.
 */
package com.galrirel.access;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.data.jpa.JpaRepositoriesAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceTransactionManagerAutoConfiguration;
import org.springframework.boot.autoconfigure.orm.jpa.HibernateJpaAutoConfiguration;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * With these auto-configurations excluded, the data source, entity manager factory and transaction
 * manager that JPA repositories and transactions rely on have to be defined as beans elsewhere in
 * the context.
 */
@SpringBootApplication(exclude = {DataSourceAutoConfiguration.class, JpaRepositoriesAutoConfiguration.class,
		DataSourceTransactionManagerAutoConfiguration.class, HibernateJpaAutoConfiguration.class })
@EnableTransactionManagement
@EnableJpaRepositories
public class DCSAccessControlApplication {
	
	public static void main(String[] args) {
		SpringApplication.run(DCSAccessControlApplication.class, args);
	}

}
