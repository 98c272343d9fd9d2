package com.ralbero.starter.jdbc;

import com.ralbero.global.common.response.page.ResultPage;
import com.ralbero.starter.jdbc.page.JdbcPageUtils;
import com.ralbero.starter.jdbc.utils.JdbcTemplateUtils;
import com.zaxxer.hikari.HikariDataSource;
import java.util.*;
import lombok.Data;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.BeanPropertyRowMapper;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

/**
 * MySQL mode lets "insert ignore" run on H2. Lower-case names keep unquoted identifiers matching.
 */
@SpringBootTest(properties = "spring.datasource.url=jdbc:h2:mem:jdbc;MODE=MySQL;DATABASE_TO_LOWER=TRUE")
class JdbcStarterTest {

    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class App {
    }

    @Data
    public static class DemoUser {
        private Long id;
        private String userCode;
        private String userName;
    }

    static final String TABLE = "demo_user";
    static final String[] FIELDS = {"user_code", "user_name"};

    @Autowired
    JdbcTemplateUtils jdbc;
    @Autowired
    JdbcPageUtils page;

    @BeforeEach
    void clean() {
        jdbc.getJdbcTemplate().update("delete from demo_user");
    }

    static Map<String, Object> row(String code, String name) {
        // LinkedHashMap keeps user_code before user_name, so the built column order is fixed.
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_code", code);
        m.put("user_name", name);
        return m;
    }

    @Test
    void crudCountAndPage() throws Exception {
        assertThat(jdbc.insert(TABLE, row("u1", "A"))).isEqualTo(1);
        assertThat(jdbc.batchInsert(TABLE, List.of(row("u2", "A"), row("u3", "A")))).hasSize(2);
        jdbc.batchInsert(TABLE, FIELDS, List.of(row("u4", "B")));
        // u1 already exists, so only u5 is inserted here. The total of 7 below depends on that.
        jdbc.batchInsert(TABLE, FIELDS, List.of(row("u1", "dup"), row("u5", "B")), true);
        List<Long> ids = jdbc.batchAddWithId(TABLE, FIELDS, List.of(row("u6", "C"), row("u7", "C")));
        assertThat(ids).hasSize(2);
        assertThat(ids.get(1)).isGreaterThan(ids.get(0));
        // u8 shares a batch with the duplicate u1. The count of 7 below shows u8 was not kept.
        assertThatThrownBy(() -> jdbc.batchAddWithId(TABLE, FIELDS, List.of(row("u8", "C"), row("u1", "dup"))));
        assertThat(((HikariDataSource) jdbc.getJdbcTemplate().getDataSource()).getHikariPoolMXBean().getActiveConnections()).isZero();
        // The rows are u1 to u7.
        assertThat(jdbc.count(TABLE, null)).isEqualTo(7);

        LinkedHashMap<String, Object> where = new LinkedHashMap<>(Map.of("user_code", "u1"));
        assertThat(jdbc.update(TABLE, Map.of("user_name", "Z"), where)).isEqualTo(1);
        assertThat(jdbc.findById(TABLE, "userCode", "u1")).containsEntry("user_name", "Z");
        DemoUser u1 = jdbc.findById(TABLE, "userCode", "u1", DemoUser.class);
        assertThat(u1.getUserCode()).isEqualTo("u1");
        assertThat(u1.getId()).isNotNull();

        String sql = "select * from demo_user where user_name = ?";
        assertThat(jdbc.queryForList("select * from demo_user")).hasSize(7);
        assertThat(jdbc.queryForList(sql, new Object[]{"C"})).hasSize(2);
        assertThat(jdbc.queryForList("select * from demo_user where user_name = 'A'", DemoUser.class)).extracting("userCode").containsExactly("u2", "u3");
        // u4 and u5 are named B.
        assertThat(jdbc.queryForList(sql, new Object[]{"B"}, DemoUser.class)).hasSize(2);
        assertThat(jdbc.queryForList(sql, new Object[]{"C"}, new BeanPropertyRowMapper<>(DemoUser.class))).hasSize(2);
        // No match gives null, not an empty list.
        assertThat(jdbc.queryForList(sql, new Object[]{"none"}, DemoUser.class)).isNull();

        assertThat(jdbc.delete(TABLE, "user_code", "u7")).isEqualTo(1);
        // After u7 is deleted, only u6 is named C.
        assertThat(jdbc.count(TABLE, Map.of("user_name", "C"))).isEqualTo(1);

        // Page 2 with size 4 skips 4 of the 6 rows ordered by id, leaving u5 and u6.
        ResultPage<DemoUser> beans = page.query("select * from demo_user order by id", DemoUser.class, 2, 4, new HashMap<>());
        assertThat(beans.getTotalCount()).isEqualTo(6);
        assertThat(beans.getData()).extracting("userCode").containsExactly("u5", "u6");
        ResultPage<Map<String, Object>> maps = page.query("select * from demo_user where user_name = :n", 1, 5, Map.of("n", "A"));
        assertThat(maps.getTotalCount()).isEqualTo(2);
        assertThat(maps.getData()).hasSize(2);
    }

    @Test
    void countTakesWhereValuesAsParametersAndPagesAreCounted() {
        jdbc.insert(TABLE, row("u1", "O'Brien"));
        jdbc.insert(TABLE, row("u2", "x"));
        assertThat(jdbc.count(TABLE, Map.of("user_name", "O'Brien"))).isEqualTo(1);
        // Quotes inside a value are bound as text, so this matches no name.
        assertThat(jdbc.count(TABLE, Map.of("user_name", "x' or '1'='1"))).isZero();
        assertThat(jdbc.count(TABLE, "id", Map.of("user_code", "u%"))).isEqualTo(2);

        jdbc.insert(TABLE, row("u3", "x"));
        // With rows present, the requested page number is returned. An empty result reports page 0
        // below.
        assertThat(page.query("select * from demo_user", 1, 3, Map.of()).getPageNo()).isEqualTo(1);
        assertThat(page.query("select * from demo_user", 1, 2, Map.of()).getPageNo()).isEqualTo(1);
        ResultPage<?> empty = page.query("select * from demo_user where id < 0", 1, 2, Map.of());
        assertThat(empty.getTotalCount()).isZero();
        assertThat(empty.getPageNo()).isZero();
        assertThat(empty.getData()).isEmpty();
    }
}
