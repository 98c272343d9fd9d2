/*
 * Boots MyBatis-Plus against an in-memory H2 database in MySQL mode with the illegal-SQL
 * interceptor switched on, and drives a BaseMapper over an entity whose audit fields are marked
 * for automatic fill. One test inserts, updates and reads back a row to see which fields are
 * filled when, and checks the SQL logged for a query wrapper. The other test checks that an
 * unconditional delete is rejected.
 */
package com.ralbero.starter.mybatisplus;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ralbero.starter.mybatisplus.entity.LongIdBaseEntity;
import com.ralbero.starter.mybatisplus.utils.MyBatisPlusHelper;
import java.util.Date;
import lombok.Data;
import org.apache.ibatis.annotations.Mapper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

/**
 * OutputCaptureExtension supplies the CapturedOutput parameter so logged SQL can be asserted.
 * DATABASE_TO_LOWER makes H2 keep unquoted identifiers in lower case.
 */
@ExtendWith(OutputCaptureExtension.class)
@SpringBootTest(properties = {"spring.datasource.url=jdbc:h2:mem:mp;MODE=MySQL;DATABASE_TO_LOWER=TRUE",
        "mybatis-plus.enable-illegal-s-q-l=true"})
class MybatisPlusStarterTest {

    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class App {
    }

    // Fields marked INSERT are filled only when a row is inserted; lastUpdated, marked
    // INSERT_UPDATE, is filled on both insert and update. The assertions below expect false flags
    // and a zero version after insert.
    @Data
    public static class AuditRecord extends LongIdBaseEntity {
        private String name;
        @TableField(fill = FieldFill.INSERT)
        private Date createdDate;
        @TableField(fill = FieldFill.INSERT)
        private Date dateCreated;
        @TableField(fill = FieldFill.INSERT_UPDATE)
        private Date lastUpdated;
        @TableField(fill = FieldFill.INSERT)
        private Boolean deleteFlag;
        @TableField(fill = FieldFill.INSERT)
        private Boolean isDelete;
        @TableField(fill = FieldFill.INSERT)
        private Integer version;
    }

    @Mapper
    public interface AuditRecordMapper extends BaseMapper<AuditRecord> {
    }

    @Autowired
    AuditRecordMapper mapper;

    @Test
    void fillsAuditFieldsOnInsertAndLastUpdatedOnUpdate(CapturedOutput output) {
        AuditRecord record = new AuditRecord();
        record.setName("a");
        mapper.insert(record);
        AuditRecord saved = mapper.selectById(record.getId());
        assertThat(saved.getCreatedDate()).isNotNull();
        assertThat(saved.getDateCreated()).isNotNull();
        assertThat(saved.getLastUpdated()).isNotNull();
        assertThat(saved.getDeleteFlag()).isFalse();
        assertThat(saved.getIsDelete()).isFalse();
        assertThat(saved.getVersion()).isZero();

        AuditRecord change = new AuditRecord();
        change.setId(record.getId());
        change.setName("b");
        // This stale epoch value must be overwritten by the update fill, so the read-back
        // lastUpdated lies after it. Meanwhile createdDate keeps its insert value because its fill
        // is INSERT only.
        change.setLastUpdated(new Date(0));
        mapper.updateById(change);
        AuditRecord updated = mapper.selectById(record.getId());
        assertThat(updated.getLastUpdated()).isAfter(new Date(0));
        assertThat(updated.getCreatedDate()).isEqualTo(saved.getCreatedDate());

        // The helper logs the wrapper's condition SQL; the captured output is matched only by its
        // prefix, because the bound value is not inlined.
        MyBatisPlusHelper.logQueryWrapperSql(new QueryWrapper<AuditRecord>().eq("name", "b"));
        assertThat(output).contains("queryWrapper sql:(name =");
    }

    @Test
    void illegalSqlInterceptorRejectsDeleteWithoutWhereWhenEnabled() {
        // delete(null) builds a DELETE with no WHERE clause, which the enabled interceptor
        // refuses. The message is searched anywhere in the stack trace, so the test still passes
        // if the exception is wrapped.
        assertThatThrownBy(() -> mapper.delete(null)).hasStackTraceContaining("非法SQL");
    }
}
