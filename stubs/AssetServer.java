/*
 * Stand-in for the launcher's asset servers (the https hosts under .example that the code names):
 * a small HTTPS file server on 127.0.0.1:443 that serves the files under a folder at their paths.
 * On its first start it makes a self-signed certificate for those hosts with keytool, in a key store
 * that the launcher is started with as its trust store. start.sh sets it up; the tests start it too.
 */
package stubs;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AssetServer {

    static final String HOSTS = "dns:assets.server-one.example,dns:assets.server-two.example,"
            + "dns:assets.alpha-server.example,dns:assets.beta-server.example";

    public static void main(String[] args) throws Exception {
        start(new File(args[0]), new File(args[1]));
        System.out.println("Asset server stand-in: serving " + args[0] + " on https://127.0.0.1:443");
    }

    public static HttpsServer start(File root, File keyStore) throws Exception {
        char[] password = "changeit".toCharArray();
        if (!keyStore.exists()) {
            keyStore.getAbsoluteFile().getParentFile().mkdirs();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "assets", "-keyalg", "RSA", "-dname", "CN=assets.example", "-ext", "SAN=" + HOSTS,
                    "-validity", "3650", "-storetype", "PKCS12", "-keystore", keyStore.getPath(),
                    "-storepass", "changeit").inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            store.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath());
            if (!file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            exchange.sendResponseHeaders(200, file.length());
            try (OutputStream out = exchange.getResponseBody()) {
                Files.copy(file.toPath(), out);
            }
        });
        server.start();
        return server;
    }
}
