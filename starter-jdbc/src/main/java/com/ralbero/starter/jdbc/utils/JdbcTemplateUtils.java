/*
 * Wraps a JdbcTemplate with MySQL-style helpers for inserting, updating, deleting, counting and
 * querying rows. Single-row insert, map-based batch insert, update and count get their SQL and
 * parameters from SqlBuilderUtils as a Pair: the key holds the SQL and the value holds the
 * parameters, and both go to the template. The field-array batch inserts build a positional insert
 * statement themselves and read each row's values by field name. Typed list queries fetch column
 * maps first and convert each map to a bean with hutool's BeanUtil.mapToBean.
 */
package com.ralbero.starter.jdbc.utils;

import cn.hutool.core.bean.BeanUtil;

import com.google.common.collect.Lists;
import com.ralbero.starter.utils.core.NamingUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javafx.util.Pair;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.extern.slf4j.Slf4j;

import org.springframework.jdbc.core.BatchPreparedStatementSetter;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * jdbcTemplat工具类
 * 实现对mysql增删改查等基本操作
 */
@Component
@Data
@Slf4j
public class JdbcTemplateUtils {

    private JdbcTemplate jdbcTemplate;

    public JdbcTemplateUtils(JdbcTemplate jdbcTemplate) {
        // Delegates with an empty table name; the two-argument constructor only stores the
        // template.
        this(jdbcTemplate, "");
    }

    public JdbcTemplateUtils(JdbcTemplate jdbcTemplate, @NotNull String tableName) {
        this.jdbcTemplate = jdbcTemplate;
    }

    /**
     * 新增一条数据,返回影响行数
     */
    public Integer insert(@NotNull String tableName, Map<String, Object> map) {
        Pair<String, Object[]> pair = SqlBuilderUtils.buildInsert(tableName, map);
        return getJdbcTemplate().update(pair.getKey(), pair.getValue());
    }


    /**
     * 批量新增
     */
    public int[] batchInsert(@NotNull String tableName, List<Map<String, Object>> listData) {
        Pair<String, List<Object[]>> pair = SqlBuilderUtils.buildBatchInsert(tableName, listData);
        // Returns one update count per row in listData, in batch order. The statement and the
        // per-row parameter arrays come from SqlBuilderUtils.
        return jdbcTemplate.batchUpdate(pair.getKey(), pair.getValue());
    }

    /**
     * 批量插入
     */
    public void batchInsert(@NotNull String tableName, final String[] fields, final List<Map<String, Object>> list) throws Exception {
        batchInsert(tableName, fields, list, false);
    }


    /**
     * 批量新增,ignore为true时使用 insert ignore into运行
     */
    public void batchInsert(@NotNull String tableName, final String[] fields, final List<Map<String, Object>> list, boolean ignore) {
        // With ignore true, MySQL's insert ignore skips rows that would break a unique key instead
        // of failing the batch.
        StringBuffer sql = new StringBuffer("insert ").append(ignore ? " ignore into " : " into ").append(tableName)
                .append(" (").append(SqlBuilderUtils.buildFields(fields)).append(") values (")
                .append(SqlBuilderUtils.buildQuestion(fields)).append(");");
        getJdbcTemplate().batchUpdate(sql.toString(), new BatchPreparedStatementSetter() {
            public void setValues(PreparedStatement ps, int i) throws SQLException {
                int len = fields.length;
                for (int j = 0; j < len; j++) {
                    // Parameter positions are 1-based, so fields[j] fills placeholder j + 1. A
                    // field missing from row i's map is bound as null.
                    ps.setObject(j + 1, list.get(i).get(fields[j]));
                }
            }

            public int getBatchSize() {
                // Creates one batch entry per element of list.
                return list.size();
            }
        });
    }

    /**
     * 批量新增,返回自增id集合
     */
    public List<Long> batchAddWithId(@NotNull String tableName, final String[] fields, final List<Map<String, Object>> list) throws Exception {
        StringBuffer sql = new StringBuffer("insert into ").append(tableName)
                .append("(").append(SqlBuilderUtils.buildFields(fields)).append(") values (")
                .append(SqlBuilderUtils.buildQuestion(fields)).append(");");
        // Takes its own connection from the DataSource rather than going through JdbcTemplate.
        // Try-with-resources closes the connection even when a statement throws.
        try (Connection con = getJdbcTemplate().getDataSource().getConnection()) {
            // Auto-commit is off, so all batched rows are committed together by the single commit
            // after executeBatch.
            con.setAutoCommit(false);
            PreparedStatement pstmt = con.prepareStatement(sql.toString(), Statement.RETURN_GENERATED_KEYS);
            for (Map<String, Object> map : list) {
                int len = fields.length;
                for (int j = 0; j < len; j++) {
                    pstmt.setObject(j + 1, map.get(fields[j]));
                }
                pstmt.addBatch();
            }
            pstmt.executeBatch();
            con.commit();
            // Generated keys are read after the commit, one Long per key row, in the order the
            // driver returns them.
            ResultSet rs = pstmt.getGeneratedKeys();
            List<Long> ids = new ArrayList<Long>();
            while (rs.next()) {
                ids.add(rs.getLong(1));
            }
            pstmt.close();
            rs.close();
            return ids;
        }
    }

    /**
     * 普通运行入库
     */
    public int update(String sql, List<Object> params) {
        // params are bound by position, in list order, to the ? placeholders of sql.
        return getJdbcTemplate().update(sql, params.toArray());
    }

    /**
     * 更新
     */
    public int update(@NotNull String tableName, Map<String, Object> map, LinkedHashMap<String, Object> whereMap) {
        // The statement and its parameter array both come from SqlBuilderUtils.buildUpdateSql; the
        // result is the affected-row count.
        Pair<String, Object[]> pair = SqlBuilderUtils.buildUpdateSql(tableName, map, whereMap);
        return getJdbcTemplate().update(pair.getKey(), pair.getValue());
    }

    /**
     * 查询一条数据
     */
    public Map<String, Object> findOne(@NotNull String sql) {
        // queryForMap expects exactly one row: no row raises EmptyResultDataAccessException and
        // several rows raise IncorrectResultSizeDataAccessException.
        return getJdbcTemplate().queryForMap(sql);
    }

    /**
     * 查询一条数据
     */
    public Map<String, Object> findOne(@NotNull String sql, Object[] params) {
        return getJdbcTemplate().queryForMap(sql, params);
    }

    /**
     * 根据id查询一条数据返回map
     */
    public Map<String, Object> findById(@NotNull String tableName, @NotNull String idFiledName, @NotNull String id) {
        // Only id is bound as a parameter. The table name from buildTableName and the underscored
        // id column are concatenated into the SQL. The same single-row rule as findOne applies.
        return getJdbcTemplate().queryForMap("SELECT * FROM " + SqlBuilderUtils.buildTableName(tableName) + " WHERE " + NamingUtils.camelToUnderline(idFiledName) + " = ?", new Object[]{id});
    }

    /**
     * 根据id查询一条数据返回实体对象
     */
    public <T> T findById(@NotNull String tableName, @NotNull String idFiledName, @NotNull String id, Class<T> elementType) {
        Map<String, Object> queryResultMap = findById(tableName, idFiledName, id);
        // Converts the single-row map into elementType; a missing row fails in findById before any
        // conversion.
        return BeanUtil.mapToBean(queryResultMap, elementType, true);
    }

    /**
     * 查询多条数据
     */
    public List<Map<String, Object>> queryForList(@NotNull String sql) {
        log.debug("queryForList查询语句为：{}", sql);
        return getJdbcTemplate().queryForList(sql);
    }

    /**
     * 查询多条数据
     */
    public List<Map<String, Object>> queryForList(@NotNull String sql, Object[] params) {
        log.debug("queryForList查询语句为：{}", sql);
        return getJdbcTemplate().queryForList(sql, params);
    }

    /**
     * 查询多条数据返回实体列表
     */
    public <T> List<T> queryForList(@NotNull String sql, Class<T> elementType) {
        List<T> listResult = Lists.newArrayList();
        List<Map<String, Object>> listQueryResultMap = queryForList(sql);
        if (CollectionUtils.isEmpty(listQueryResultMap)) {
            // Returns null, not an empty list, when the query finds no rows, so callers must check
            // for null.
            return null;
        }
        listQueryResultMap.forEach(item ->
                listResult.add(BeanUtil.mapToBean(item, elementType, true))
        );
        return listResult;
    }

    /**
     * 查询多条数据返回实体列表
     */
    public <T> List<T> queryForList(@NotNull String sql, Object[] params, Class<T> elementType) {
        List<T> listResult = Lists.newArrayList();
        // Performs the same conversion as the version without params, with params bound by
        // position.
        List<Map<String, Object>> listQueryResultMap = queryForList(sql, params);
        if (CollectionUtils.isEmpty(listQueryResultMap)) {
            return null;
        }
        listQueryResultMap.forEach(item ->
                listResult.add(BeanUtil.mapToBean(item, elementType, true))
        );
        return listResult;
    }
    /**
     * 查询多条数据返回实体列表
     */
    public <T> List<T> queryForList(@NotNull String sql, Object[] params, BeanPropertyRowMapper<T> beanPropertyRowMapper) {
        // Maps rows straight to beans through the given mapper. Unlike the map-based overloads, it
        // returns an empty list rather than null when no rows match.
        return jdbcTemplate.query(sql, params,  beanPropertyRowMapper);
    }

    public Integer delete(@NotNull String tableName, @NotNull String idFiledName, @NotNull String id) {
        StringBuffer sql = new StringBuffer("DELETE FROM ").append(SqlBuilderUtils.buildTableName(tableName)).append(" WHERE " + NamingUtils.camelToUnderline(idFiledName) + "= ? ");
        // Returns the number of deleted rows, which is zero when no row has that id.
        return getJdbcTemplate().update(sql.toString(), new Object[]{id});
    }

    /**
     * 根据条件统计总数
     * 例如:SELECT COUNT(1) FROM dual WHERE 1 = 1;
     * select count(1) from table where a_id = ? and b_id like ?（where 的值 '1'、'2%' 作为参数传入）
     *
     * @param tableName 表名
     * @param alias     COUNT别名 当有表字段影响统计数量时 加一个默认值
     * @param where     where条件
     */
    public long count(@NotNull String tableName, @NotNull String alias, Map<String, String> where) {
        Pair<String, Object[]> sql = SqlBuilderUtils.buildCountSql(tableName, alias, where);
        // The parameter array from SqlBuilderUtils is passed as varargs after the result type. The
        // boxed Long is then unboxed to long.
        return getJdbcTemplate().queryForObject(sql.getKey(), Long.class, sql.getValue());
    }

    /**
     * 根据条件统计总数
     *
     * @param tableName 表名
     * @param where     where条件
     */
    public long count(String tableName, Map<String, String> where) {
        // Uses 1 as the COUNT alias, as the description of alias on the three-argument overload
        // suggests.
        return count(tableName, "1", where);
    }

}
