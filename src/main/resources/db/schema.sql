-- Tables read by CustomExceptionDAOImpl, EmployeesDaoImpl and RoleAccessDAOImpl, and the messages
-- of the codes ControllerAuthInterceptor throws. It can be loaded again without harm.

CREATE TABLE IF NOT EXISTS mdm_exception_master (
	error_code VARCHAR(10) NOT NULL PRIMARY KEY,
	error_description VARCHAR(255) NOT NULL
);

CREATE TABLE IF NOT EXISTS mdm_employees (
	id INT NOT NULL PRIMARY KEY,
	employee_code VARCHAR(50) NOT NULL UNIQUE,
	service_centre_id INT
);

-- status 'A' is active; a level4 row with access_to_all 'Y' gives its whole chain to every role.
CREATE TABLE IF NOT EXISTS mdm_application_access_level1 (
	id INT NOT NULL PRIMARY KEY,
	level1_code VARCHAR(100) NOT NULL,
	status CHAR(1) NOT NULL
);

CREATE TABLE IF NOT EXISTS mdm_application_access_level2 (
	id INT NOT NULL PRIMARY KEY,
	level1_id INT NOT NULL REFERENCES mdm_application_access_level1 (id),
	level2_code VARCHAR(100) NOT NULL,
	status CHAR(1) NOT NULL
);

CREATE TABLE IF NOT EXISTS mdm_application_access_level3 (
	id INT NOT NULL PRIMARY KEY,
	level2_id INT NOT NULL REFERENCES mdm_application_access_level2 (id),
	level3_code VARCHAR(100) NOT NULL,
	status CHAR(1) NOT NULL
);

CREATE TABLE IF NOT EXISTS mdm_application_access_level4 (
	id INT NOT NULL PRIMARY KEY,
	level3_id INT NOT NULL REFERENCES mdm_application_access_level3 (id),
	level4_code VARCHAR(100) NOT NULL,
	access_to_all CHAR(1) NOT NULL,
	status CHAR(1) NOT NULL
);

CREATE TABLE IF NOT EXISTS mdm_application_access_role_rights_linearized (
	role_code VARCHAR(50) NOT NULL,
	access_code VARCHAR(100) NOT NULL,
	PRIMARY KEY (role_code, access_code)
);

INSERT IGNORE INTO mdm_exception_master (error_code, error_description) VALUES
	('D103', 'Access to this API is not allowed for your role'),
	('D104', 'Write access to this API is not allowed'),
	('D105', 'The authentication token is not valid'),
	('D106', 'The AUTH_TOKEN header is missing');
