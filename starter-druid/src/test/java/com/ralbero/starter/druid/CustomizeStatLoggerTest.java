/*
 * Verifies that a Druid pool set to log statistics every 200 ms reports through
 * CustomizeStatLogger. The test opens one connection and runs a query. It then polls the captured
 * output for up to 5 seconds, in 100 ms steps, until a line shows connectCount:1.
 */
package com.ralbero.starter.druid;

import com.alibaba.druid.pool.DruidDataSource;
import java.sql.Connection;
import javax.sql.DataSource;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

import static org.assertj.core.api.Assertions.assertThat;

@ExtendWith(OutputCaptureExtension.class)
@SpringBootTest(properties = {"spring.datasource.url=jdbc:h2:mem:druid;MODE=MySQL",
        "spring.datasource.druid.time-between-log-stats-millis=200"})
class CustomizeStatLoggerTest {

    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class App {
    }

    @Autowired
    DataSource dataSource;

    @Test
    void poolFiguresAreLoggedThroughCustomizeStatLogger(CapturedOutput output) throws Exception {
        assertThat(dataSource).isInstanceOf(DruidDataSource.class);
        try (Connection connection = dataSource.getConnection()) {
            // Opening this single connection is what moves connectCount from 0 to 1 in the next
            // statistics line.
            connection.createStatement().execute("select 1");
        }
        long end = System.currentTimeMillis() + 5000;
        // The trailing comma keeps a count such as connectCount:10 from matching.
        while (!output.getOut().contains("connectCount:1,") && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        assertThat(output.getOut()).contains("CustomizeStatLogger").contains("druid stat name:")
                .contains("url:jdbc:h2:mem:druid").contains("connectCount:1,");
    }
}
