/*
 * Holds the mybatis-plus prefixed setting that switches the illegal-SQL interceptor, off unless
 * configured.
 */
package com.ralbero.starter.mybatisplus.properties;

import lombok.Data;
import lombok.experimental.Accessors;
import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Lombok generates accessors; with chain enabled, setters return this so calls can be chained.
 */
@Data
@ConfigurationProperties(prefix = "mybatis-plus")
@Accessors(chain = true)
public class MybatisPlusCustomProperties {

    /**
     * 是否开启非法SQL拦截器
     */
    private Boolean enableIllegalSQL = false;

}
