/*
 * Declares the MyBatis-Plus mapper for CaptchaStorage, inheriting all CRUD operations from
 * BaseMapper unchanged.
 */
package com.ralbero.starter.captcha.storage.db.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ralbero.starter.captcha.storage.db.entity.CaptchaStorage;

public interface CaptchaStorageMapper extends BaseMapper<CaptchaStorage> {
}
