/*
 * A REST controller bean mapped at "/apollo/configCenter", built from the shared "/apollo" base
 * context.
 */
package com.ralbero.starter.config.api;

import com.ralbero.starter.config.constants.ApolloConfigConstants;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(ApolloConfigConstants.APP_BASE_CONTEXT + "/configCenter")
public class RefreshBeanController {

}
