package com.welrovan;

import com.welrovan.components.AppFrame;
import stubs.AssetServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

/*
 * For the tests: an empty home folder, the window whose status line and bar the updates use,
 * and the asset server stand-in on loopback, serving what the tests put under ROOT.
 */
final class TestAssets {

    static final File ROOT = new File("target/served");

    static {
        try {
            for (File folder : new File[] {new File(Settings.SAVE_DIR), ROOT}) {
                if (folder.exists()) {
                    try (Stream<Path> paths = Files.walk(folder.toPath())) {
                        // Reverse order deletes the children before their folder, because a folder
                        // that is not empty cannot be deleted.
                        paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
                    }
                }
            }
            new File(Settings.SAVE_DIR).mkdirs();
            // The javax.net.ssl.trustStore property must be set. The server makes that key store
            // if it is missing, and the launcher trusts it.
            AssetServer.start(ROOT, new File(System.getProperty("javax.net.ssl.trustStore")));
            // The updates write to the frame's static status line and bar, so a frame must exist
            // before any test runs.
            new AppFrame();
        } catch (Exception e) {
            // If this fails, every later use of the class fails with NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
    }

    static void serve(String path, byte[] content) throws IOException {
        File file = new File(ROOT, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content);
    }

    static String read(String path) throws IOException {
        return new String(Files.readAllBytes(new File(path).toPath()), "UTF-8");
    }
}
