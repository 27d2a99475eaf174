/*
 * A plain stand-in for the SSO sign-in service, which is outside this project. It answers the
 * module's token check (GET /sso/verify-token, the token in the Token header) from a properties
 * file of tokens, one a line: token=username,customer_code,group_code. A listed token gets code 0
 * with the user's data and module access; any other token gets code 1.
 *
 * Run: java stubs/SsoStub.java TOKENS_FILE [PORT]   (port 8090 by default, on localhost only)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class SsoStub {

	public static void main(String[] args) throws IOException {
		Properties tokens = new Properties();
		try (FileReader reader = new FileReader(args[0], StandardCharsets.UTF_8)) {
			tokens.load(reader);
		}
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 8090;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/sso/verify-token", exchange -> answer(exchange, tokens));
		server.start();
		System.out.println("SSO stand-in on http://127.0.0.1:" + port + "/sso/verify-token with "
				+ tokens.size() + " tokens");
	}

	private static void answer(HttpExchange exchange, Properties tokens) throws IOException {
		String token = exchange.getRequestHeaders().getFirst("Token");
		String user = token == null ? null : tokens.getProperty(token);
		String body;
		if (user == null) {
			body = "{\"code\":1,\"message\":\"Invalid token\"}";
		} else {
			String[] fields = user.split(",");
			body = "{\"code\":0,\"result\":{\"data\":{\"username\":" + quote(fields[0]) + ",\"customer_code\":"
					+ quote(fields[1]) + "},\"access\":{\"module_access\":{\"group_code\":" + quote(fields[2])
					+ "}}}}";
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static String quote(String value) {
		return "\"" + value.trim().replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

}
