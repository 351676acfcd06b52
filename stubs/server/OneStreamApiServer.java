/*
 * Stand-in for the OneStream API (the real service is not part of this program): a small HTTP
 * server on 127.0.0.1 that answers GET /vod/info/<streamID> with that movie's info from its data
 * file, 401 when the "Authorization: Bearer <token>" header is missing or wrong, 404 for an
 * unknown id. The data file is a JSON object with one line per movie: "<streamID>": {...},
 * Run: java stubs/server/OneStreamApiServer.java <port> <token> stubs/server/vod-info.json
 */
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OneStreamApiServer {
    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        String auth = "Bearer " + args[1];
        Map<String, String> movies = new HashMap<>();
        Pattern line = Pattern.compile("\\s*\"([^\"]+)\"\\s*:\\s*(\\{.*\\})\\s*,?\\s*");
        for (String s : Files.readAllLines(Path.of(args[2]))) {
            Matcher m = line.matcher(s);
            if (m.matches()) movies.put(m.group(1), m.group(2));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/vod/info/", ex -> {
            String id = ex.getRequestURI().getPath().substring("/vod/info/".length());
            String movie = movies.get(id);
            int status = !auth.equals(ex.getRequestHeaders().getFirst("Authorization")) ? 401 : movie == null ? 404 : 200;
            byte[] body = (status == 200 ? movie : "{\"error\": " + status + "}").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(status, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        System.out.println("OneStream API stand-in on http://127.0.0.1:" + port);
    }
}
