/*
 * Declares one lookup that takes a table name and returns that table's structure as a map keyed by
 * strings.
 */
package com.ralbero.starter.swagger.service;

import java.util.Map;

public interface WordService {



    /**
     * 获取实体类映射数据库表的结构信息
     * @Param [tableName]
     * @Return java.util.Map<java.lang.String,java.lang.Object>
     */
    public Map<String, Object> tableList(String tableName);
}
