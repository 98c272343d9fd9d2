/*
 * Boots the Spring Boot application from this class and attaches a listener that writes the
 * running process id to a file during startup.
 */
package com.ralbero.basic.release.template.monolith;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.context.ApplicationPidFileWriter;

@SpringBootApplication
public class AppApplication {

    public static void main(String[] args) {

        // The pid writer is registered on the builder so it receives startup events fired before
        // the context refreshes.
        new SpringApplicationBuilder().main(AppApplication.class).sources(AppApplication.class).listeners(new ApplicationPidFileWriter()).build().run(args);
    }

}
