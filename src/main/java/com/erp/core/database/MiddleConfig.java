/*
 * Binds the middle.* properties into three nested settings objects, one for each middle database.
 * DynamicDataSourceAspect reads these fields by name, so an annotation value must equal a field
 * name here, such as the constants YUNHE, YUNGEN and JIANYAN. Renaming a field breaks that match.
 */
package com.erp.core.database;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 中间库配置
 *
 */
@Component
@ConfigurationProperties("middle")
public class MiddleConfig {

    /**
     * SAAS系统中间库
     */
    public static final String YUNHE = "yunhe";

    /**
     * MES系统中间库
     */
    public static final String YUNGEN = "yungen";

    /**
     * 检验系统中间库
     */
    public static final String JIANYAN = "jianyan";

    private Yunhe yunhe;

    private YunGen yungen;

    private JianYan jianyan;

    public Yunhe getYunhe() {
        return yunhe;
    }

    public void setYunhe(Yunhe yunhe) {
        this.yunhe = yunhe;
    }

    public YunGen getYungen() {
        return yungen;
    }

    public void setYungen(YunGen yungen) {
        this.yungen = yungen;
    }

    public JianYan getJianyan() {
        return jianyan;
    }

    public void setJianyan(JianYan jianyan) {
        this.jianyan = jianyan;
    }
}
