package com.ralbero.basic.release.template.monolith.order.controller;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/***
 * 订单Controller
 */
@Controller
@RequestMapping("/order/order-main")
public class OrderMainController {

}
