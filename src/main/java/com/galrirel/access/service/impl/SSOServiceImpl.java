/*
 * Spring service that checks an auth token against an SSO endpoint. It builds JSON headers
 * carrying an app code and the token, sends a GET to the configured host plus path through the
 * injected RestTemplate, and maps the reply body to SSOResponse. RestTemplate failures are wrapped
 * in SSOException, and anything else is rethrown. A separate static helper replaces the JVM-wide
 * default TLS socket factory used by HttpsURLConnection.
 */
package com.galrirel.access.service.impl;

import com.galrirel.access.constant.CommonConstant;
import com.galrirel.access.exception.SSOException;
import com.galrirel.access.model.SSOResponse;
import com.galrirel.access.service.SSOService;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

@Service("ssoService")
public class SSOServiceImpl implements SSOService {
	
	// Logger For The Class
	private final Logger LOGGER = LoggerFactory.getLogger(SSOServiceImpl.class);

	/**
	 * The host is joined to verifyTokenPath with no separator, so between them the two properties
	 * must supply exactly one slash.
	 */
	@Value("${sso.host}")
	private String ssoHost;
	
	@Autowired
	private RestTemplate restTemplate;
	
	@Value("${sso.verify.token.url}")
	private String verifyTokenPath;
	
	@Override
	public SSOResponse authUser(String authToken) throws Exception {
		// Declaring Variable To Use In Future
		SSOResponse ecomSSOResponse = null;
		String userTokenUrl = null; 
		
		try {
			// Creating Headers For SSO Call
			HttpHeaders headers = new HttpHeaders();
			headers.setContentType(MediaType.APPLICATION_JSON);
			headers.add(CommonConstant.Header.HEADER_APP_CODE, CommonConstant.Header.HEADER_APP_CODE_MDM);
			headers.add(CommonConstant.Header.SSO_AUTH_TOKEN_HEADER, authToken);
			// The body is null, so only the headers travel with this GET request.
			HttpEntity<String> requestEntity = new HttpEntity<String>(null, headers);
			
			// Calling SSO To Get User Details
			userTokenUrl = ssoHost + verifyTokenPath;
			// exchange turns the JSON reply into an SSOResponse. A reply with no body yields null,
			// which this method returns as is.
			ResponseEntity<SSOResponse> ecomSSoResponseEntity = restTemplate.exchange(userTokenUrl, HttpMethod.GET, requestEntity, SSOResponse.class);
			ecomSSOResponse = ecomSSoResponseEntity.getBody();
			
		} catch (Exception e) {
			LOGGER.error( e.getMessage(), e);
			// RestClientException covers HTTP error statuses and I/O failures raised by
			// RestTemplate. These become SSOException with code M403, carrying the root cause text
			// (or the exception itself when there is no cause) and the URL that was called.
			if(e instanceof RestClientException) {
				throw new SSOException("M403", "Failed To Verify User From SSO", (e.getCause() != null ? e.getCause() : e).toString(), userTokenUrl);
			} else { 
				throw e;
			}
		}
		return ecomSSOResponse;
	}
	
	/**
	 * Builds a TLS context from the platform's default trust managers and installs it as the
	 * default socket factory for every HttpsURLConnection created afterwards in the JVM.
	 */
	static public void skipSSLCertificate() throws NoSuchAlgorithmException, KeyManagementException {
		// Use the platform's default trust managers to validate certificate chains
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		try {
			// Passing a null KeyStore makes the factory load the JVM's default trust store.
			tmf.init((KeyStore) null);
		} catch (KeyStoreException e) {
			// KeyStoreException is wrapped so that the method only declares the two checked
			// exceptions in its signature.
			throw new KeyManagementException(e);
		}
		// Install the default-validating trust managers
		SSLContext sc = SSLContext.getInstance("TLS");
		// With null key managers, connections made through this context present no client
		// certificate.
		sc.init(null, tmf.getTrustManagers(), new SecureRandom());
		HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
	}
}
