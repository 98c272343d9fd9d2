package com.ralbero.starter.apollo.api;

import com.ralbero.starter.apollo.constants.ApolloConfigConstants;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 更新Bean控制器
 */
@RestController
@RequestMapping(ApolloConfigConstants.APP_BASE_CONTEXT + "/configCenter")
public class RefreshBeanController {
}
