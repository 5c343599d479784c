/*
 * Queries call-contract rows through MyBatis-Plus lambda wrappers on the mapper supplied by
 * ServiceImpl. One method filters by contract ids, status, data source and a keyword matched
 * across five text columns. The other fetches the row for a single contract id.
 */
package com.erp.callform.service.baseimpl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.erp.callform.domain.CallContract;
import com.erp.callform.mapper.CallContractMapper;
import com.erp.callform.service.baseinter.CallContractService;
import com.erp.core.utils.ListUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class CallContractServiceImpl extends ServiceImpl<CallContractMapper, CallContract> implements CallContractService {
    /**
     * 查询合同叫号信息
     * @param contractIds
     * @param status
     * @param dataFrom
     * @param likeStr
     * @return
     */
    @Override
    public List<CallContract> list(List<Long> contractIds, Integer status, Integer dataFrom, String likeStr) {
        LambdaQueryWrapper<CallContract> query = new LambdaQueryWrapper<>();
        // The id filter is added only when ListUtils.isNotBlank accepts the list. Status and
        // dataFrom are always added, so a null for either becomes an equality with NULL and
        // matches no row.
        query.in(ListUtils.isNotBlank(contractIds),CallContract::getContractId,contractIds)
                .eq(CallContract::getStatus,status)
                .eq(CallContract::getDataFrom,dataFrom);
        if(StringUtils.isNotBlank(likeStr)){
            // Wrapping the ORs in and() puts them in parentheses, e.g. status=1 AND (no LIKE '%x%'
            // OR ...). Without it, one matching column would bypass the earlier filters.
            query.and(w->{
                w.like(CallContract::getContractNo,likeStr)
                        .or()
                        .like(CallContract::getContractConstructOrg,likeStr)
                        .or()
                        .like(CallContract::getContractProjectName,likeStr)
                        .or()
                        .like(CallContract::getSupplyOrg,likeStr)
                        .or()
                        .like(CallContract::getProductMixing,likeStr);
            });
        }
        return this.list(query);
    }

    @Override
    public CallContract getByContractId(Long contractId) {
        // getOne expects at most one row per contract id and returns null when none matches.
        return getOne(new LambdaQueryWrapper<CallContract>().eq(CallContract::getContractId,contractId));
    }


}
