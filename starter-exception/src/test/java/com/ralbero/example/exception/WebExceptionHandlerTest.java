package com.ralbero.example.exception;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.ralbero.starter.exception.biz.BusinessException;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * The nested FailingApplication supplies the endpoints that throw each kind of exception under
 * test.
 */
@SpringBootTest
@AutoConfigureMockMvc
class WebExceptionHandlerTest {

    @Autowired
    MockMvc mockMvc;

    @Test
    void eachExceptionBecomesItsBaseResponse() throws Exception {
        expect(get("/fail").param("kind", "business"), "B001", "余额不足");
        expect(get("/fail").param("kind", "argument"), "422", "金额不能为负");
        // An IllegalArgumentException without a message must fall back to the generic validation
        // text.
        expect(get("/fail").param("kind", "argumentWithoutMessage"), "422", "参数校验失败");
        expect(get("/fail").param("kind", "null"), "400", "请求错误");
        // IllegalStateException has no dedicated handler, so it falls through to the Exception
        // handler and gets 500.
        expect(get("/fail").param("kind", "other"), "500", "未知错误");
        // An empty body leaves name null and breaks @NotNull. Only the field name is asserted
        // because the rest of the message is Spring's text.
        mockMvc.perform(post("/valid").contentType(MediaType.APPLICATION_JSON).content("{}"))
                .andExpect(jsonPath("$.resultCode").value("422"))
                .andExpect(jsonPath("$.resultMsg").value(org.hamcrest.Matchers.containsString("name")));
    }

    private void expect(org.springframework.test.web.servlet.RequestBuilder request, String code, String msg) throws Exception {
        mockMvc.perform(request).andExpect(jsonPath("$.resultCode").value(code)).andExpect(jsonPath("$.resultMsg").value(msg));
    }

    @SpringBootApplication
    @RestController
    static class FailingApplication {

        @GetMapping("/fail")
        String fail(@RequestParam String kind) {
            // Each kind throws the exception for one handler; any other value takes the default
            // branch.
            switch (kind) {
                case "business":
                    throw new BusinessException("B001", "余额不足");
                case "argument":
                    throw new IllegalArgumentException("金额不能为负");
                case "argumentWithoutMessage":
                    throw new IllegalArgumentException();
                case "null":
                    throw new NullPointerException();
                default:
                    throw new IllegalStateException("boom");
            }
        }

        @PostMapping("/valid")
        String valid(@Valid @RequestBody Named named) {
            return named.name;
        }
    }

    static class Named {
        /**
         * Because of this constraint, "{}" fails validation before the method body runs.
         */
        @NotNull
        public String name;
    }
}
