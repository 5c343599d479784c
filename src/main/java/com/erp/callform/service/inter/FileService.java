package com.erp.callform.service.inter;

import com.erp.callform.domain.SysFile;
import com.erp.callform.pojo.vo.FileVo;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

/**
 * File storage. Uploads land as temporary files identified by a sid, and the useSource overloads
 * turn temporary sids into files that stay in use.
 */
public interface FileService {

    /**
     * 查询数据库和缓存文件信息
     */
    FileVo getBySidFromTableOrCache(String sid);

    /**
     * 查询数据库文件信息
     */
    List<FileVo> listFile(List<String> sids);

    /**
     * 保存临时文件
     */
    FileVo saveToTmp(MultipartFile file);

    /**
     * 使用临时文件
     */
    FileVo useSource(String sid);

    /**
     * 根据URL保存文件
     */
    FileVo saveByUrl(String url);

    /**
     * 使用临时文件集合
     */
    List<SysFile> useSource(List<String> listSid);

    /**
     * 使用临时文件集合
     */
    List<String> useSource(List<String> listAddSid, List<String> listDelSid);

    /**
     * 删除数据库/缓存文件信息
     */
    FileVo deleteBySidFromTableOrCache(String sid);

    /**
     * 根据ID查询并删除
     */
    FileVo deleteBySid(String sid);

    /**
     * 删除临时文件
     */
    FileVo deleteByTempSid(String sid);

    /**
     * 根据传入的sid集合、tableID集合来删除相应的文件
     */
    boolean deleteByListSid(List<String> sids);

    /**
     * Takes the new attachment sids plus the old ones as a JSON array and returns the kept ones as
     * a JSON array.
     */
    String handleAccessory(List<String> accessory, String oldAccessoryStr);
}
