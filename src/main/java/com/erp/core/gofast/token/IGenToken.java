package com.erp.core.gofast.token;

/**
 * 上传token生成器
 */
public interface IGenToken {
    /**
     * 生成上传凭证
     *
     * @param fileName 文件名
     * @param fileSize 文件大小，单位为byte
     * @return
     */
    public String uploadToken(String fileName, long fileSize);

    /**
     * 生成URL下载凭证
     *
     * @param filePath 文件路径
     * @param fileSize 文件大小，单位为byte
     * @return
     */
    public String urlToken(String filePath, long fileSize);
}
