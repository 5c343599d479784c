/*
 * Turns exceptions thrown by controllers into AjaxResult bodies written straight to the response,
 * so clients get a code and a message instead of an error page. Spring picks the handler whose
 * declared type is closest to the thrown exception, so the Exception and Throwable handlers only
 * see what the narrower ones do not cover. Most handlers answer with code 500, binding errors get
 * 4001 with a field-to-message map, and business exceptions keep their own code. Some handlers log
 * the stack trace first, while the routing, method, upload and media-type ones reply with fixed
 * text and no log.
 */
package com.erp.core.error;

import com.erp.core.bean.AjaxResult;
import com.erp.core.rabbitmq.LogRabbitmqSend;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.validation.ConstraintViolation;
import javax.validation.ConstraintViolationException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindException;
import org.springframework.validation.BindingResult;
import org.springframework.validation.FieldError;
import org.springframework.validation.ObjectError;
import org.springframework.web.HttpMediaTypeNotSupportedException;
import org.springframework.web.HttpRequestMethodNotSupportedException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.support.MissingServletRequestPartException;
import org.springframework.web.servlet.NoHandlerFoundException;

/**
 * @Description 全局异常处理类
 */

@ControllerAdvice
public class GlobalExceptionHandler {

    private static final Logger logger = LoggerFactory.getLogger(GlobalExceptionHandler.class);

    @Autowired
    private LogRabbitmqSend logRabbitmqSend;
    /**
     * 处理自定义的业务异常
     *
     */
    @ExceptionHandler(value = CustomException.class)
    @ResponseBody
    public AjaxResult bizExceptionHandler(CustomException e) {
        // Passes on the code and message carried by the business exception unchanged, with no
        // logging.
        return AjaxResult.error(e.getCode(),e.getMsg());
    }


    /**
     * 参数校验
     *
     */
    @ExceptionHandler(value = ConstraintViolationException.class)
    @ResponseBody
    public AjaxResult ConstraintViolationExceptionHandler(ConstraintViolationException e) {
        // Messages are joined with no separator. The violations come from a set, so their order is
        // not fixed.
        String str = e.getConstraintViolations().stream()
                .map(ConstraintViolation::getMessage)
                .collect(Collectors.joining());
        return AjaxResult.error(str);
    }

    @ExceptionHandler(value = NoHandlerFoundException.class)
    @ResponseBody
    public AjaxResult exceptionHandler(NoHandlerFoundException e) {
        // Replies with fixed text. The unmatched path is not echoed back.
        return AjaxResult.error(500,"接口不存在!");
    }


    @ExceptionHandler(value = HttpRequestMethodNotSupportedException.class)
    @ResponseBody
    public AjaxResult exceptionHandler(HttpRequestMethodNotSupportedException e) {
        return AjaxResult.error(500,"接口请示方式错误!");
    }

    /**
     * 不合法参数异常
     *
     * @param e
     * @return
     */
    @ExceptionHandler(value = IllegalArgumentException.class)
    @ResponseBody
    public AjaxResult exceptionHandler(IllegalArgumentException e) {
        logger.error("不合法参数异常！原因是:",e);
        // The raw exception message is appended, so the client sees whatever text the thrower put
        // in it.
        return AjaxResult.error(500,"不合法参数："+e.getMessage());
    }


    @ExceptionHandler(BindException.class)
    @ResponseBody
    public AjaxResult handleValidException(BindException e) {
        BindingResult bindingResult = e.getBindingResult();

        // Keyed by field name, so two errors on the same field keep only the last message.
        Map<String, String> errorMap = new HashMap<>();
        //1、获取校验的错误结果
        List<ObjectError> allErrors = bindingResult.getAllErrors();
        List<FieldError> fieldErrors = bindingResult.getFieldErrors();
        // When there are no field errors, every global error is written under the single key
        // "error", so only the last one's message survives.
        if(fieldErrors==null || fieldErrors.size()==0){
            allErrors.forEach(fieldError -> {
                errorMap.put("error", fieldError.getDefaultMessage());
            });
        }
        fieldErrors.forEach(fieldError -> {
            //FieldError 获取到错误提示
            String field = fieldError.getField();
            String defaultMessage = fieldError.getDefaultMessage();
            errorMap.put(field, defaultMessage);
        });
        // Example: a failed check on field "name" with message "must not be blank" yields code
        // 4001, message "参数错误" and the map {name: must not be blank}.
        return AjaxResult.error(4001,"参数错误",errorMap);
    }


    /**
     * 空指针异常
     *
     * @param e
     * @return
     */
    @ExceptionHandler(value = NullPointerException.class)
    @ResponseBody
    public AjaxResult exceptionHandler(NullPointerException e) {
        logger.error("发生空指针异常！原因是:",e);
        // getMessage() can be null for a null pointer, in which case the reply carries no message
        // text.
        return AjaxResult.error(500,e.getMessage());
    }

    @ExceptionHandler(value = SQLException.class)
    @ResponseBody
    public AjaxResult exceptionHandler(SQLException e) {
        logger.error("发生数据库！原因是:",e);
        // The driver's message is returned to the client unchanged.
        return AjaxResult.error(500,e.getMessage());
    }


    /**
     * Spring matches the closest declared type, so this only receives throwables that no narrower
     * handler in this class declares. Ordinary exceptions go to the Exception handler below.
     */
    @ExceptionHandler(Throwable.class)
    @ResponseBody
    public AjaxResult handleException(Throwable throwable) {
        logger.error("错误：",throwable);
        return AjaxResult.error(500,throwable.getMessage());
    }


    /**
     * 拦截系统未知异常
     *
     * @param e
     * @return
     */
    @ExceptionHandler(value = Exception.class)
    @ResponseBody
    public AjaxResult exceptionHandler(Exception e) {
        // Receives Exception subclasses with no narrower handler here, logging the full stack
        // trace before replying.
        logger.error("未知异常！原因是:",e);
        return AjaxResult.error(500,e.getMessage());
    }


    /**
     * 缺少上传文件
     *
     * @param e
     * @return
     */
    @ExceptionHandler(value = MissingServletRequestPartException.class)
    @ResponseBody
    public AjaxResult exceptionHandler(MissingServletRequestPartException e) {
        // Raised when a required multipart part is absent. The reply does not name the missing
        // part.
        return AjaxResult.error(500,"请上传文件");
    }

    /**
     * 不支持的请求媒体类型
     *
     * @param e
     * @return
     */
    @ExceptionHandler(value = HttpMediaTypeNotSupportedException.class)
    @ResponseBody
    public AjaxResult exceptionHandler(HttpMediaTypeNotSupportedException e) {
        return AjaxResult.error(500,"请求方式错误");
    }

}
