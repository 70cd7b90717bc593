/*
 * Holds one second-level category node: a name, two code strings and a list of ThirdClassBean
 * children, each behind plain getters and setters with no validation. The children list is stored
 * and returned by reference and is null until set, so callers walking the tree must check for
 * null.
 */
package com.mivalor.shopping.ui.goods.bean;

import java.util.List;

public class SecondClassBean {
    private String name;                    //子分类名
    private String l1_code;                  //子分类编码一
    private String l2_code ;                 //子分类编码二
    //二级菜单中嵌套的三级菜单集合
    private List<ThirdClassBean> children;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getL1_code() {
        return l1_code;
    }

    public void setL1_code(String l1_code) {
        this.l1_code = l1_code;
    }

    public String getL2_code() {
        return l2_code;
    }

    public void setL2_code(String l2_code) {
        this.l2_code = l2_code;
    }

    public List<ThirdClassBean> getChildren() {
        return children;
    }

    public void setChildren(List<ThirdClassBean> children) {
        this.children = children;
    }
}
