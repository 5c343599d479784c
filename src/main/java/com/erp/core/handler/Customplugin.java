package com.erp.core.handler;

import io.github.yedaxia.apidocs.IPluginSupport;
import io.github.yedaxia.apidocs.parser.ControllerNode;

import java.util.List;

/**
 * @Description 自定义ApiDocs插件
 */
public class Customplugin implements IPluginSupport {

    /**
     * 处理已生成的接口信息，当前不做修改
     * @param controllers
     */
    @Override
    public void execute(List<ControllerNode> controllers) {
    }
}
