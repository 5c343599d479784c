/*
 * Filters call forms by caller id, status, a planned-time window and a keyword. Everything is
 * built into one MyBatis-Plus wrapper in which each null argument drops its condition.
 */
package com.erp.callform.service.baseimpl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.erp.callform.domain.CallForm;
import com.erp.callform.mapper.CallFormMapper;
import com.erp.callform.service.baseinter.CallFormService;

import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class CallFormServiceImpl extends ServiceImpl<CallFormMapper, CallForm> implements CallFormService {
    /**
     * 根据筛选条件
     * @param userId
     * @param likeStr
     * @param planBeginTime
     * @param planEndTime
     * @param status
     * @return
     */
    @Override
    public List<CallForm> list(Long userId, String likeStr, Date planBeginTime, Date planEndTime, Integer status) {
        LambdaQueryWrapper<CallForm> query = new LambdaQueryWrapper<>();
        // Both time bounds are inclusive. For example, begin 09:00 and end 17:00 keeps a form
        // planned at exactly 17:00, and passing only begin gives an open-ended range.
        query.eq(userId!=null,CallForm::getCallUserId,userId)
                .eq(status!=null,CallForm::getStatus,status)
                .ge(planBeginTime!=null,CallForm::getPlanTime,planBeginTime)
                .le(planEndTime!=null,CallForm::getPlanTime,planEndTime);
        if(StrUtil.isNotBlank(likeStr)){
            // StrUtil.isNotBlank skips a null or whitespace keyword. Otherwise the four LIKE
            // conditions are ORed inside parentheses so they cannot bypass the filters above.
            query.and(q->{
                q.like(CallForm::getProductProjectName,likeStr)
                        .or()
                        .like(CallForm::getProductConstructOrg,likeStr)
                        .or()
                        .like(CallForm::getCallUserName,likeStr)
                        .or()
                        .like(CallForm::getSpotUserName,likeStr);
            });
        }
        return this.list(query);
    }
}
