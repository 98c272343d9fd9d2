package com.ralbero.starter.jasypt.api;

import com.ralbero.starter.jasypt.constant.JasyptConstants;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>描述：Jasypt工具控制器</p>
 */
@RestController
@RequestMapping(JasyptConstants.APP_BASE_CONTEXT)
public class JasyptToolController {
}
