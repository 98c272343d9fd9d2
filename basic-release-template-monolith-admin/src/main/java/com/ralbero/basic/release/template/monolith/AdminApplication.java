/*
 * Starts the admin application, using AdminApplication as both the main class and the
 * configuration source.
 */
package com.ralbero.basic.release.template.monolith;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.context.ApplicationPidFileWriter;

@SpringBootApplication
public class AdminApplication {
    public static void main(String[] args) {
        // The ApplicationPidFileWriter listener writes the process id to a file during startup, so
        // scripts can find the running instance.
        new SpringApplicationBuilder().main(AdminApplication.class)
                .sources(AdminApplication.class)
                .listeners(new ApplicationPidFileWriter())
                .build().run(args);
    }
}
