/*
 * Exposes file endpoints keyed by a string sid: upload to temporary storage, stream content, mark
 * a file as used, delete, and fetch metadata for one or many sids. Metadata lookups go through
 * FileService, which resolves a sid from the table or a cache. getSource then pulls the bytes from
 * FileDfs by the stored path and writes them to the servlet response. Most JSON endpoints turn a
 * missing sid or a null service result into an error AjaxResult.
 */
package com.erp.callform.controller;

import com.erp.callform.domain.SysFile;
import com.erp.callform.pojo.vo.FileVo;
import com.erp.callform.service.inter.FileService;
import com.erp.core.aspect.AccessLimit;
import com.erp.core.bean.AjaxResult;
import com.erp.core.gofast.FileDfs;
import com.erp.core.utils.FileUtils;

import java.io.InputStream;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/file")
public class FileController {
    @Autowired
    private FileService fileService;


    /**
     * 上传临时文件
     *
     * @param file 文件
     * @return 临时文件信息
     */
    @PostMapping("/tempUpload")
    @AccessLimit(limit = 5)
    public AjaxResult<FileVo> setSource(@RequestParam("file") MultipartFile file) {
        // Both a null upload and a zero-length upload are refused before the service is reached.
        if(file!=null&&!file.isEmpty()){
            return AjaxResult.success(fileService.saveToTmp(file));
        }
        return AjaxResult.error("文件不能为空");
    }

    /**
     * 根据编号返回文件
     *
     * @param sid      编号
     */
    @GetMapping("/getSource")
    public void getSource(HttpServletResponse resp, @RequestParam("sid") String sid) {
        // When the sid is blank, the method returns without writing anything. The client then gets
        // an empty response with the container's default status instead of an error body.
        if(StringUtils.isBlank(sid)){
            return;
        }
        // 从缓存或者数据库获取文件数据
        FileVo fileVo = fileService.getBySidFromTableOrCache(sid);
        // 获取数据是否为空
        if (fileVo != null) {
            // The stored path, not the sid, addresses the file in FileDfs. If the sid is unknown
            // or the stream is null, the response is likewise left empty.
            InputStream inputStream = FileDfs.getSource(fileVo.getPath());
            if(inputStream!=null){
                // 转换输出文件流并返回
                FileUtils.writeFile(resp, inputStream);
            }
        }
    }


    /**
     * 使用文件
     */
    @PostMapping("/useSource")
    public AjaxResult<FileVo> useSource(@RequestParam("sid") String sid) {
        if(StringUtils.isBlank(sid)){
            return AjaxResult.error("sid不能为空");
        }
        FileVo fileVo = fileService.useSource(sid);
        if(fileVo==null){
            return AjaxResult.error("文件使用失败");
        }

        return AjaxResult.success(fileVo);
    }

    /**
     * 根据编号删除文件
     *
     * @param sid 文件编号
     * @return 被删除的文件信息
     */
    @PostMapping("/removeSource")
    public AjaxResult<SysFile> removeSource(@RequestParam("sid") String sid) {
        if(StringUtils.isBlank(sid)){
            return AjaxResult.error("sid不能为空");
        }
        FileVo fileVo = fileService.deleteBySidFromTableOrCache(sid);
        if(fileVo==null){
            return AjaxResult.error("删除文件失败");
        }
        return AjaxResult.success(fileVo);
    }

    /**
     * 根据编号获取文件信息
     *
     * @param sid 文件编号
     * @return 文件信息响应体
     */
    @GetMapping(value = "/get_by_sid")
    public AjaxResult<FileVo> getBySid (@RequestParam("sid") String sid){
        // Only null is rejected here, so a blank sid still goes on to the lookup, unlike in
        // useSource and removeSource.
        if (sid == null) {
            return AjaxResult.error("文件编号不能为空！");
        }
        FileVo fileVo = fileService.getBySidFromTableOrCache(sid);
        if(fileVo==null){
            return AjaxResult.error("获取文件信息失败！");
        }
        return AjaxResult.success(fileVo);
    }
    /**
     * 根据编号集合获取文件信息集合
     *
     * @param sids 文件编号集合
     * @return 获取文件信息集合响应体
     */
    @PostMapping(value = "/get_list_by_sids")
    public AjaxResult<List<FileVo>> getListBySids(@RequestBody List<String> sids) {
        // An empty list is treated the same as a missing one, so the service is never called with
        // zero sids.
        if (sids == null||sids.size()==0) {
            return AjaxResult.error("文件编号不能为空！");
        }
        List<FileVo> fileVoList = fileService.listFile(sids);
        if(fileVoList==null){
            return AjaxResult.error("获取文件信息列表失败！");
        }
        return AjaxResult.success(fileVoList);
    }
}
