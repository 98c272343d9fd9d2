/*
 * MyBatis-Plus mapper that inherits generic create, read, update and delete operations for captcha
 * storage rows.
 */
package com.ralbero.starter.captcha.storage.db.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ralbero.starter.captcha.storage.db.entity.CommonCaptchaStorage;

public interface CommonCaptchaStorageMapper extends BaseMapper<CommonCaptchaStorage> {
}
