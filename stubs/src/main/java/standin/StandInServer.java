/*
 * Stand-in for the management station's application server (which polls and commands the
 * network): serves the client's servlet, the OvDocs files and the view documents from a data
 * dir and the class path, and queues notification documents for the open sessions.
 */
package standin;

import com.hp.ov.console.console_util.DynamicViewsServerConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.InputSource;

/**
 * The stand-in server: {@code java standin.StandInServer <dataDir> [port]}, port 7510 by
 * default, listening on the loopback address. The servlet protocol is the one of
 * com.hp.ov.console.client.OVGUIApplet.
 */
public final class StandInServer
{
    public static void main(String[] args)
        throws IOException
    {
        if (args.length < 1)
        {
            System.err.println("usage: java standin.StandInServer <dataDir> [port]");
            System.exit(2);
        }
        int port = (args.length > 1) ? Integer.parseInt(args[1]) : 7510;
        new StandInServer(Paths.get(args[0]).toAbsolutePath().normalize(), port).start();
    }

    private StandInServer(Path dataDir, int port)
    {
        this.dataDir = dataDir;
        this.port = port;
    }

    private void start()
        throws IOException
    {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/topology/", guarded(this::servlet));
        server.createContext("/OvDocs/", guarded(ex -> sendFile(ex, Files.newInputStream(
            inside(dataDir.resolve("OvDocs"), ex.getRequestURI().getPath().substring(8))))));
        server.createContext("/dynamicViews/", guarded(ex -> sendFile(ex, classPathResource(ex.getRequestURI().getPath()))));
        server.createContext("/push", guarded(this::push));
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("Stand-in server on http://localhost:" + port + "/ with data dir " + dataDir);
    }

    /** Answers a request of the servlet: {command, sessionId, arg1, arg2}. */
    private void servlet(HttpExchange ex)
        throws Exception
    {
        Serializable[] req;
        try (ObjectInputStream in = new ObjectInputStream(ex.getRequestBody()))
        {
            req = (Serializable[])in.readObject();
        }
        String command = (String)req[0];
        Session s = (req[1] == null) ? null : sessions.get(req[1]);
        Object reply;
        if (command.equals("session"))
            reply = openSession(ex, (Serializable[])req[2]);
        else if (s == null)
        {
            sendText(ex, 404, "No session " + req[1]);
            return;
        }
        else if (command.equals("newView"))
            reply = newView(s, (String)req[2], (Serializable[])req[3]);
        else if (command.equals("update"))
            reply = update(s, (Serializable[])req[2]);
        else if (command.equals("viewData"))
            reply = new Serializable[] {Files.readAllLines(inside(dataDir, req[2] + ".txt")).toArray(new String[0])};
        else if (command.equals("park"))
            reply = s.park((Long)req[2]);
        else if (command.equals("logout"))
        {
            sessions.remove(s.id);
            s.close();
            System.out.println(s + ": logout");
            reply = "";
        }
        else
        {
            sendText(ex, 400, "Unknown command " + command);
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes))
        {
            out.writeObject(reply);
        }
        send(ex, 200, "application/x-java-serialized-object", bytes.toByteArray());
    }

    /** Opens a session for the applet id of the URL; initData is {logID, appletID, locale}. */
    private Serializable[] openSession(HttpExchange ex, Serializable[] initData)
        throws IOException
    {
        String appletId = ex.getRequestURI().getPath().substring(10);
        Session s = new Session(appletId + "-" + nextId.incrementAndGet(), appletId);
        sessions.put(s.id, s);
        System.out.println(s + ": session opened, log id " + initData[0] + ", locale " + initData[2]);

        Properties props = new Properties();
        Path propsFile = dataDir.resolve("server.properties");
        if (Files.isRegularFile(propsFile))
        {
            try (InputStream in = Files.newInputStream(propsFile))
            {
                props.load(in);
            }
        }
        String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/dynamicViews/";
        DynamicViewsServerConfig config = new DynamicViewsServerConfig(
            base + "graphStyles.xml", base + "menuSettings.xml", InetAddress.getLocalHost().getHostAddress(),
            Boolean.parseBoolean(props.getProperty("isServerWindows")),
            Boolean.parseBoolean(props.getProperty("extTopoEnabled")),
            ":" + port, props.getProperty("ovBinPath", ""));
        return new Serializable[] {s.id, config};
    }

    /** Queues the view's file; answers "" or the error text. */
    private String newView(Session s, String view, Serializable[] options)
        throws IOException
    {
        System.out.println(s + ": new view " + view + ", options " + Arrays.toString(options));
        Path file = inside(dataDir, view + ".xml");
        if (!Files.isRegularFile(file))
            return "The stand-in server has no data for view " + view + " (no " + file + ")";
        s.view = view;
        s.add(Files.readString(file));
        return "";
    }

    /** Queues the file of the current view and the first argument, if there is one; answers "". */
    private String update(Session s, Serializable[] args)
        throws IOException
    {
        System.out.println(s + ": update of view " + s.view + ", arguments " + Arrays.deepToString(args));
        if (args != null && args.length > 0)
        {
            Path file = inside(dataDir, s.view + "-" + args[0] + ".xml");
            if (Files.isRegularFile(file))
                s.add(Files.readString(file));
        }
        return "";
    }

    /** Queues the posted notification document for the sessions of ?to=appletID, or all. */
    private void push(HttpExchange ex)
        throws Exception
    {
        String doc = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(doc)));
        String query = ex.getRequestURI().getRawQuery();
        String to = (query != null && query.startsWith("to=")) ? URLDecoder.decode(query.substring(3), StandardCharsets.UTF_8) : null;
        int n = 0;
        for (Session s : sessions.values())
        {
            if (to == null || to.equals(s.appletId))
            {
                s.add(doc);
                n++;
            }
        }
        System.out.println("push to " + (to == null ? "all" : to) + ": queued for " + n + " session(s)");
        sendText(ex, 200, "queued for " + n + " session(s)\n");
    }

    private static InputStream classPathResource(String path)
        throws IOException
    {
        InputStream in = path.contains("..") ? null : StandInServer.class.getResourceAsStream(path);
        if (in == null)
            throw new FileNotFoundException(path);
        return in;
    }

    /** Returns the file of the relative path under dir; throws if the path leaves dir. */
    private static Path inside(Path dir, String relPath)
        throws IOException
    {
        Path p = dir.resolve(relPath).normalize();
        if (!p.startsWith(dir))
            throw new FileNotFoundException(relPath);
        return p;
    }

    private static void sendFile(HttpExchange ex, InputStream in)
        throws IOException
    {
        try (in)
        {
            String type = URLConnection.guessContentTypeFromName(ex.getRequestURI().getPath());
            send(ex, 200, (type == null) ? "application/octet-stream" : type, in.readAllBytes());
        }
    }

    private static void sendText(HttpExchange ex, int code, String text)
        throws IOException
    {
        send(ex, code, "text/plain; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body)
        throws IOException
    {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, (body.length == 0) ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    /** Answers 404 for missing files and 500 with the exception for other failures. */
    private static HttpHandler guarded(Handler h)
    {
        return ex -> {
            try
            {
                h.handle(ex);
            }
            catch (Exception e)
            {
                boolean missing = e instanceof FileNotFoundException || e instanceof java.nio.file.NoSuchFileException;
                System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " failed: " + e);
                sendText(ex, missing ? 404 : 500, e.toString());
            }
            finally
            {
                ex.close();
            }
        };
    }

    /** A request handler that may throw anything. */
    private interface Handler
    {
        void handle(HttpExchange ex) throws Exception;
    }

    /** An open session: the applet id, the current view and the queued notification documents. */
    private static final class Session
    {
        Session(String id, String appletId)
        {
            this.id = id;
            this.appletId = appletId;
        }

        synchronized void add(String doc)
        {
            queue.add(doc);
            notifyAll();
        }

        /** Waits up to secs for queued documents and returns them, or a keepAlive message. */
        synchronized String[] park(long secs)
            throws InterruptedException
        {
            long end = System.currentTimeMillis() + secs * 1000;
            long left;
            while (queue.isEmpty() && !closed && (left = end - System.currentTimeMillis()) > 0)
                wait(left);
            if (queue.isEmpty())
                return closed ? new String[0] : new String[] {KEEP_ALIVE};
            String[] docs = queue.toArray(new String[0]);
            queue.clear();
            return docs;
        }

        synchronized void close()
        {
            closed = true;
            notifyAll();
        }

        public String toString()
        {
            return "session " + id;
        }

        final String id;
        final String appletId;
        volatile String view = "";
        private final List<String> queue = new ArrayList<>();
        private boolean closed = false;
    }

    private static final String KEEP_ALIVE = "<NotifyDoc><OVMessage topic=\"keepAlive\"/></NotifyDoc>";

    private final Path dataDir;
    private final int port;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong();
}
