/*
 * Checks that the nacos.discovery test properties bind to SinoNacosDiscoveryProperties, and that a
 * DevLoadBalance can be built from a one-entry server list and shut down again.
 */
package com.ralbero.starter.nacos;

import com.ralbero.starter.nacos.discovery.client.naming.DevLoadBalance;
import com.ralbero.starter.nacos.discovery.properties.SinoNacosDiscoveryProperties;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;

import static org.assertj.core.api.Assertions.assertThat;

@SpringBootTest(properties = {"nacos.discovery.dev-enabled=true", "nacos.discovery.test-ip-prefix=10.1."})
class NacosTest {
    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class App {
    }

    @Autowired SinoNacosDiscoveryProperties properties;

    @Test
    void settingsBindAndDevLoadBalanceIsCreatedForAServerList() throws Exception {
        assertThat(properties.isDevEnabled()).isTrue();
        assertThat(properties.getTestIpPrefix()).isEqualTo("10.1.");
        // Building from a single host:port entry must not throw. shutDown follows at once so the
        // instance does not outlive the test.
        DevLoadBalance loadBalance = new DevLoadBalance("127.0.0.1:1");
        loadBalance.shutDown();
    }
}
