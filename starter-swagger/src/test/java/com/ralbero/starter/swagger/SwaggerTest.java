/*
 * Boots an app with one /demo/hello endpoint and a mock MVC client. It then asks the Swagger
 * starter for /v2/api-docs and checks that the endpoint is documented.
 */
package com.ralbero.starter.swagger;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * Selects the Ant path matcher, since Springfox relies on it rather than the path-pattern parser.
 */
@SpringBootTest(properties = "spring.mvc.pathmatch.matching-strategy=ant_path_matcher")
@AutoConfigureMockMvc
class SwaggerTest {
    @SpringBootConfiguration
    @EnableAutoConfiguration
    @RestController
    static class App {
        @GetMapping("/demo/hello")
        String hello() { return "hello"; }
    }

    @Autowired MockMvc mockMvc;

    @Test
    void apiDocsListTheApplicationsEndpoints() throws Exception {
        // The docs JSON must have a GET operation under the /demo/hello path.
        mockMvc.perform(get("/v2/api-docs")).andExpect(jsonPath("$.paths['/demo/hello'].get").exists());
    }
}
