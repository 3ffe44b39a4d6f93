package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Stands in for the app's three servers, which cannot be had here: the account and progress SOAP
 * service (R.string.web_service_secured_link, path /Service.asmx), the e-mail sign-in REST API
 * (/api/v1/users/login and /api/v1/users/register) and the content server (Global.xmlurl,
 * flashcardurl, soundUrl, tileimageUrl: files under stubs/content). It also serves the user photo
 * that its getuserProgress answer names (/UserPhotos/). Everything lives in memory; HttpServer's
 * default executor handles one exchange at a time, so the maps need no locking.
 */
public class ReplacementServer {

	// The service's one pair of credentials, also in R.string.secured_login_string and
	// secured_password_string
	public static final String USER = "appserver", PASSWORD = "appserver-pass";
	// The Authorization header that Invitation_Login and Invitation_Register send
	public static final String API_KEY = "YOUR_API_KEY";
	static final String NS = "www.XMLWebServiceSoapHeaderAuth.net";

	private final HttpServer server;
	private final File content;
	// e-mail -> the user's fields (registration element name -> text)
	private final Map<String, Map<String, String>> users = new HashMap<>();
	// e-mail -> the progress items stored for it
	private final Map<String, List<Map<String, String>>> progress = new HashMap<>();

	/** Starts listening on 127.0.0.1:port, serving content files from the folder content. */
	public ReplacementServer(int port, File content) throws IOException {
		this.content = content;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/Service.asmx", this::soap);
		server.createContext("/api/v1/users/", this::rest);
		server.createContext("/UserPhotos/", this::photo);
		server.createContext("/", this::file);
		server.start();
	}

	/** Starts it with the content folder stubs/content of the working directory. */
	public static ReplacementServer start(int port) throws IOException {
		return new ReplacementServer(port, new File("stubs/content"));
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		start(8089);
		System.out.println("Replacement server on http://127.0.0.1:8089/");
	}

	// SOAP: the operation comes from the SOAPAction header (www.XMLWebServiceSoapHeaderAuth.net/<Op>),
	// its answer goes in <Op>Result; a wrong AuthSoapHd pair or a bad request gets a SOAP fault
	private void soap(HttpExchange ex) throws IOException {
		String action = String.valueOf(ex.getRequestHeaders().getFirst("SOAPAction")).replace("\"", "");
		String op = action.substring(action.lastIndexOf('/') + 1);
		String result;
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(ex.getRequestBody());
			// AuthenticationServices hands out the credentials, so it is the one call without them
			if (!op.equals("AuthenticationServices")
					&& !(USER.equals(text(doc, "ServerUserName")) && PASSWORD.equals(text(doc, "ServerPassword")))) {
				fault(ex, "Invalid ServerUserName or ServerPassword");
				return;
			}
			result = answer(op, doc, ex.getRequestHeaders().getFirst("Host"));
		} catch (Exception e) {
			fault(ex, e.toString());
			return;
		}
		send(ex, 200, "text/xml; charset=utf-8", envelope("<" + op + "Response xmlns=\"" + NS + "\"><" + op + "Result>"
				+ esc(result) + "</" + op + "Result></" + op + "Response>"));
	}

	private String answer(String op, Document doc, String host) throws Exception {
		switch (op) {
		case "AuthenticationServices":
			return "<credential><ServerUserName>" + USER + "</ServerUserName><ServerPassword>" + PASSWORD
					+ "</ServerPassword></credential>";
		case "UserRegistration": {
			// The body element's text is the unescaped <UserRegistration> payload
			Map<String, String> user = fields(parse(text(doc, "UserRegistration")));
			if (users.containsKey(user.get("EmailId"))) {
				return "exists";
			}
			users.put(user.get("EmailId"), user);
			return "success";
		}
		case "ForgotPassword":
			return users.containsKey(text(doc, "EmailId")) ? "success" : "InvalidEmailId";
		case "setuserProgress": {
			List<Map<String, String>> items = progress.computeIfAbsent(text(doc, "EmailId"), k -> new ArrayList<>());
			for (Element item : children(parse("<items>" + text(doc, "Progressxml") + "</items>"))) {
				Map<String, String> f = fields(item);
				// querytype update adds the item; reset clears what is stored for the user
				if ("reset".equals(f.get("querytype"))) {
					items.clear();
				} else {
					items.add(f);
				}
			}
			return "success";
		}
		case "getuserProgress":
			return userProgress(text(doc, "EmailId"), host);
		default:
			throw new IllegalArgumentException("Unknown operation " + op);
		}
	}

	// The profile and progress in the form XmlParser.getResult(String) reads
	private String userProgress(String email, String host) {
		Map<String, String> user = users.getOrDefault(email, new HashMap<>());
		List<Map<String, String>> items = progress.getOrDefault(email, new ArrayList<>());
		StringBuilder s = new StringBuilder("<UserProgress>");
		s.append(el("FirstName", user.get("FirstName"))).append(el("LastName", user.get("LastName")))
				.append(el("EmailId", email));
		if (user.get("Photo") != null && !user.get("Photo").trim().isEmpty()) {
			s.append(el("PhotoString", "http://" + host + "/UserPhotos/" + email + ".jpg"));
		}
		if (!items.isEmpty()) {
			s.append(el("Percentage", items.get(items.size() - 1).get("percentage")));
		}
		for (Map<String, String> f : items) {
			String task = f.get("task");
			s.append("<item>").append(el("id", f.get("id"))).append(el("subid", f.get("subid")))
					.append(el("containerId", f.get("containerId")))
					.append("<" + task + ">").append(el("Itemid", f.get("task.id")))
					.append(el("Taskid", f.get("task.TaskId"))).append(el("Status", f.get("task.status")))
					.append("</" + task + "></item>");
		}
		return s.append("</UserProgress>").toString();
	}

	// REST: form fields in the body, read only when the request is labelled a form; JSON answers
	private void rest(HttpExchange ex) throws IOException {
		if (!API_KEY.equals(ex.getRequestHeaders().getFirst("Authorization"))) {
			send(ex, 401, "application/json", "{\"error\":\"true\",\"message\":\"invalid api key\"}");
			return;
		}
		Map<String, String> form = new HashMap<>();
		if (String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).startsWith("application/x-www-form-urlencoded")) {
			for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
				String[] kv = pair.split("=", 2);
				form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		String email = form.get("user_email");
		String path = ex.getRequestURI().getPath();
		if (path.equals("/api/v1/users/login")) {
			Map<String, String> user = users.get(email);
			send(ex, 200, "application/json", user == null ? "{\"error\":\"true\",\"message\":\"user not exist\"}"
					: "{\"error\":\"false\",\"message\":\"login success\",\"Authentication Token\":\""
							+ user.computeIfAbsent("Token", k -> UUID.randomUUID().toString()) + "\"}");
		} else if (path.equals("/api/v1/users/register")) {
			if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
				send(ex, 200, "application/json", "{\"error\":\"true\",\"message\":\"invalid email\"}");
				return;
			}
			if (users.containsKey(email)) {
				send(ex, 200, "application/json", "{\"error\":\"true\",\"message\":\"user already exist\"}");
				return;
			}
			Map<String, String> user = new HashMap<>();
			user.put("EmailId", email);
			// user_name is "first last"
			String[] name = form.getOrDefault("user_name", "").trim().split(" ", 2);
			user.put("FirstName", name[0]);
			user.put("LastName", name.length > 1 ? name[1].trim() : "");
			users.put(email, user);
			send(ex, 200, "application/json", "{\"error\":\"false\",\"message\":\"user registered\"}");
		} else {
			send(ex, 404, "text/plain", "Not found");
		}
	}

	// The photo sent with UserRegistration (Base64 JPEG), at /UserPhotos/<e-mail>.jpg
	private void photo(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> user = users.get(path.substring("/UserPhotos/".length(), path.length() - ".jpg".length()));
		if (user == null || user.get("Photo") == null || user.get("Photo").trim().isEmpty()) {
			send(ex, 404, "text/plain", "Not found");
			return;
		}
		send(ex, 200, "image/jpeg", Base64.getMimeDecoder().decode(user.get("Photo")));
	}

	// Content: the file at the request path under the content folder
	private void file(HttpExchange ex) throws IOException {
		File f = new File(content, ex.getRequestURI().getPath());
		if (!f.isFile()) {
			send(ex, 404, "text/plain", "Not found");
			return;
		}
		String type = URLConnection.guessContentTypeFromName(f.getName());
		send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f.toPath()));
	}

	private void fault(HttpExchange ex, String message) throws IOException {
		send(ex, 500, "text/xml; charset=utf-8", envelope("<soap:Fault><faultcode>soap:Client</faultcode><faultstring>"
				+ esc(message) + "</faultstring></soap:Fault>"));
	}

	private static String envelope(String body) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\""
				+ " xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>" + body
				+ "</soap:Body></soap:Envelope>";
	}

	private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
		send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}

	private static Element parse(String xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(xml))).getDocumentElement();
	}

	// The text of the first element of that name, or null
	private static String text(Document doc, String name) {
		Node n = doc.getElementsByTagName(name).item(0);
		return n == null ? null : n.getTextContent();
	}

	// The element's fields by child name; a child with children of its own (the progress item's
	// writing/quiz/video/flashcard) gives its name as "task" and its fields as "task.<name>"
	private static Map<String, String> fields(Element e) {
		Map<String, String> f = new HashMap<>();
		for (Element child : children(e)) {
			if (children(child).isEmpty()) {
				f.put(child.getTagName(), child.getTextContent());
			} else {
				f.put("task", child.getTagName());
				for (Element c : children(child)) {
					f.put("task." + c.getTagName(), c.getTextContent());
				}
			}
		}
		return f;
	}

	private static List<Element> children(Element e) {
		List<Element> list = new ArrayList<>();
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				list.add((Element) n);
			}
		}
		return list;
	}

	private static String el(String name, String value) {
		return value == null ? "" : "<" + name + ">" + esc(value) + "</" + name + ">";
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
