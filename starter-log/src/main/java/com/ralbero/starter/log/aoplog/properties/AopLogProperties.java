/*
 * Spring-bound settings read under the aoplog prefix: an enabled flag, a base package, excluded
 * URLs and excluded URL suffixes. Unless configuration overrides it, excludeUrlsExts defaults to
 * the static-resource suffixes joined with commas, giving ".js,.css,.ico,.png,.jpg,.gif".
 */
package com.ralbero.starter.log.aoplog.properties;

import lombok.Data;
import lombok.ToString;
import org.apache.commons.lang3.StringUtils;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties(prefix = "aoplog" )
@Data
@ToString
public class AopLogProperties {

    /**
     * 这些后缀的url不进行aop
     */
    private static final String [] BY_PASS_URLS_SUFFIX = new String[]{".js",".css",".ico",".png",".jpg",".gif"} ;

    /**
     * 是否启用
     */
    public boolean enabled;

    /**
     * 扫描的基础包
     */
    public String basePackage;

    /**
     * 不进行aop的url
     */
    public String excludeUrls;

    /**
     * 不进行aop的url后缀,读取系统配置
     */
    public String excludeUrlsExts = StringUtils.join(BY_PASS_URLS_SUFFIX, ",");

}
