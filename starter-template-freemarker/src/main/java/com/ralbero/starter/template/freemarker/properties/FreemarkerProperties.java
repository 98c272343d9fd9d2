/*
 * Binds freemarker.content.* into a nested Content object, whose comments name the template
 * variables c_static, p_static and ctx.
 */
package com.ralbero.starter.template.freemarker.properties;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * <p>描述：freemarker配置，未设置时使用应用的上下文路径</p>
 */
@Data
@ConfigurationProperties(prefix = "freemarker")
public class FreemarkerProperties {

    /**
     * Made eagerly so that content is never null, even when no freemarker.content properties are
     * set.
     */
    private Content content = new Content();

    @Data
    public static class Content {
        /**
         * 公共静态资源路径 c_static
         */
        private String commonStatic;
        /**
         * 项目静态资源路径 p_static
         */
        private String projectStatic;
        /**
         * 上下文路径 ctx
         */
        private String ctx;
    }
}
