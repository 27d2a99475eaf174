-- Rows for the example controller: EMP_ADMIN may read and save employees, EMP_VIEW may only read,
-- GUEST has no rights; C001 to C003 are the users of example/sso-tokens.properties.
INSERT IGNORE INTO mdm_application_access_role_rights_linearized (role_code, access_code) VALUES
	('EMP_ADMIN', 'MDM_EMP_EMP'), ('EMP_ADMIN', 'MDM_EMP_EMP_SAVE'), ('EMP_VIEW', 'MDM_EMP_EMP');
INSERT IGNORE INTO mdm_employees (id, employee_code, service_centre_id) VALUES
	(1, 'C001', 10), (2, 'C002', 10), (3, 'C003', 20);
