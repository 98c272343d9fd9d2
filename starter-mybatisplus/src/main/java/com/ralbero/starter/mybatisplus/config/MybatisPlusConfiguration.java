/*
 * Spring configuration for MyBatis-Plus that imports the field-fill handler and binds the custom
 * properties. It then builds the MybatisPlusInterceptor bean, whose inner interceptor chain
 * depends on those properties.
 */
package com.ralbero.starter.mybatisplus.config;

import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.IllegalSQLInnerInterceptor;
import com.ralbero.starter.mybatisplus.handler.FillMetaObjectHandler;
import com.ralbero.starter.mybatisplus.properties.MybatisPlusCustomProperties;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * <p>描述：MybatisPlus配置，注册字段填充与自定义属性，按属性开启非法SQL拦截器</p>
 */
@Configuration
@Import(FillMetaObjectHandler.class)
@EnableConfigurationProperties(MybatisPlusCustomProperties.class)
public class MybatisPlusConfiguration {

    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor(MybatisPlusCustomProperties properties) {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        // Boolean.TRUE.equals treats an unset (null) flag as false, so the illegal-SQL interceptor
        // is added only when the property is explicitly true. The starter test turns it on with
        // mybatis-plus.enable-illegal-s-q-l=true.
        if (Boolean.TRUE.equals(properties.getEnableIllegalSQL())) {
            interceptor.addInnerInterceptor(new IllegalSQLInnerInterceptor());
        }
        return interceptor;
    }
}
