/*
 * Serializable base for entities whose primary key is a String id; subclasses inherit the field
 * with its getter and setter.
 */
package com.ralbero.starter.mybatisplus.entity;

import java.io.Serializable;

/**
 * <p>描述：实体基类，字符串主键</p>
 */
public class BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
