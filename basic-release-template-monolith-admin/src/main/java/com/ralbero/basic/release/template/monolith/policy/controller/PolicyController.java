package com.ralbero.basic.release.template.monolith.policy.controller;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/***
 * 保单Controller
 */
@Controller
@RequestMapping("/policy/policy")
public class PolicyController {

}
