/*
 * Extends Spring Boot's logging listener so that, when the environment is prepared, the value of
 * logging.appName is trimmed, defaulted if blank, and stored as the APP_NAME system property. Then
 * every event goes on to the normal logging setup in the superclass.
 */
package com.ralbero.starter.log.logging;

import java.util.Properties;

import org.springframework.boot.context.event.ApplicationEnvironmentPreparedEvent;
import org.springframework.boot.context.logging.LoggingApplicationListener;
import org.springframework.context.ApplicationEvent;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.util.StringUtils;

public class ComponentLoggingApplicationListener extends LoggingApplicationListener {
    public final static String APP_NAME_PROPERTY = "logging.appName";
    public final static String APP_NAME = "APP_NAME";


    /**
     * Runs just before Spring Boot's own LoggingApplicationListener, so APP_NAME is set before logging starts.
     */
    @Override
    public int getOrder() {
        return DEFAULT_ORDER - 1;
    }

    @Override
    public void onApplicationEvent(ApplicationEvent event) {
        if (event instanceof ApplicationEnvironmentPreparedEvent) {  //该event 要早于 LoggingApplicationListener onApplicationEvent
            ConfigurableEnvironment environment = ((ApplicationEnvironmentPreparedEvent) event).getEnvironment();
            setAppName(environment);
        }
        // Every event, including the environment-prepared one, is still handed to the superclass,
        // but only after APP_NAME has been set.
        super.onApplicationEvent(event);
    }

    private void setAppName(ConfigurableEnvironment environment) {
        String appName = StringUtils.trimWhitespace(environment.getProperty(APP_NAME_PROPERTY));
        // An unset property gives null, and whitespace-only trims to empty: for example, "  "
        // becomes "" and falls back to the default.
        if (!StringUtils.hasLength(appName)) {
            appName = "spring-boot-app";
        }

        Properties props = System.getProperties();
        // Overwrites any earlier APP_NAME system property each time an environment-prepared event
        // arrives.
        props.put(APP_NAME, appName);
    }
}
