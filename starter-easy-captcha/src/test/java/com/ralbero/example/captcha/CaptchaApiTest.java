package com.ralbero.example.captcha;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doThrow;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ralbero.global.common.response.BaseResponse;
import com.ralbero.starter.captcha.core.api.exception.CaptchaExceptionHandler;
import com.ralbero.starter.captcha.core.exception.CaptchaRenderException;
import com.ralbero.starter.captcha.core.exception.CaptchaTimeoutException;
import com.ralbero.starter.captcha.core.handler.biz.OnlyNumberEasyCaptchaHandler;
import com.ralbero.starter.captcha.storage.core.api.CaptchaStorageApi;
import com.ralbero.starter.captcha.storage.core.handler.biz.DefaultCaptchaStorageHandler;
import com.ralbero.starter.captcha.storage.core.handler.biz.HazelcastCaptchaStorageHandler;

import java.util.Base64;
import java.util.Map;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.SpyBean;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;

/**
 * The category setting makes a type name resolve with the EASY_CAPTCHA_ prefix. For example,
 * CHINESE is looked up as EASY_CAPTCHA_CHINESE.
 */
@SpringBootTest(properties = "captcha.category-type=EASY_CAPTCHA")
@AutoConfigureMockMvc
class CaptchaApiTest {

    /** type -> the characters its text may use */
    static final Map<String, String> TYPES = Map.of("DEFAULT", "[0-9a-zA-Z]{5}", "ONLY_NUMBER", "[0-9]{5}",
            "ONLY_CHAR", "[a-zA-Z]{5}", "ONLY_UPPER", "[A-Z]{5}", "NUM_AND_UPPER", "[0-9A-Z]{5}");

    @Autowired
    MockMvc mockMvc;

    /**
     * This is the facade the handlers write through. The two backends below are injected so the
     * tests can see which one actually holds the text.
     */
    @Resource(name = "captchaStorageBizImpl")
    CaptchaStorageApi storage;

    @Resource(name = "defaultCaptchaStorageHandler")
    DefaultCaptchaStorageHandler defaultStorage;

    @Autowired
    HazelcastCaptchaStorageHandler hazelcastStorage;

    /**
     * This is a spy, so it calls the real handler until one test stubs it to throw.
     */
    @SpyBean
    OnlyNumberEasyCaptchaHandler onlyNumberHandler;

    /** the storage handler the setting selects, and the one it must not use */
    CaptchaStorageApi[] storages() {
        // Index 0 must hold every issued id and index 1 must hold none. A subclass swaps the order
        // when it selects the other backend.
        return new CaptchaStorageApi[]{defaultStorage, hazelcastStorage};
    }

    @Test
    void getIssuesEachTypeWithItsImageAndCharacters() throws Exception {
        for (boolean gif : new boolean[]{false, true}) {
            for (Map.Entry<String, String> type : TYPES.entrySet()) {
                // The GIF_ prefix selects the animated variant, so the loops cover ten type and
                // image combinations.
                JsonNode data = call(get("/captcha/get").param("type", (gif ? "GIF_" : "") + type.getKey()));
                String id = data.get("captchaId").asText();
                String image = data.get("imageBase64").asText();
                String prefix = gif ? "data:image/gif;base64," : "data:image/png;base64,";
                assertThat(image).startsWith(prefix);
                byte[] bytes = Base64.getDecoder().decode(image.substring(prefix.length()));
                // The first four bytes are the image signature. ISO-8859-1 maps each byte to one
                // char, so the 0x89 byte that starts PNG survives the conversion.
                assertThat(new String(bytes, 0, 4, "ISO-8859-1")).isEqualTo(gif ? "GIF8" : "\u0089PNG");
                // The stored text, not the image, proves the character set and the length of five.
                assertThat(storage.get(id)).matches(type.getValue());
                assertThat(storages()[0].exists(id)).isTrue();
                assertThat(storages()[1].exists(id)).isFalse();
            }
        }
    }

    @Test
    void checkAcceptsTheTextOnceUnlessCheckAgain() throws Exception {
        String id = call(get("/captcha/get").param("type", "ONLY_CHAR")).get("captchaId").asText();
        String code = storage.get(id);
        // Digits can never match ONLY_CHAR text, so this fails. The later passes show that a
        // failed check does not consume the captcha.
        expectError(check(id, "00000", false), "C10000", "验证码不正确");
        // Two re-checkable passes come first; the upper-cased answer proves case is ignored. The
        // final pass without checkAgain removes the captcha.
        for (boolean again : new boolean[]{true, true, false}) {
            JsonNode data = call(check(id, again ? code.toUpperCase() : code, again));
            assertThat(data.get("checkFlag").asBoolean()).isTrue();
        }
        expectError(check(id, code, false), "C10001", "验证码未找到");
        // An id that was never issued is answered with 422, not with the not-found code C10001.
        expectError(check("never-issued", code, false), "422", "验证码分类以及验证码类型不合法");
    }

    @Test
    void getRejectsMissingUnknownAndUnhandledTypes() throws Exception {
        // In order, the cases are: no type, an unknown name, a name invalid for this category, and
        // a valid name with no handler here.
        expectError(get("/captcha/get"), "422", "type must be have value!");
        expectError(get("/captcha/get").param("type", "NOPE"), "422", "验证码类型不合法");
        expectError(get("/captcha/get").param("type", "CHAR"), "422", "验证码分类以及验证码类型不合法");
        expectError(get("/captcha/get").param("type", "CHINESE"), "422", "not found handler for type: EASY_CAPTCHA_CHINESE");
        // Any exception from a handler's get reaches the client as C10003.
        doThrow(new IllegalStateException("boom")).when(onlyNumberHandler).get(any());
        expectError(get("/captcha/get").param("type", "ONLY_NUMBER"), "C10003", "验证码渲染失败");
        // The timeout and render codes are checked on the advice directly, without a request.
        BaseResponse expire = new CaptchaExceptionHandler().handleCaptchaException(new CaptchaTimeoutException());
        assertThat(expire.getResultCode()).isEqualTo("C10002");
        BaseResponse render = new CaptchaExceptionHandler().handleCaptchaException(new CaptchaRenderException());
        assertThat(render.getResultCode()).isEqualTo("C10003");
    }

    RequestBuilder check(String id, String code, boolean again) {
        String body = String.format("{\"captchaId\":\"%s\",\"captchaCode\":\"%s\",\"checkAgain\":%s}", id, code, again);
        return post("/captcha/check").contentType(MediaType.APPLICATION_JSON).content(body);
    }

    JsonNode call(RequestBuilder request) throws Exception {
        // This asserts the success code and returns only the data node. Use expectError for
        // failures.
        String body = mockMvc.perform(request).andExpect(jsonPath("$.resultCode").value(BaseResponse.ok().getResultCode()))
                .andReturn().getResponse().getContentAsString();
        return new ObjectMapper().readTree(body).get("data");
    }

    void expectError(RequestBuilder request, String code, String msg) throws Exception {
        mockMvc.perform(request).andExpect(jsonPath("$.resultCode").value(code)).andExpect(jsonPath("$.resultMsg").value(msg));
    }

    @SpringBootApplication
    static class CaptchaApplication {
    }
}
