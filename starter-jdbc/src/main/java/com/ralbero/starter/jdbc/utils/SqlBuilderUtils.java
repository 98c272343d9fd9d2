package com.ralbero.starter.jdbc.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javafx.util.Pair;

/**
 * <p>描述：拼装 JdbcTemplateUtils 使用的 SQL，值一律作为 ? 参数传入，表名与字段名按调用方所写使用</p>
 */
public class SqlBuilderUtils {

    /**
     * insert into 表 (字段...) values (?...)，参数为 map 的值
     */
    public static Pair<String, Object[]> buildInsert(String tableName, Map<String, Object> map) {
        // keySet and values of the same map iterate in matching order, so field i pairs with value
        // i.
        String[] fields = map.keySet().toArray(new String[0]);
        String sql = "insert into " + buildTableName(tableName) + " (" + buildFields(fields) + ") values (" + buildQuestion(fields) + ")";
        return new Pair<>(sql, map.values().toArray());
    }

    /**
     * 以第一条数据的字段拼装批量新增语句，每条数据按这些字段取值
     */
    public static Pair<String, List<Object[]>> buildBatchInsert(String tableName, List<Map<String, Object>> listData) {
        // The first row defines the columns, and keys that only later rows have are ignored. An
        // empty list throws IndexOutOfBoundsException.
        String[] fields = listData.get(0).keySet().toArray(new String[0]);
        String sql = "insert into " + buildTableName(tableName) + " (" + buildFields(fields) + ") values (" + buildQuestion(fields) + ")";
        List<Object[]> values = new ArrayList<>();
        for (Map<String, Object> map : listData) {
            Object[] row = new Object[fields.length];
            for (int i = 0; i < fields.length; i++) {
                row[i] = map.get(fields[i]);
            }
            values.add(row);
        }
        return new Pair<>(sql, values);
    }

    /**
     * 字段以逗号连接
     */
    public static String buildFields(String[] fields) {
        return String.join(",", fields);
    }

    /**
     * 每个字段一个 ?，以逗号连接
     */
    public static String buildQuestion(String[] fields) {
        // For example, 3 fields give "?,?,?".
        return String.join(",", Collections.nCopies(fields.length, "?"));
    }

    /**
     * update 表 set 字段 = ?... where 条件字段 = ? and ...，参数依次为 map 与 whereMap 的值
     */
    public static Pair<String, Object[]> buildUpdateSql(String tableName, Map<String, Object> map, Map<String, Object> whereMap) {
        List<Object> params = new ArrayList<>(map.values());
        params.addAll(whereMap.values());
        // For example, map {name} and whereMap {code, type} give "update t set name = ? where code
        // = ? and type = ?" with params [name, code, type].
        String sql = "update " + buildTableName(tableName) + " set " + String.join(" = ?, ", map.keySet()) + " = ?"
                + " where " + String.join(" = ? and ", whereMap.keySet()) + " = ?";
        return new Pair<>(sql, params.toArray());
    }

    /**
     * 表名按调用方所写使用
     */
    public static String buildTableName(String tableName) {
        return tableName;
    }

    /**
     * SELECT COUNT(alias) FROM 表 WHERE 1 = 1 AND 字段 = ?（值含 % 时为 like ?），参数为 where 的值
     */
    public static Pair<String, Object[]> buildCountSql(String tableName, String alias, Map<String, String> where) {
        // "1 = 1" lets every condition start with AND. A null or empty where counts all rows.
        StringBuilder sql = new StringBuilder("SELECT COUNT(").append(alias).append(") FROM ").append(buildTableName(tableName)).append(" WHERE 1 = 1");
        List<Object> params = new ArrayList<>();
        if (where != null) {
            where.forEach((field, value) -> {
                // A value containing % switches to LIKE, e.g. "u%" gives "user_code like ?". A
                // null value uses "= ?", which matches no row in SQL.
                sql.append(" AND ").append(field).append(value != null && value.contains("%") ? " like ?" : " = ?");
                // The value is always bound as a parameter, also for LIKE.
                params.add(value);
            });
        }
        return new Pair<>(sql.toString(), params.toArray());
    }
}
