-- MDM > MDM_LOC > MDM_LOC_CITY > MDM_LOC_CITY_FIND is open to all and active at every level;
-- the SSO chain is open to all too, but its level2 is inactive.
INSERT IGNORE INTO mdm_application_access_level1 VALUES (1, 'MDM', 'A'), (2, 'SSO', 'A');
INSERT IGNORE INTO mdm_application_access_level2 VALUES (1, 1, 'MDM_LOC', 'A'), (2, 2, 'SSO_USER', 'I');
INSERT IGNORE INTO mdm_application_access_level3 VALUES (1, 1, 'MDM_LOC_CITY', 'A'), (2, 2, 'SSO_USER_MASTER', 'A');
INSERT IGNORE INTO mdm_application_access_level4 VALUES (1, 1, 'MDM_LOC_CITY_FIND', 'Y', 'A'), (2, 2, 'SSO_USER_MASTER_FIND', 'Y', 'A');
INSERT IGNORE INTO mdm_application_access_role_rights_linearized VALUES
	('EMP_ADMIN', 'MDM_EMP_EMP'), ('EMP_ADMIN', 'MDM_EMP_EMP_SAVE'), ('EMP_VIEW', 'MDM_EMP_EMP');
INSERT IGNORE INTO mdm_employees VALUES (7, 'C001', 3);
