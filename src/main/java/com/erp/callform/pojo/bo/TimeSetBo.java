/*
 * Carries an id and a Long stored under the field name schedule_conf_FIX_RATE. There are no
 * setters, so only the two-argument constructor sets them.
 */
package com.erp.callform.pojo.bo;

public class TimeSetBo {

    private Long id;
    private Long schedule_conf_FIX_RATE;

    public TimeSetBo() {}

    public TimeSetBo(Long id, Long schedule_conf_FIX_RATE) {
        this.id = id;
        this.schedule_conf_FIX_RATE = schedule_conf_FIX_RATE;
    }

    public Long getId() {
        return id;
    }

    public Long getSchedule_conf_FIX_RATE() {
        return schedule_conf_FIX_RATE;
    }

}
