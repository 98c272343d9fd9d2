/*
 * Checks configuration refresh end to end against an embedded Apollo mock server, then with mocked
 * collaborators. The first test changes demo.value and waits until the @RefreshScope holder shows
 * it, two EnvironmentChangeEvents arrive and the log lines have doubled. The second calls the
 * listeners directly, showing that refresh depends on bean names and logging depends on
 * enabledLog.
 */
package com.ralbero.starter.config;

import com.ctrip.framework.apollo.enums.PropertyChangeType;
import com.ctrip.framework.apollo.mockserver.EmbeddedApollo;
import com.ctrip.framework.apollo.model.ConfigChange;
import com.ctrip.framework.apollo.model.ConfigChangeEvent;
import com.ralbero.starter.config.properties.InsConfigProperties;
import com.ralbero.starter.config.refresh.ConfigPropertiesRefreshConfig;
import com.ralbero.starter.config.refresh.EnvironmentChangeEventRefreshConfig;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.*;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.cloud.context.environment.EnvironmentChangeEvent;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.event.EventListener;
import org.springframework.core.env.Environment;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.Mockito.*;

/** Both versions (starter-apollo is a test dependency) in one application, fed by apollo-mockserver. */
@ExtendWith(OutputCaptureExtension.class)
@SpringBootTest(properties = {"app.id=test", "apollo.bootstrap.namespaces=application", "apollo.cache-dir=target/apollo",
        "ins.config.enabled=true", "ins.config.to-refresh-bean-names=holder", "logging.level.com.ralbero=debug"})
class ConfigRefreshTest {
    // The mock server starts from the anonymous subclass's initializer while the class loads,
    // ahead of the Spring context. The Throwable from before() is wrapped because an initializer
    // cannot throw it.
    static final EmbeddedApollo APOLLO = new EmbeddedApollo() {{
        try { before(); } catch (Throwable e) { throw new IllegalStateException(e); }
    }};
    // A copy-on-write list lets the listener append while the test thread reads and sizes it.
    static final List<Set<String>> EVENTS = new CopyOnWriteArrayList<>();

    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class App {
        @Bean @RefreshScope
        Holder holder(Environment env) { return new Holder(env.getProperty("demo.value")); }

        @EventListener
        void on(EnvironmentChangeEvent e) { EVENTS.add(e.getKeys()); }
    }

    static class Holder {
        final String value;
        Holder(String value) { this.value = value; }
        String get() { return value; }
    }

    @Autowired Holder holder;

    @Test
    void changeRefreshesNamedBeanPublishesAndLogs(CapturedOutput out) throws Exception {
        assertThat(holder.get()).isEqualTo("v1");
        // Before any change, the startup output already holds two WARN-level lines and six
        // property-name lines. One change is expected to double both counts.
        assertThat(count(out, "当前级别:[WARN]")).isEqualTo(2);
        assertThat(count(out, "the property names [")).isEqualTo(6);
        APOLLO.addOrModifyProperty("application", "demo.value", "v2");
        String change = "实现刷新 key: demo.value, oldValue: v1, newValue: v2";
        // Polls every 100 ms for at most 100 rounds, about 10 seconds, until there are two events,
        // four change lines and four WARN markers.
        for (int i = 0; i < 100 && (EVENTS.size() < 2 || count(out, change) < 4 || count(out, "[WARN]") < 4); i++) Thread.sleep(100);
        assertThat(holder.get()).isEqualTo("v2");
        assertThat(EVENTS).hasSize(2).allMatch(Set.of("demo.value")::equals);
        assertThat(count(out, "基于RefreshScope" + change)).isEqualTo(2);
        assertThat(count(out, "基于EnvironmentChangeEvent" + change)).isEqualTo(2);
        assertThat(count(out, "当前级别:[WARN]")).isEqualTo(4);
        assertThat(count(out, "the property names [")).isEqualTo(12);
    }

    @Test
    void refreshIsGatedByBeanNamesAndLogByEnabledLog(CapturedOutput out) {
        var scope = mock(org.springframework.cloud.context.scope.refresh.RefreshScope.class);
        ApplicationContext ctx = mock(ApplicationContext.class);
        InsConfigProperties props = new InsConfigProperties();
        ConfigChangeEvent event = new ConfigChangeEvent("application",
                Map.of("k", new ConfigChange("application", "k", "a", "b", PropertyChangeType.MODIFIED)));
        Runnable onChange = () -> {
            new ConfigPropertiesRefreshConfig(props, scope).onChange(event);
            new EnvironmentChangeEventRefreshConfig(props, ctx).onChange(event);
        };
        onChange.run();
        // With the properties left unset, neither listener touches the refresh scope or the
        // context.
        verifyNoInteractions(scope, ctx);

        props.setToRefreshBeanNames("x, y");
        props.setEnabledLog(false);
        onChange.run();
        // The names "x, y" are split on the comma and trimmed, so y is refreshed without its
        // leading space.
        verify(scope).refresh("x");
        verify(scope).refresh("y");
        verify(ctx).publishEvent(argThat(e -> ((EnvironmentChangeEvent) e).getKeys().equals(Set.of("k"))));
        assertThat(out).doesNotContain("key: k");
        var apolloProps = new com.ralbero.starter.apollo.properties.InsConfigProperties();
        apolloProps.setToRefreshBeanNames("x, y");
        new com.ralbero.starter.apollo.refresh.ConfigPropertiesRefreshConfig(apolloProps, scope).onChange(event);
        // The second module's listener refreshes the same mock scope, so y has now been refreshed
        // twice in total.
        verify(scope, times(2)).refresh("y");
    }

    private static int count(CapturedOutput out, String text) {
        // Splitting with limit -1 keeps trailing empty pieces, so a match at the very end still
        // counts: "aXbX" split on "X" gives three pieces, hence 2 matches. Quoting makes the
        // brackets in "[WARN]" literal.
        return out.toString().split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }
}
