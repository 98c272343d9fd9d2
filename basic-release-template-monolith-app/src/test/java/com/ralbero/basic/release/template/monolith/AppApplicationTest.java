/*
 * Starts the real application in the test JVM on a free port, with a pid file, and checks that it
 * writes this process's id and answers HTTP.
 */
package com.ralbero.basic.release.template.monolith;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class AppApplicationTest {

    @Test
    void mainStartsTheServerAndWritesThePidFile() throws Exception {
        int port;
        // Port 0 lets the operating system pick a free port; the socket is closed at once so the
        // application can bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        File pidFile = new File("target/app-test.pid");
        Files.deleteIfExists(pidFile.toPath());

        AppApplication.main(new String[]{"--server.port=" + port, "--spring.pid.file=" + pidFile.getPath()});

        // The application runs in the test's own JVM, so the pid file must hold this process's id.
        assertEquals(String.valueOf(ProcessHandle.current().pid()), Files.readString(pidFile.toPath()).trim());
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/demo/demo").openConnection();
        // A 404 still proves the server is listening on the chosen port and answering HTTP.
        assertEquals(404, connection.getResponseCode());
        assertTrue(pidFile.exists());
    }
}
