package com.ralbero.starter.swagger.controller;

import org.springframework.web.bind.annotation.RestController;

/**
 * <p>描述：Swagger2文档控制器</p>
 */
@RestController
public class Swagger2DocController {
}
