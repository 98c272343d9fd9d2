/*
 * Runs paged queries over named-parameter SQL. Each query method hands the SQL and paging values
 * to the inner SqlReCreateFactory. Its invoke method first counts all matching rows by wrapping
 * the SQL in a count subquery. It then rewrites the SQL to fetch one page, using the dialect that
 * jDialects guesses from the DataSource. The calling method runs the rewritten SQL with the same
 * argument map and stores the rows in the ResultPage the factory built. Only the DataSource of the
 * injected JdbcTemplate is used.
 */
package com.ralbero.starter.jdbc.page;

import com.github.drinkjava2.jdialects.Dialect;
import com.ralbero.global.common.response.page.ResultPage;

import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;

/**
 * 依赖Spring的JdbcTemplate
 *
 */
@Slf4j
@Component
public class JdbcPageUtils {

  @Autowired
  JdbcTemplate jdbcTemplate;

  /**
   * BeanPropertyRowMapper maps rows to elementType by matching columns to bean properties. page
   * and pageSize must be non-null, because the factory constructor unboxes them to int.
   */
  public <T> ResultPage<T> query(String sql, Class<T> elementType, Integer page, Integer pageSize, Map<String, Object> args) {
    long time = System.currentTimeMillis();

    NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource());

    SqlReCreateFactory sqlReCreateFactory = new SqlReCreateFactory(sql, page, pageSize, args).invoke();

    sql = sqlReCreateFactory.getSql();
    ResultPage<T> pageVo = sqlReCreateFactory.getResultPage();

    // This elapsed time covers building the template plus the count query and SQL rewrite done
    // inside invoke.
    log.info("获取数据库连接耗时------：{} ms", (System.currentTimeMillis() - time));

    long startTime = System.currentTimeMillis();
    List<T> result = namedParameterJdbcTemplate.query(sql, args, new BeanPropertyRowMapper<>(elementType));

    log.info("执行查询sql耗时------：{} ms", (System.currentTimeMillis() - startTime));
    pageVo.setData(result);
    return pageVo;
  }

  /**
   * Follows the same flow as the typed query, but each row stays a column-to-value Map from
   * queryForList.
   */
  public ResultPage query(String sql, Integer page, Integer pageSize, Map<String, Object> args) {

    NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource());

    SqlReCreateFactory sqlReCreateFactory = new SqlReCreateFactory(sql, page, pageSize, args).invoke();

    sql = sqlReCreateFactory.getSql();
    ResultPage<Map<String, Object>> pageVo = sqlReCreateFactory.getResultPage();

    List<Map<String, Object>> result = namedParameterJdbcTemplate.queryForList(sql, args);
    pageVo.setData(result);
    return pageVo;
  }

  @Data
  private class SqlReCreateFactory<T> {
    private String sql;
    private int page;
    private int pageSize;
    private Map<String, Object> args;
    private ResultPage<T> resultPage;

    public SqlReCreateFactory(String sql, int page, int pageSize, Map<String, Object> args) {
      this.sql = sql;
      this.page = page;
      this.pageSize = pageSize;
      this.args = args;
    }

    public SqlReCreateFactory invoke() {
      NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource());

      //统计总数
      resultPage = new ResultPage(new Long(0), new Long(pageSize));
      // For example, select * from t where a = :a becomes select count(*) from (select * from t
      // where a = :a)  count_table, bound with the same args.
      String sqlCount = "select count(*) from (" + sql + ")  count_table";
      Integer count = namedParameterJdbcTemplate.queryForObject(sqlCount, args, Integer.class);
      resultPage.setTotalCount(count);

      int pageNum = 0;
      if (count != null && count > 0) {
        if (count % pageSize == 0) {
          pageNum = count / pageSize;
        } else {
          pageNum = (count / pageSize) + 1;
        }
        resultPage.setPageNo(page);
      }

      //重构sql
      Dialect dialect = Dialect.guessDialect(jdbcTemplate.getDataSource());
      sql = dialect.pagin(page, pageSize, sql);
      log.info("sql:{}", sql);
      return this;
    }
  }
}
