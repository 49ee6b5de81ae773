package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Stand-in for the news site's backend (https://www.newsportal.example), which cannot be had. It serves,
 * on 127.0.0.1, what com.sylatra.net.WebServices calls, from the data files beside it and from what it is
 * sent:
 * <ul>
 * <li>GET /services/config/getconfigandroidpremium.php?bundle=..&amp;email=..&amp;version=.. : config.xml;
 *     for an e-mail recorded by addnewsubscriber.php, isSubscribed="true" and the first menu item's feed
 *     url becomes &lt;feed&gt;/rss-all-premium.xml.</li>
 * <li>GET /feeds/&lt;section&gt;.xml and /feeds/&lt;section&gt;/rss-all-premium.xml : feeds/&lt;section&gt;.xml,
 *     a WordPress-style RSS 2.0 feed, with each item's slash:comments set to the comments held for it.</li>
 * <li>GET &lt;article link&gt;/feed : the article's comment feed (newest first), from comments.xml and
 *     the comments posted to POST /wp-comments-post.php (comment_post_ID = the item's &lt;id&gt;).</li>
 * <li>GET /push/register.php?..&amp;regId=.. : records the token. GET
 *     /services/api/addnewsubscriber.php?idsubscribe=..&amp;email=.. : records the e-mail as premium.</li>
 * <li>GET /images/&lt;name&gt; : files of images/. Anything else: 404.</li>
 * </ul>
 * In data files "{{base}}" stands for "http://" + the request's Host header, so every url it hands out
 * points back at it whatever its port. State (comments, tokens, subscribers) is kept in memory.
 * <p>
 * Standalone, from the project root: {@code java stubs/server/NewsServer.java [port [dataDir]]} (port
 * 8089). In-process: {@code NewsServer.start(0)} (any free port), {@code baseUrl()}, {@code stop()}.
 * The data directory is "stubs/server" (relative to the working directory) unless the system property
 * "newsserver.data" or an argument names another.
 */
public class NewsServer {

    public static final int DEFAULT_PORT = 8089;
    private static final String SLASH = "http://purl.org/rss/1.0/modules/slash/";
    private static final String CONTENT = "http://purl.org/rss/1.0/modules/content/";
    private static final String DC = "http://purl.org/dc/elements/1.1/";
    private static final String XML = "text/xml; charset=UTF-8";
    private static final String TEXT = "text/plain; charset=UTF-8";

    /** A comment the server holds: the form fields it was posted with (or its seed attributes). */
    public static final class Comment {
        public final int id;
        public final int postId;
        public final String pubDate;
        public final Map<String, String> form;

        Comment(int id, int postId, String pubDate, Map<String, String> form) {
            this.id = id;
            this.postId = postId;
            this.pubDate = pubDate;
            this.form = Collections.unmodifiableMap(new LinkedHashMap<String, String>(form));
        }

        public String author() { return form.get("author"); }
        public String text() { return form.get("comment"); }
    }

    /** An article of a section feed, indexed by its post id. */
    private static final class Article {
        final int id;
        final String path;
        final String title;

        Article(int id, String path, String title) {
            this.id = id;
            this.path = path;
            this.title = title;
        }
    }

    private final Path dataDir;
    private final Map<Integer, Article> articles = new LinkedHashMap<Integer, Article>();
    private final Map<Integer, List<Comment>> comments = new ConcurrentHashMap<Integer, List<Comment>>();
    private final AtomicInteger commentIds = new AtomicInteger(1);
    private final List<String> tokens = new CopyOnWriteArrayList<String>();
    private final List<Map<String, String>> registrations = new CopyOnWriteArrayList<Map<String, String>>();
    private final Set<String> subscribers = ConcurrentHashMap.newKeySet();
    private HttpServer server;
    private ExecutorService executor;
    private volatile boolean verbose;

    public NewsServer(Path dataDir) throws Exception {
        this.dataDir = dataDir;
        try (DirectoryStream<Path> feeds = Files.newDirectoryStream(dataDir.resolve("feeds"), "*.xml")) {
            for (Path feed : feeds) {
                NodeList items = parse(read(feed, "")).getElementsByTagName("item");
                for (int i = 0; i < items.getLength(); i++) {
                    Element item = (Element) items.item(i);
                    int id = Integer.parseInt(child(item, "id"));
                    articles.put(id, new Article(id, trimSlashes(child(item, "link")), child(item, "title")));
                }
            }
        }
        seedComments();
    }

    public static NewsServer start(int port) throws Exception {
        return start(port, Paths.get(System.getProperty("newsserver.data", "stubs/server")));
    }

    public static NewsServer start(int port, Path dataDir) throws Exception {
        NewsServer news = new NewsServer(dataDir);
        news.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        news.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "news-server");
            t.setDaemon(true);
            return t;
        });
        news.server.setExecutor(news.executor);
        news.server.createContext("/", news::handle);
        news.server.start();
        return news;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        NewsServer news = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        news.verbose = true;
        System.out.println("News server stand-in on " + news.baseUrl() + " (data: " + news.dataDir.toAbsolutePath().normalize() + ")");
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** regId of every push/register.php call, in order. */
    public List<String> tokens() { return new ArrayList<String>(tokens); }

    /** Every push/register.php call's query parameters, in order. */
    public List<Map<String, String>> registrations() { return new ArrayList<Map<String, String>>(registrations); }

    /** E-mails (lower case) recorded by addnewsubscriber.php: they get the premium configuration. */
    public Set<String> subscribers() { return Collections.unmodifiableSet(subscribers); }

    public void addSubscriber(String email) { subscribers.add(email.trim().toLowerCase(Locale.ROOT)); }

    /** Comments held for a post id (seeded and posted), oldest first. */
    public List<Comment> comments(int postId) {
        List<Comment> list = comments.get(postId);
        return list == null ? new ArrayList<Comment>() : new ArrayList<Comment>(list);
    }

    /** Forgets tokens, subscribers and posted comments; the seeded comments come back. */
    public void reset() throws Exception {
        tokens.clear();
        registrations.clear();
        subscribers.clear();
        comments.clear();
        seedComments();
    }

    private void seedComments() throws Exception {
        Path file = dataDir.resolve("comments.xml");
        if (!Files.exists(file)) return;
        NodeList seeds = parse(read(file, "")).getElementsByTagName("comment");
        for (int i = 0; i < seeds.getLength(); i++) {
            Element seed = (Element) seeds.item(i);
            Map<String, String> form = new LinkedHashMap<String, String>();
            form.put("comment_post_ID", seed.getAttribute("post"));
            form.put("author", seed.getAttribute("author"));
            form.put("email", seed.getAttribute("email"));
            form.put("url", "");
            form.put("comment", seed.getTextContent().trim());
            addComment(Integer.parseInt(seed.getAttribute("post")), seed.getAttribute("date"), form);
        }
    }

    private Comment addComment(int postId, String date, Map<String, String> form) {
        Comment comment = new Comment(commentIds.getAndIncrement(), postId, date, form);
        comments.computeIfAbsent(postId, k -> new CopyOnWriteArrayList<Comment>()).add(comment);
        return comment;
    }

    // ---- requests

    private void handle(HttpExchange ex) throws IOException {
        int code = 500;
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port());
            boolean get = method.equals("GET");
            if (get && path.equals("/services/config/getconfigandroidpremium.php")) {
                code = send(ex, 200, XML, config(base, query.get("email")));
            } else if (get && path.matches("/feeds/[\\w-]+(\\.xml|/rss-all-premium\\.xml)")
                    && Files.exists(feedFile(path))) {
                code = send(ex, 200, XML, feed(feedFile(path), base));
            } else if (get && path.matches(".+/feed/?") && article(path.replaceAll("/feed/?$", "")) != null) {
                code = send(ex, 200, XML, commentFeed(article(path.replaceAll("/feed/?$", "")), base));
            } else if (method.equals("POST") && path.equals("/wp-comments-post.php")) {
                code = postComment(ex);
            } else if (get && path.equals("/push/register.php")) {
                if (!notBlank(query.get("regId"))) {
                    code = send(ex, 400, TEXT, "regId manquant");
                } else {
                    tokens.add(query.get("regId"));
                    registrations.add(query);
                    code = send(ex, 200, TEXT, "OK");
                }
            } else if (get && path.equals("/services/api/addnewsubscriber.php")) {
                if (notBlank(query.get("email"))) addSubscriber(query.get("email"));
                code = send(ex, 200, TEXT, "OK");
            } else if (get && path.matches("/images/[\\w-]+\\.png") && Files.exists(dataDir.resolve(path.substring(1)))) {
                code = send(ex, 200, "image/png", Files.readAllBytes(dataDir.resolve(path.substring(1))));
            } else {
                code = send(ex, 404, TEXT, "Not found");
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, TEXT, String.valueOf(e));
            } catch (IOException ignored) {
                // the answer had already begun
            }
        } finally {
            if (verbose) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code);
            ex.close();
        }
    }

    private String config(String base, String email) throws Exception {
        Document doc = parse(read(dataDir.resolve("config.xml"), base));
        boolean premium = email != null && subscribers.contains(email.trim().toLowerCase(Locale.ROOT));
        doc.getDocumentElement().setAttribute("isSubscribed", String.valueOf(premium));
        if (premium) {
            Element url = (Element) ((Element) doc.getElementsByTagName("MenuItem").item(0)).getElementsByTagName("url").item(0);
            url.setTextContent(url.getTextContent().trim().replaceAll("\\.xml$", "/rss-all-premium.xml"));
        }
        return write(doc);
    }

    private Path feedFile(String path) {
        return dataDir.resolve("feeds").resolve(path.split("/")[2].replace(".xml", "") + ".xml");
    }

    private String feed(Path file, String base) throws Exception {
        Document doc = parse(read(file, base));
        NodeList items = doc.getElementsByTagName("item");
        for (int i = 0; i < items.getLength(); i++) {
            Element item = (Element) items.item(i);
            NodeList counts = item.getElementsByTagNameNS(SLASH, "comments");
            Element count = counts.getLength() > 0 ? (Element) counts.item(0) : doc.createElementNS(SLASH, "slash:comments");
            if (count.getParentNode() == null) { // added before the whitespace that closes the item
                item.insertBefore(doc.createTextNode("\n\t\t"), item.getLastChild());
                item.insertBefore(count, item.getLastChild());
            }
            count.setTextContent(String.valueOf(comments(Integer.parseInt(child(item, "id"))).size()));
        }
        return write(doc);
    }

    private String commentFeed(Article article, String base) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element rss = (Element) doc.appendChild(doc.createElement("rss"));
        rss.setAttribute("version", "2.0");
        rss.setAttribute("xmlns:content", CONTENT);
        rss.setAttribute("xmlns:dc", DC);
        Element channel = add(rss, "channel", null);
        add(channel, "title", "Commentaires sur : " + article.title);
        add(channel, "link", base + article.path);
        add(channel, "description", "Les avis des lecteurs");
        add(channel, "lastBuildDate", rfc822(new Date()));
        List<Comment> list = comments(article.id);
        Collections.reverse(list);
        for (Comment c : list) {
            Element item = add(channel, "item", null);
            add(item, "title", "Par : " + c.author());
            add(item, "link", base + article.path + "#comment-" + c.id);
            add(item, "dc:creator", c.author());
            add(item, "pubDate", c.pubDate);
            add(item, "guid", base + "/?p=" + article.id + "#comment-" + c.id).setAttribute("isPermaLink", "false");
            add(item, "description", c.text());
            add(item, "content:encoded", null).appendChild(doc.createCDATASection("<p>" + escape(c.text()) + "</p>"));
        }
        return write(doc, true);
    }

    private int postComment(HttpExchange ex) throws IOException {
        Map<String, String> form = form(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
        String postId = form.get("comment_post_ID");
        if (postId == null || !postId.trim().matches("\\d+") || !articles.containsKey(Integer.parseInt(postId.trim()))) {
            return send(ex, 400, TEXT, "Erreur : article inconnu.");
        }
        if (!notBlank(form.get("comment")) || !notBlank(form.get("author"))) {
            return send(ex, 400, TEXT, "Erreur : veuillez remplir les champs requis (nom, commentaire).");
        }
        addComment(Integer.parseInt(postId.trim()), rfc822(new Date()), form);
        return send(ex, 200, TEXT, "OK");
    }

    private Article article(String path) {
        String p = trimSlashes(path);
        for (Article a : articles.values()) {
            if (a.path.equals(p)) return a;
        }
        return null;
    }

    // ---- helpers

    private static int send(HttpExchange ex, int code, String type, String body) throws IOException {
        return send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static int send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
        return code;
    }

    private static Map<String, String> form(String raw) throws UnsupportedEncodingException {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static String read(Path file, String base) throws IOException {
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace("{{base}}", base);
    }

    private static Document parse(String xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.setIgnoringComments(true); // the data files' notes are not served
        return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }

    private static String write(Document doc) throws Exception {
        return write(doc, false);
    }

    private static String write(Document doc, boolean indent) throws Exception {
        doc.setXmlStandalone(true);
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        if (indent) {
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "1");
        }
        StringWriter out = new StringWriter();
        transformer.transform(new DOMSource(doc), new StreamResult(out));
        return out.toString();
    }

    private static Element add(Element parent, String name, String text) {
        Element e = (Element) parent.appendChild(parent.getOwnerDocument().createElement(name));
        if (text != null) e.setTextContent(text);
        return e;
    }

    /** Text of the first child element with that (local) name, trimmed; "" if none. */
    private static String child(Element parent, String name) {
        NodeList list = parent.getChildNodes();
        for (int i = 0; i < list.getLength(); i++) {
            if (list.item(i) instanceof Element && name.equals(((Element) list.item(i)).getLocalName())) {
                return list.item(i).getTextContent().trim();
            }
        }
        return "";
    }

    private static String trimSlashes(String path) {
        return path.replaceAll("/+$", "");
    }

    private static boolean notBlank(String s) {
        return s != null && !s.trim().isEmpty();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String rfc822(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
