/*
 * Logs at info level the condition segment a MyBatis-Plus QueryWrapper has built, through a static
 * call that needs no instance.
 */
package com.ralbero.starter.mybatisplus.utils;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * MybatisPlus工具方法
 */
public class MyBatisPlusHelper {

    private static final Logger log = LoggerFactory.getLogger(MyBatisPlusHelper.class);

    /**
     * 打印 MybatisPlus QueryWrapper 条件语句
     *
     * @param queryWrapper 查询条件
     */
    public static void logQueryWrapperSql(QueryWrapper queryWrapper) {
        // The segment holds parameter placeholders, not bound values, so the log shows the
        // conditions but not their arguments.
        log.info("queryWrapper sql:{}", queryWrapper.getSqlSegment());
    }
}
