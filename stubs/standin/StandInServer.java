/*
 * Stand-in for the app's server (the base address StringUrls.server), which is not served here.
 * A small working copy of the three addresses the app calls, answered from the data files beside
 * this file (JDK only):
 *   /sendmail.php          decodes SendMail's Base64 fields, records the mail, answers "200"
 *   /referral_friends.php  the friends referred by ?email=, from referrals.txt
 *   /install_app.php       the reward-app list from apps.txt, icons from /icons/<file>.png
 * Run from the project root: java stubs/standin/StandInServer.java PORT
 * Tests: StandInServer.start(port).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;

public class StandInServer {

    /** A mail that /sendmail.php was asked to send, its fields decoded. */
    public static final class Mail {
        public final String to, subject, appname, desc;

        Mail(String to, String subject, String appname, String desc) {
            this.to = to;
            this.subject = subject;
            this.appname = appname;
            this.desc = desc;
        }

        public String toString() {
            return "to=" + to + " subject=" + subject + " appname=" + appname + " desc=" + desc;
        }
    }

    private final int port;
    private final File dir = new File(System.getProperty("standin.dir", "stubs/standin"));
    private final List<String[]> mails;

    /**
     * Starts the server on 127.0.0.1:port, or returns a handle on the one this JVM already runs
     * there. Robolectric loads this class once per sandbox, so the port's mail list is kept
     * JVM-wide in the system properties, in JDK types.
     */
    @SuppressWarnings("unchecked")
    public static StandInServer start(int port) throws IOException {
        Properties props = System.getProperties();
        synchronized (props) {
            String key = "standin.mails." + port;
            List<String[]> mails = (List<String[]>) props.get(key);
            StandInServer server = new StandInServer(port, mails == null ? new ArrayList<>() : mails);
            if (mails == null) {
                HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                http.createContext("/sendmail.php", server::sendMail);
                http.createContext("/referral_friends.php", server::friends);
                http.createContext("/install_app.php", server::apps);
                http.createContext("/icons/", server::icon);
                http.setExecutor(Executors.newCachedThreadPool());
                http.start();
                props.put(key, server.mails);
            }
            return server;
        }
    }

    private StandInServer(int port, List<String[]> mails) {
        this.port = port;
        this.mails = mails;
    }

    public List<Mail> getMails() {
        List<Mail> list = new ArrayList<>();
        synchronized (mails) {
            for (String[] m : mails) {
                list.add(new Mail(m[0], m[1], m[2], m[3]));
            }
        }
        return list;
    }

    private void sendMail(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        String[] fields;
        try {
            fields = new String[]{base64(q.get("to")), base64(q.get("subject")), base64(q.get("appname")), base64(q.get("desc"))};
        } catch (RuntimeException e) {
            reply(ex, 400, "text/plain", "400".getBytes());
            return;
        }
        synchronized (mails) {
            mails.add(fields);
        }
        Mail mail = new Mail(fields[0], fields[1], fields[2], fields[3]);
        System.out.println("StandInServer mail: " + mail);
        File target = new File("target");
        File log = new File(target.isDirectory() ? target : new File(System.getProperty("java.io.tmpdir")), "standin-mails.txt");
        try (Writer w = new FileWriter(log, StandardCharsets.UTF_8, true)) {
            w.write(mail + "\n");
        }
        reply(ex, 200, "text/plain", "200".getBytes());
    }

    private void friends(HttpExchange ex) throws IOException {
        String email = query(ex).getOrDefault("email", "");
        StringBuilder list = new StringBuilder();
        for (String[] f : rows("referrals.txt")) {
            if (f[0].equalsIgnoreCase(email)) {
                list.append(list.length() == 0 ? "" : ",").append("{\"email_id\":").append(json(f[1]))
                        .append(",\"model_Name\":").append(json(f[2])).append(",\"manufacture_name\":")
                        .append(json(f[3])).append(",\"dates\":").append(json(f[4])).append('}');
            }
        }
        String body = "{\"errorCode\":\"0\",\"statusfor\":" + json(email) + ",\"FriendList\":[" + list + "]}";
        reply(ex, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    private void apps(HttpExchange ex) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null ? host : "localhost:" + port) + "/";
        StringBuilder list = new StringBuilder();
        for (String[] a : rows("apps.txt")) {
            list.append(list.length() == 0 ? "" : ",").append("{\"app_name\":").append(json(a[0]))
                    .append(",\"app_package\":").append(json(a[1])).append(",\"app_url\":").append(json(a[2]))
                    .append(",\"rewand_coin\":").append(json(a[3])).append(",\"ponits\":").append(json(a[4]))
                    .append(",\"app_icon\":").append(json(base + "icons/" + a[5])).append('}');
        }
        String body = "{\"errorCode\":\"0\",\"first\":[" + list + "]}";
        reply(ex, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    private void icon(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/icons/".length());
        File file = new File(new File(dir, "icons"), name);
        if (!name.matches("[A-Za-z0-9_-]+\\.png") || !file.isFile()) {
            reply(ex, 404, "text/plain", "404".getBytes());
            return;
        }
        reply(ex, 200, "image/png", Files.readAllBytes(file.toPath()));
    }

    // Query fields, decoded as a form: "%2B" is a '+', a bare '+' a space.
    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> map = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static String base64(String value) {
        return new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8);
    }

    // The '|'-separated lines of a data file, without blank lines and '#' comments.
    private List<String[]> rows(String file) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(new File(dir, file).toPath(), StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                rows.add(line.split("\\|", -1));
            }
        }
        return rows;
    }

    private static String json(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        start(port);
        System.out.println("StandInServer on http://127.0.0.1:" + port + "/ (data in stubs/standin)");
    }
}
