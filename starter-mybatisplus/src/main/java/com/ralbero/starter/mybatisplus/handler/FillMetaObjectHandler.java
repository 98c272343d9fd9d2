/*
 * Fills bookkeeping columns on entities when MyBatis-Plus calls this handler on insert and on
 * update. Each field is set only when the entity's MetaObject has a setter by that exact name, so
 * entities without a given column are left alone. Inserts stamp creation and last-updated times,
 * mark the row as not deleted and start the version at zero, while updates refresh only
 * lastUpdated.
 */
package com.ralbero.starter.mybatisplus.handler;

import com.baomidou.mybatisplus.core.handlers.MetaObjectHandler;

import java.util.Date;

import org.apache.ibatis.reflection.MetaObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 创建、修改时间填充
 */
@Component
public class FillMetaObjectHandler implements MetaObjectHandler {

    private static final Logger log = LoggerFactory.getLogger(FillMetaObjectHandler.class);

    @Override
    public void insertFill(MetaObject metaObject) {
        log.debug("insert fill ....");
        if (metaObject.hasSetter("createdDate")) {
            // Each stamp calls new Date() on its own, so createdDate and lastUpdated on the same
            // insert can differ by a millisecond.
            this.setFieldValByName("createdDate", new Date(), metaObject);
        }
        if (metaObject.hasSetter("dateCreated")) {
            this.setFieldValByName("dateCreated", new Date(), metaObject);
        }

        if (metaObject.hasSetter("lastUpdated")) {
            this.setFieldValByName("lastUpdated", new Date(), metaObject);
        }

        // Both delete-flag spellings are set to Boolean false, so new rows start as not deleted.
        if (metaObject.hasSetter("deleteFlag")) {
            this.setFieldValByName("deleteFlag", false, metaObject);
        }
        if (metaObject.hasSetter("isDelete")) {
            this.setFieldValByName("isDelete", false, metaObject);
        }
        if (metaObject.hasSetter("version")) {
            this.setFieldValByName("version", 0, metaObject);
        }
    }

    @Override
    public void updateFill(MetaObject metaObject) {
        log.debug("update fill ....");
        if (metaObject.hasSetter("lastUpdated")) {
            this.setFieldValByName("lastUpdated", new Date(), metaObject);
        }
    }
}
