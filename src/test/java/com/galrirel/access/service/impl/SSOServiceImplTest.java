/*
 * Checks only that skipSSLCertificate replaces HttpsURLConnection's JVM-wide default socket
 * factory; the change stays for the rest of the JVM.
 */
package com.galrirel.access.service.impl;

import static org.assertj.core.api.Assertions.assertThat;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.junit.jupiter.api.Test;

class SSOServiceImplTest {

	@Test
	void skipSSLCertificateInstallsANewDefaultSocketFactory() throws Exception {
		SSLSocketFactory before = HttpsURLConnection.getDefaultSSLSocketFactory();
		SSOServiceImpl.skipSSLCertificate();
		assertThat(HttpsURLConnection.getDefaultSSLSocketFactory()).isNotSameAs(before);
	}

}
