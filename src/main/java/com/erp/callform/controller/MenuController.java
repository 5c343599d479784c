/*
 * Serves menu administration under /menu: query handlers forward filter or id fields to
 * MenuService and wrap the result, while the write handlers carry @Authorize. For add and edit,
 * the request object's own check runs first, and then its fields are unpacked into a long
 * positional service call. The only decision taken here is in editUUID, which maps the service's
 * boolean to a success or error response.
 */
package com.erp.callform.controller;

import com.erp.callform.domain.SysMenu;
import com.erp.callform.pojo.rf.menurf.MenuAddRf;
import com.erp.callform.pojo.rf.menurf.MenuEditRf;
import com.erp.callform.pojo.rf.menurf.MenuIdRf;
import com.erp.callform.pojo.rf.menurf.MenuListRf;
import com.erp.callform.pojo.rf.rolerf.RoleIdRf;
import com.erp.callform.pojo.vo.RoleMenuVo;
import com.erp.callform.pojo.vo.SysMenuVo;
import com.erp.callform.service.inter.MenuService;
import com.erp.core.aspect.Authorize;
import com.erp.core.bean.AjaxResult;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 菜单接口控制器
 *
 */
@RestController
@RequestMapping("/menu")
public class MenuController {


    @Autowired
    private MenuService menuService;


    /**
     * 列出所有菜单
     */
    @Authorize(isLog = false)
    @GetMapping("/listAll")
    public AjaxResult<List<SysMenuVo>> listAll(MenuListRf rf) {
        // MenuListRf is not marked @Validated, so no bean constraints run, and a filter left out
        // of the query string may reach the service as null.
        List<SysMenuVo> sysMenuVos = menuService.listAll(rf.getMenuName(), rf.getStatus(), rf.getGenre());
        return AjaxResult.success(sysMenuVos);
    }

    @GetMapping("/listByRole")
    public AjaxResult<RoleMenuVo> listByRole(@Validated RoleIdRf rf){
        return AjaxResult.success(menuService.listByRole(rf.getRoleId()));
    }

    @GetMapping("/getOne")
    public AjaxResult<SysMenu> getOne(@Validated MenuIdRf rf) {
        return AjaxResult.success(menuService.getOne(rf.getMenuId()));
    }

    @Authorize
    @PostMapping("/add")
    public AjaxResult<SysMenu> add(@Validated @RequestBody MenuAddRf rf) {
        // check() runs after annotation validation and before the service call, so anything it
        // rejects never reaches a write.
        rf.check();
        // The fourteen arguments are positional and must follow the service's parameter order
        // exactly; edit below uses the same order with menuId first.
        SysMenu sysMenu = menuService.add(
                rf.getParentId(),
                rf.getMenuType(),
                rf.getMenuIcon(),
                rf.getMenuName(),
                rf.getGenre(),
                rf.getRouterPath(),
                rf.getComponent(),
                rf.getComponentWin(),
                rf.getPerms(),
                rf.getShowStatus(),
                rf.getStatus(),
                rf.getSort(),
                rf.getDescription(),
                rf.getIsFrame()
        );
        return AjaxResult.success(sysMenu);
    }

    @Authorize
    @PostMapping("/edit")
    public AjaxResult<SysMenu> edit(@Validated @RequestBody MenuEditRf rf) {
        rf.check();
        SysMenu sysMenu = menuService.edit(
                rf.getMenuId(),
                rf.getParentId(),
                rf.getMenuType(),
                rf.getMenuIcon(),
                rf.getMenuName(),
                rf.getGenre(),
                rf.getRouterPath(),
                rf.getComponent(),
                rf.getComponentWin(),
                rf.getPerms(),
                rf.getShowStatus(),
                rf.getStatus(),
                rf.getSort(),
                rf.getDescription(),
                rf.getIsFrame()
        );
        return AjaxResult.success(sysMenu);
    }


    @Authorize
    @PostMapping("/del")
    public AjaxResult<SysMenu> del(@RequestBody @Validated MenuIdRf rf) {
        // Unlike the read-only getOne, the id here comes from the JSON body, not from query
        // parameters.
        return AjaxResult.success(menuService.del(rf.getMenuId()));
    }

    @Authorize
    @PostMapping("/edit_uuid")
    public AjaxResult<SysMenu> editUUID(@Validated @RequestBody List<Long> ids) {
        // The body is a bare JSON array of ids, for example [3, 7], and a false result from the
        // service becomes an error response with no data.
        if(menuService.editUUID(ids)){
            return AjaxResult.success();
        }
        return AjaxResult.error("修改失败");
    }
}
