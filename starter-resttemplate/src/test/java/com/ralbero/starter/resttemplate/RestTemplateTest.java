/*
 * Starts two non-web contexts, one plain and one with rest.enabled=true, to check that the
 * RestTemplate bean exists only when enabled and uses the configured timeouts. A local JDK HTTP
 * server whose handler sleeps for one second serves as the slow endpoint.
 */
package com.ralbero.starter.resttemplate;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import org.junit.jupiter.api.Test;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestTemplate;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

class RestTemplateTest {
    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class App {
    }

    @Test
    void restTemplateOnlyWhenEnabledWithTheConfiguredTimeouts() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from server.getAddress()
        // when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/slow", exchange -> {
            try { Thread.sleep(1000); } catch (InterruptedException ignored) { }
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        // try-with-resources closes both contexts, and finally stops the server even if an
        // assertion fails.
        try (ConfigurableApplicationContext off = run(); ConfigurableApplicationContext on =
                run("--rest.enabled=true", "--rest.connect-timeout=300", "--rest.read-timeout=200")) {
            assertThat(off.getBeansOfType(RestTemplate.class)).isEmpty();
            RestTemplate restTemplate = on.getBean(RestTemplate.class);
            assertThat(ReflectionTestUtils.getField(restTemplate.getRequestFactory(), "connectTimeout")).isEqualTo(300);
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/slow";
            // The handler sleeps 1000 ms, well past the 200 ms read timeout. The call therefore
            // fails with a SocketTimeoutException wrapped in ResourceAccessException.
            assertThatThrownBy(() -> restTemplate.getForObject(url, String.class))
                    .isInstanceOf(ResourceAccessException.class).hasRootCauseInstanceOf(SocketTimeoutException.class);
        } finally {
            server.stop(0);
        }
    }

    private static ConfigurableApplicationContext run(String... args) {
        return new SpringApplicationBuilder(App.class).web(WebApplicationType.NONE).run(args);
    }
}
