// Stand-in for the app's two outside servers, on 127.0.0.1 (default port 8642, the one the
// app_list_url string names): the promoted-app list with its icons, and the body-segmentation
// web service that Menu_Activity.segmentUrl names. Run: java stubs/server/stubserver/StubServer.java
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Serves the app list and its icons as files read from the stubs folder under the working
 * directory. It answers /segment by splitting the multipart body, requiring api_key, api_secret
 * and image_file but checking only that they are present, not their values. It returns a PNG in
 * which every pixel whose summed red, green and blue distance from the mean edge colour is at most
 * 60 turns fully transparent. That keys out only a plain backdrop rather than finding a body, as a
 * segmentation service would.
 */
public class StubServer {
    public static final int PORT = 8642;
    static final Path DATA = Paths.get("stubs");

    public static void main(String[] args) throws IOException {
        System.out.println("Stub server on http://127.0.0.1:" + start(args.length > 0 ? Integer.parseInt(args[0]) : PORT).getAddress().getPort() + " (/apps.json, /icons/, /segment)");
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // The app list and its icons are files kept beside this one.
        server.createContext("/apps.json", ex -> send(ex, 200, Files.readAllBytes(DATA.resolve("apps.json"))));
        server.createContext("/icons/", ex -> {
            Path icon = DATA.resolve("icons").resolve(Paths.get(ex.getRequestURI().getPath()).getFileName());
            if (Files.isRegularFile(icon)) {
                send(ex, 200, Files.readAllBytes(icon));
            } else {
                send(ex, 404, new byte[0]);
            }
        });
        server.createContext("/segment", StubServer::segment);
        server.start();
        return server;
    }

    /** Multipart POST of api_key, api_secret and image_file; answers {"body_image": base64 PNG}. */
    static void segment(HttpExchange ex) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        Map<String, byte[]> parts = at < 0 ? new HashMap<>() : parseMultipart(ex.getRequestBody().readAllBytes(), type.substring(at + 9));
        for (String field : new String[]{"api_key", "api_secret", "image_file"}) {
            if (!parts.containsKey(field)) {
                send(ex, 400, ("{\"error_message\":\"MISSING_ARGUMENTS: " + field + "\"}").getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(parts.get("image_file")));
        if (image == null) {
            send(ex, 400, "{\"error_message\":\"INVALID_IMAGE_FILE\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(cutOut(image), "png", png);
        String body = "{\"body_image\":\"" + Base64.getEncoder().encodeToString(png.toByteArray()) + "\"}";
        send(ex, 200, body.getBytes(StandardCharsets.UTF_8));
    }

    /** Pixels close to the mean border colour become transparent; the rest stays. */
    static BufferedImage cutOut(BufferedImage image) {
        int w = image.getWidth(), h = image.getHeight();
        long[] sum = new long[3];
        int count = 0;
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                if (x == 0 || y == 0 || x == w - 1 || y == h - 1) {
                    int rgb = image.getRGB(x, y);
                    sum[0] += rgb >> 16 & 255;
                    sum[1] += rgb >> 8 & 255;
                    sum[2] += rgb & 255;
                    count++;
                }
            }
        }
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                int rgb = image.getRGB(x, y);
                int distance = Math.abs((rgb >> 16 & 255) - (int) (sum[0] / count))
                        + Math.abs((rgb >> 8 & 255) - (int) (sum[1] / count))
                        + Math.abs((rgb & 255) - (int) (sum[2] / count));
                out.setRGB(x, y, distance <= 60 ? 0 : rgb | 0xFF000000);
            }
        }
        return out;
    }

    static Map<String, byte[]> parseMultipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        // ISO-8859-1 maps each byte to one char, so file bytes survive the split.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (headerEnd < 0 || name < 0 || name > headerEnd) {
                continue;
            }
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            parts.put(part.substring(name + 6, part.indexOf('"', name + 6)), content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
