/*
 * Groups three sections of goods detail (detail, service and spec). Each section is a type string
 * paired with a list of string entries, behind plain getters and setters with no validation.
 */
package com.mivalor.shopping.ui.goods.bean;

import java.util.List;

public class GoodsDetailBean {
    private String detail_type;
    /**
     * Lists are stored and returned as the same reference, not copied, and are null until set.
     * Callers iterating any of the three content lists must guard against null, and any change to
     * a returned list alters this bean.
     */
    private List<String> detail_content;
    private String service_type;
    private List<String> service_content;
    private String spec_type;
    private List<String> spec_content;

    public String getDetail_type() {
        return detail_type;
    }

    public void setDetail_type(String detail_type) {
        this.detail_type = detail_type;
    }

    public List<String> getDetail_content() {
        return detail_content;
    }

    public void setDetail_content(List<String> detail_content) {
        this.detail_content = detail_content;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public List<String> getService_content() {
        return service_content;
    }

    public void setService_content(List<String> service_content) {
        this.service_content = service_content;
    }

    public String getSpec_type() {
        return spec_type;
    }

    public void setSpec_type(String spec_type) {
        this.spec_type = spec_type;
    }

    public List<String> getSpec_content() {
        return spec_content;
    }

    public void setSpec_content(List<String> spec_content) {
        this.spec_content = spec_content;
    }

}
