/*
 * Boots a minimal application and injects one bean each from starter-minio-oss, starter-retrofit,
 * starter-scheduler-xxl-job and this session starter. The test body is empty on purpose: the test
 * passes exactly when the context starts and every injection finds its bean, so a starter that
 * fails to register makes it fail.
 */
package com.ralbero.starter.session;

import com.ralbero.starter.minio.oss.config.MinioConfiguration;
import com.ralbero.starter.retrofit.properties.ProxyProperties;
import com.ralbero.starter.scheduler.xxl.job.config.XxlJobConfiguration;
import com.ralbero.starter.session.config.SessionConfiguration;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;

/** starter-minio-oss, starter-retrofit, starter-scheduler-xxl-job (test dependencies) and this starter load with the application. */
@SpringBootTest
class EmptyStartersTest {
    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class App {
    }

    @Autowired MinioConfiguration minio;
    @Autowired ProxyProperties proxy;
    @Autowired XxlJobConfiguration xxlJob;
    @Autowired SessionConfiguration session;

    @Test
    void emptyStartersLoad() {
    }
}
