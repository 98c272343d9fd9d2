/*
 * Controller mapped under the /demo/demo path prefix; it declares no handler methods.
 */
package com.ralbero.basic.release.template.monolith.demo.controller;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping(value = "/demo/demo")
public class DemoController {
}
