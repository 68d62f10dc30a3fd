package com.pelrolor.jzj.service;

import com.igexin.sdk.PushService;

/**
 * 继承 PushService 实现个推的Service
 */
public class DemoPushService extends PushService{
}
