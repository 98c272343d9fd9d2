/*
 * Serializable base for entities whose primary key is a Long id; the starter test's entity extends
 * it and reads the id back after insert.
 */
package com.ralbero.starter.mybatisplus.entity;

import java.io.Serializable;

/**
 * <p>描述：实体基类，Long 主键</p>
 */
public class LongIdBaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
