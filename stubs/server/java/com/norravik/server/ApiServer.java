// Stand-in for the distributor's API server: answers the app's ApiManager calls (POST /AppService/<method>, JSON) on 127.0.0.1.
package com.norravik.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * Start with {@code ApiServer.start(port)} (0 = a free port) or {@code main(port)}; the data file is
 * {@code stubs/server/data.json} unless the property norravik.server.data names another. Properties:
 * norravik.server.payMinutes (how long a purchase's payment link stays valid, default 60),
 * norravik.server.settleSeconds (how long a redemption or switch stays pending, default 10).
 * Read at each call, so that a run can change them (the device console's prop command): norravik.server.otpInReply
 * (true: activate returns the OTP, so the app skips the OTP screen; else the OTP is logged), norravik.server.maintenance
 * (true: token calls answer reasonCode 1001), norravik.server.suspended and norravik.server.disabled (PANs, comma
 * separated, whose app access the advisor has suspended, or whose login is disabled).
 */
public final class ApiServer {
    interface Api {
        JsonObject call(JsonObject body);
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Api> apis = new HashMap<>();
    private final Store store;
    private final HttpServer http;
    private byte[] image;

    private ApiServer(int port) throws IOException {
        store = new Store(Paths.get(System.getProperty("norravik.server.data", "stubs/server/data.json")));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store.base = "http://127.0.0.1:" + getPort() + "/AppService/";
        new SessionApi(store).register(apis);
        new PortfolioApi(store).register(apis);
        new NetworthApi(store).register(apis);
        new MasterApi(store).register(apis);
        new OrderApi(store).register(apis);
        new MessageApi(store).register(apis);
        http.createContext("/AppService/", this::handle);
        http.start();
    }

    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        for (String a : args) if (a.equals("--otp-in-reply")) System.setProperty("norravik.server.otpInReply", "true");
        ApiServer s = start(args.length > 0 && args[0].matches("\\d+") ? Integer.parseInt(args[0]) : 0);
        Store.log("listening on " + s.store.base);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/AppService/".length());
        boolean post = ex.getRequestMethod().equals("POST");
        String type = "application/json; charset=utf-8";
        byte[] out;
        int code = 200;
        try {
            synchronized (store) {
                store.settle();
                if (post && apis.containsKey(path)) {
                    String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                    JsonObject b = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
                    JsonObject reply;
                    try {
                        reply = apis.get(path).call(b);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        reply = Store.fail("Could not process " + path + ": " + e);
                    }
                    out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
                } else if (!post && path.startsWith("pay/")) {
                    type = "text/html; charset=utf-8";
                    out = ("<html><body><p>" + store.pay(path.substring(4)) + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
                } else if (!post && path.startsWith("images/")) {
                    type = "image/png";
                    out = image();
                } else {
                    code = 404;
                    out = "{}".getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 400;
            out = "{}".getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Every photo and logo is the same plain placeholder square. */
    private byte[] image() throws IOException {
        if (image == null) {
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            g.setColor(new Color(0x5C7A99));
            g.fillRect(0, 0, 96, 96);
            g.dispose();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ImageIO.write(img, "png", bytes);
            image = bytes.toByteArray();
        }
        return image;
    }
}
