/*
 * Starts a web app with context path /app and a content-hash resource chain, setting common-static
 * and ctx but not project-static. It renders small inline templates through the configured
 * FreeMarker Configuration to check the shared variables and the _v function.
 */
package com.ralbero.starter.template.freemarker;

import freemarker.template.Template;
import freemarker.template.TemplateException;
import java.io.StringWriter;
import java.util.Map;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.web.servlet.view.freemarker.FreeMarkerConfigurer;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "server.servlet.context-path=/app", "freemarker.content.common-static=/cs", "freemarker.content.ctx=/c",
        "spring.web.resources.chain.strategy.content.enabled=true", "spring.web.resources.chain.strategy.content.paths=/**"})
class FreemarkerTest {
    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class App {
    }

    @Autowired FreeMarkerConfigurer configurer;

    @Test
    void templatesSeeSettingsOrContextPathAndVersionedUrls() throws Exception {
        // c_static is "/cs" and ctx is "/c" as set, while the unset p_static falls back to the
        // context path "/app". _v gives a resource it finds a 32-hex-digit content hash and
        // returns an unknown path unchanged.
        assertThat(render("${c_static}|${p_static}|${ctx}|${_v('/a.css')}|${_v('/none.js')}"))
                .matches("/cs\\|/app\\|/c\\|/a-[0-9a-f]{32}\\.css\\|/none\\.js");
        // _v must be called with exactly one argument; both zero and two arguments make rendering
        // fail.
        assertThatThrownBy(() -> render("${_v()}")).isInstanceOf(TemplateException.class);
        assertThatThrownBy(() -> render("${_v('/a.css', '/b')}")).isInstanceOf(TemplateException.class);
    }

    private String render(String source) throws Exception {
        StringWriter out = new StringWriter();
        // The data model is empty, so every value comes from the configuration's shared variables.
        new Template("t", source, configurer.getConfiguration()).process(Map.of(), out);
        return out.toString();
    }
}
