/*
 * Keeps uploaded files at three levels: a temporary SysFileTemp row that expires a day after
 * upload, a permanent SysFile row, and a SysSource row per md5 that points at the bytes stored
 * through FileDfs. Several file rows can share one SysSource. saveToTmp and saveByUrl upload the
 * bytes and call saveSource, which adds a SysSource only when none exists for that md5. useSource
 * moves temporary rows into the permanent table. The delete methods remove one row, and they
 * remove the SysSource and the stored bytes only when no other temporary or permanent row still
 * counts that md5.
 */
package com.erp.callform.service.impl;

import cn.hutool.core.io.FileUtil;

import com.alibaba.fastjson.JSON;
import com.erp.callform.domain.SysFile;
import com.erp.callform.domain.SysFileTemp;
import com.erp.callform.domain.SysSource;
import com.erp.callform.pojo.vo.FileVo;
import com.erp.callform.service.baseinter.SysFileService;
import com.erp.callform.service.baseinter.SysFileTempService;
import com.erp.callform.service.baseinter.SysSourceService;
import com.erp.callform.service.inter.FileService;
import com.erp.core.error.CustomException;
import com.erp.core.gofast.FileDfs;
import com.erp.core.gofast.msg.FileBo;
import com.erp.core.utils.FileUtils;
import com.erp.core.utils.IdUtils;
import com.erp.core.utils.JsonUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

@Service
public class FileServiceImpl implements FileService {

    private static final Logger logger = LoggerFactory.getLogger(FileServiceImpl.class);

    @Autowired
    private SysFileService sysFileService;
    @Autowired
    private SysFileTempService sysFileTempService;
    @Autowired
    private SysSourceService sysSourceService;

    /**
     * Returns the text after the last dot, so "a.tar.gz" gives "gz". A name with no dot gives
     * lastIndexOf -1, and the whole name comes back: "readme" gives "readme". A null name throws.
     */
    private static String getSuffix(String filename){
        return filename.substring(filename.lastIndexOf(".")+1);
    }

    @Override
    public FileVo getBySidFromTableOrCache(String sid) {
        if(StringUtils.isBlank(sid)){
            return null;
        }
        SysFile sysFile = sysFileService.getBySid(sid);
        if (sysFile == null) {
            SysFileTemp sysFileTemp = sysFileTempService.getBySid(sid);
            if (sysFileTemp == null) {
                return null;
            }
            // Copies the temporary row into an unsaved SysFile with id 0, so that the lookup and
            // result below read a single type for both cases.
            sysFile = new SysFile(0L, sysFileTemp.getSid(), sysFileTemp.getMd5(), sysFileTemp.getName(),
                    sysFileTemp.getSuffix(), sysFileTemp.getParentSid(), sysFileTemp.getTimestamp());
        }
        SysSource sysSource = sysSourceService.getByMd5(sysFile.getMd5());
        if (sysSource == null) {
            return null;
        }
        return new FileVo(sysFile.getSid(), sysFile.getName(), sysFile.getSuffix(), sysSource);
    }

    @Override
    @Transactional
    public FileVo saveToTmp(MultipartFile multipartFile) {
        // Uploads the bytes before any row is written. A null result means the upload failed, and
        // the method returns null with no rows saved.
        FileBo fileBo = FileDfs.setSource(multipartFile);
        if (fileBo == null) {
            return null;
        }
        String name = multipartFile.getOriginalFilename();
        String suffix = getSuffix(name);
        String sid = IdUtils.randomUUID();
        Date timestamp = new Date();
        // 1000*60*60*24 = 86,400,000 ms, which is 24 hours and fits in an int. The temporary row
        // therefore expires one day after the upload.
        Date expireTime = new Date(timestamp.getTime()+1000*60*60*24);
        SysFileTemp sysFileTemp = new SysFileTemp(sid, fileBo.getMd5(), name, suffix, expireTime, timestamp);
        // The temporary row is saved before the source row. Both failures throw, so the
        // transaction can undo the rows written so far. The bytes already sent to FileDfs are not
        // part of that rollback.
        if (!sysFileTempService.save(sysFileTemp)) {
            logger.error("存储临时文件失败，" + JsonUtils.toJson(sysFileTemp));
            throw CustomException.instance("存储临时文件失败");
        }
        if (!saveSource(fileBo)) {
            logger.error("存储临时文件失败，" + JsonUtils.toJson(fileBo));
            throw CustomException.instance("存储临时文件失败");
        }
        return new FileVo(sid,name,suffix,fileBo);
    }

    @Override
    @Transactional
    public FileVo useSource(String sid) {
        SysFileTemp sysFileTemp = sysFileTempService.getBySid(sid);
        if (sysFileTemp == null) {
            throw CustomException.instance("文件不存在");
        }
        SysSource sysSource = sysSourceService.getByMd5(sysFileTemp.getMd5());
        if (sysSource == null) {
            throw CustomException.instance("文件不存在");
        }
        SysFile sysFile = new SysFile(sysFileTemp.getSid(), sysFileTemp.getMd5(), sysFileTemp.getName(),
                sysFileTemp.getSuffix(), sysFileTemp.getParentSid(), sysFileTemp.getTimestamp());
        if (!sysFileTempService.removeById(sysFileTemp.getId())) {
            throw CustomException.instance("资源使用失败");
        }
        if (!sysFileService.save(sysFile)) {
            throw CustomException.instance("资源使用失败");
        }
        return new FileVo(sysFile.getSid(), sysFile.getName(), sysFile.getSuffix(), sysSource);
    }

    @Override
    public FileVo saveByUrl(String path) {
        try {
            //获取文件
            InputStream inputStream = FileUtils.getInputStreamByUrl(path);
            FileBo fileBo = FileDfs.setSource(inputStream);
            if (fileBo == null) {
                logger.error("获取文件失败，url:" + path);
                return null;
            }
            String name = FileUtil.getName(path);
            String suffix = getSuffix(name);
            String sid = IdUtils.randomUUID();
            Date timestamp = new Date();
            if (!saveSource(fileBo)) {
                logger.error("存储临时文件失败，" + JsonUtils.toJson(fileBo));
                throw CustomException.instance("存储临时文件失败");
            }
            SysFile sysFile = new SysFile(sid, fileBo.getMd5(), name, suffix, timestamp);
            if (!sysFileService.save(sysFile)) {
                throw CustomException.instance("资源保存失败");
            }
            return new FileVo(sid, name, suffix, fileBo);
        } catch (Exception e) {
            logger.error("下载原材料pdf失败，错误原因：" + e);
            return null;
        }
    }

    @Override
    @Transactional
    public List<SysFile> useSource(List<String> listSid) {
        if(listSid == null || listSid.size() == 0){
            return new ArrayList<>();
        }
        List<SysFileTemp> listSysFileTemp = sysFileTempService.listBySid(listSid);
        if(listSysFileTemp == null || listSysFileTemp.size() == 0){
            return new ArrayList<>();
        }
        List<String> listMd5 = new ArrayList<>();
        for(SysFileTemp sysFileTemp:listSysFileTemp){
            if(!listMd5.contains(sysFileTemp.getMd5())){
                listMd5.add(sysFileTemp.getMd5());
            }
        }
        List<Long> listId = new ArrayList<>();
        List<SysFile> listSysFile = new ArrayList<>();
        for(SysFileTemp sysFileTemp:listSysFileTemp){
            listId.add(sysFileTemp.getId());
            SysFile sysFile = new SysFile(sysFileTemp.getSid(), sysFileTemp.getMd5(), sysFileTemp.getName(),
                    sysFileTemp.getSuffix(), sysFileTemp.getParentSid(), sysFileTemp.getTimestamp());
            listSysFile.add(sysFile);
        }
        // All matched temporary rows are removed by id in one call and then saved as a batch. If
        // either step fails, the method throws, so the transaction can undo both steps together.
        if (!sysFileTempService.removeByIds(listId)) {
            throw CustomException.instance("资源使用失败");
        }
        if (!sysFileService.saveBatch(listSysFile)) {
            throw CustomException.instance("资源使用失败");
        }
        return listSysFile;
    }

    @Override
    @Transactional
    public FileVo deleteBySidFromTableOrCache(String sid) {
        if(StringUtils.isBlank(sid)){
            throw CustomException.instance("删除文件失败");
        }
        String name = null;
        String suffix = null;
        SysSource sysSource = null;
        SysFile sysFile = sysFileService.getBySid(sid);
        if (sysFile != null) {
            name = sysFile.getName();
            suffix = sysFile.getSuffix();
            //真文件
            sysSource = sysSourceService.getByMd5(sysFile.getMd5());
            if (sysSource == null) {
                throw CustomException.instance("删除文件失败");
            }
            // Reference count taken before the delete. It counts other permanent rows with this
            // md5, excluding this sid, and counts temporary rows only when that first count is
            // zero. Example: two SysFile rows share an md5, so count = 1 and only this row goes;
            // the source and the bytes stay.
            int count = sysFileService.countByMd5(sysFile.getMd5(), sysFile.getSid());
            if (count == 0) {
                //查询是否暂存文件暂存文件又用到这个文件
                count = sysFileTempService.countByMd5(sysFile.getMd5());
            }
            if (!sysFileService.removeById(sysFile.getId())) {
                throw CustomException.instance("删除文件失败");
            }
            if (count == 0) {
                //删除真文件
                if (!sysSourceService.removeById(sysSource.getId())) {
                    throw CustomException.instance("删除文件失败");
                }
                // A failed byte deletion is only logged. The database removals above still stand.
                if(!FileDfs.deleteSource(sysFile.getMd5())){
                    logger.error("删除资源失败，md5=" + sysFile.getMd5());
                }
            }
        } else {
            //临时文件
            SysFileTemp sysFileTemp = sysFileTempService.getBySid(sid);
            if (sysFileTemp == null) {
                throw CustomException.instance("删除文件失败");
            }
            name = sysFileTemp.getName();
            suffix = sysFileTemp.getSuffix();
            //真文件
            sysSource = sysSourceService.getByMd5(sysFileTemp.getMd5());
            if (sysSource == null) {
                return null;
            }
            // In the temporary branch the exclusion works the other way: all permanent rows with
            // this md5 are counted, and temporary rows are counted excluding this sid.
            int count = sysFileService.countByMd5(sysFileTemp.getMd5());
            if (count == 0) {
                //查询是否暂存文件暂存文件又用到这个文件
                count = sysFileTempService.countByMd5(sysFileTemp.getMd5(), sysFileTemp.getSid());
            }
            if (!sysFileTempService.removeById(sysFileTemp.getId())) {
                throw CustomException.instance("删除文件失败");
            }
            if (count == 0) {
                //删除真文件
                if (!sysSourceService.removeById(sysSource.getId())) {
                    throw CustomException.instance("删除文件失败");
                }
                //删除真实文件
                if(!FileDfs.deleteSource(sysFileTemp.getMd5())){
                    logger.error("删除资源失败，md5=" + sysFileTemp.getMd5());
                }
            }
        }
        return new FileVo(sid, name, suffix, sysSource);
    }

    @Override
    @Transactional
    public FileVo deleteBySid(String sid) {
        if(StringUtils.isBlank(sid)){
            return null;
        }
        SysFile sysFile = sysFileService.getBySid(sid);
        if (sysFile == null) {
            return null;
        }
        //真文件
        SysSource sysSource = sysSourceService.getByMd5(sysFile.getMd5());
        if (sysSource == null) {
            return null;
        }
        int count = sysFileService.countByMd5(sysFile.getMd5(), sysFile.getSid());
        if (count == 0) {
            //查询是否暂存文件暂存文件又用到这个文件
            count = sysFileTempService.countByMd5(sysFile.getMd5());
        }
        if (!sysFileService.removeById(sysFile.getId())) {
            return null;
        }
        if (count == 0) {
            //删除真文件
            if (!sysSourceService.removeById(sysSource.getId())) {
                throw CustomException.instance("删除文件失败");
            }
            if(!FileDfs.deleteSource(sysFile.getMd5())){
                logger.error("删除资源失败，md5=" + sysFile.getMd5());
            }
        }
        return new FileVo(sid,sysFile.getName(),sysFile.getSuffix(),sysSource);
    }

    @Override
    @Transactional
    public FileVo deleteByTempSid(String sid) {
        if(StringUtils.isBlank(sid)){
            return null;
        }
        SysFileTemp sysFileTemp = sysFileTempService.getBySid(sid);
        if (sysFileTemp == null) {
            return null;
        }
        //真文件
        SysSource sysSource = sysSourceService.getByMd5(sysFileTemp.getMd5());
        if (sysSource == null) {
            return null;
        }
        int count = sysFileService.countByMd5(sysFileTemp.getMd5());
        if (count == 0) {
            //查询是否暂存文件暂存文件又用到这个文件
            count = sysFileTempService.countByMd5(sysFileTemp.getMd5(), sysFileTemp.getSid());
        }
        if (!sysFileTempService.removeById(sysFileTemp.getId())) {
            return null;
        }
        if (count == 0) {
            //删除真文件
            if (!sysSourceService.removeById(sysSource.getId())) {
                throw CustomException.instance("删除文件失败");
            }
            if(!FileDfs.deleteSource(sysFileTemp.getMd5())){
                logger.error("删除资源失败，md5=" + sysFileTemp.getMd5());
            }
        }
        return new FileVo(sid,sysFileTemp.getName(),sysFileTemp.getSuffix(),sysSource);
    }

    @Override
    @Transactional
    public boolean deleteByListSid(List<String> listSid) {
        if(listSid == null || listSid.size() == 0){
            return true;
        }
        List<SysFile> listSysFile = sysFileService.listBySid(listSid);
        if(listSysFile == null || listSysFile.size() == 0){
            return false;
        }
        List<String> listMd5 = new ArrayList<>();
        for(SysFile sysFile:listSysFile){
            if(!listMd5.contains(sysFile.getMd5())){
                listMd5.add(sysFile.getMd5());
            }
        }
        List<SysSource> listSysSource = sysSourceService.listByMd5(listMd5);
        Map<String,SysSource> mapSysSource = new HashMap<>();
        if(listSysSource!=null&&listSysSource.size()>0){
            // Sources are loaded once and keyed by md5. If two sources share an md5, the merge
            // function keeps the later one.
            mapSysSource = listSysSource.stream()
                    .collect(Collectors.toMap(SysSource::getMd5, d -> d, (key1, key2) -> key2));
        }
        boolean result = true;
        for(SysFile sysFile:listSysFile){
            // The count is taken per row, after the earlier rows in this loop were already
            // removed. Example: two listed rows share an md5 and nothing else uses it. The first
            // row sees count 1 and keeps the source, and the second sees count 0 and deletes it.
            int count = sysFileService.countByMd5(sysFile.getMd5(), sysFile.getSid());
            if (count == 0) {
                //查询是否暂存文件暂存文件又用到这个文件
                count = sysFileTempService.countByMd5(sysFile.getMd5());
            }
            if (!sysFileService.removeById(sysFile.getId())) {
                logger.error("删除文件失败"+sysFile.getSid());
                result = false;
                continue;
            }
            if (count == 0) {
                SysSource sysSource = mapSysSource.get(sysFile.getMd5());
                // A row whose md5 has no source in the map is removed without any source or byte
                // deletion.
                if(sysSource != null){
                    //删除真文件
                    if (!sysSourceService.removeById(sysSource.getId())) {
                        logger.error("删除文件失败,md5=" + sysSource.getMd5());
                        result = false;
                        continue;
                    }
                    //删除真实文件
                    if(!FileDfs.deleteSource(sysFile.getMd5())){
                        logger.error("删除资源失败，md5=" + sysFile.getMd5());
                        result = false;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public List<FileVo> listFile(List<String> listSid) {
        if(listSid == null || listSid.size() == 0){
            return new ArrayList<>();
        }
        List<SysFile> listSysFile = sysFileService.listBySid(listSid);
        if(listSysFile == null || listSysFile.size() == 0){
            return new ArrayList<>();
        }
        List<String> listMd5 = new ArrayList<>();
        for(SysFile sysFile:listSysFile){
            if(!listMd5.contains(sysFile.getMd5())){
                listMd5.add(sysFile.getMd5());
            }
        }
        List<SysSource> listSysSource = sysSourceService.listByMd5(listMd5);
        if (listSysSource == null || listSysSource.size() == 0) {
            return new ArrayList<>();
        }
        Map<String, SysSource> mapSysSource = listSysSource.stream()
                .collect(Collectors.toMap(SysSource::getMd5, d -> d, (key1, key2) -> key2));
        List<FileVo> listVo = new ArrayList<>();
        for (SysFile sysFile : listSysFile) {
            SysSource sysSource = mapSysSource.get(sysFile.getMd5());
            if(sysSource != null){
                listVo.add(new FileVo(sysFile.getSid(),sysFile.getName(),sysFile.getSuffix(),sysSource));
            }
        }
        return listVo;
    }

    @Override
    @Transactional
    public List<String> useSource(List<String> listAddSid, List<String> listDelSid) {
        useSource(listAddSid);
        deleteByListSid(listDelSid);
        return listAddSid;
    }

    @Override
    public String handleAccessory(List<String> accessory, String oldAccessoryStr) {
        List<String> oldSidList = null;
        if(accessory == null){
            accessory = new ArrayList<>();
        }
        if(StringUtils.isNotBlank(oldAccessoryStr)){
            oldSidList = JsonUtils.toList(oldAccessoryStr,String.class);
        }
        if(oldSidList == null){
            oldSidList = new ArrayList<>();
        }
        List<String> beforeSidList = new ArrayList<>();
        List<String> delSidList = new ArrayList<>();
        List<String> saveSidList = new ArrayList<>();
        for(String sid : accessory){
            if(oldSidList.contains(sid)){
                beforeSidList.add(sid);
            }else{
                saveSidList.add(sid);
            }
        }
        for(String sid : oldSidList){
            if(!beforeSidList.contains(sid)&&!saveSidList.contains(sid)){
                delSidList.add(sid);
            }
        }
        // The newly promoted sids are appended after the kept ones, so the returned order is the
        // kept sids followed by the new sids.
        if(saveSidList.size()>0){
            useSource(saveSidList);
            beforeSidList.addAll(saveSidList);
        }
        if(delSidList.size()>0){
            deleteByListSid(delSidList);
        }
        if(beforeSidList.size() == 0){
            return null;
        }
        return JSON.toJSONString(beforeSidList);
    }

    /**
     * Deduplicates content by md5. If a source row already exists, it is reused and true is
     * returned without saving. Otherwise the result of the insert is returned.
     */
    private boolean saveSource(FileBo fileBo) {
        SysSource sysSource = sysSourceService.getByMd5(fileBo.getMd5());
        if (sysSource != null) {
            return true;
        }
        sysSource = new SysSource(fileBo.getMd5(), fileBo.getPath(), fileBo.getSrc(), fileBo.getScene(),
                fileBo.getSize(), fileBo.getMtime());
        return sysSourceService.save(sysSource);
    }

}
