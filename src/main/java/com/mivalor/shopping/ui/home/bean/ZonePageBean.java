/*
 * Holds one zone banner page as a structure string and columns of tiles.
 */
package com.mivalor.shopping.ui.home.bean;

import java.util.List;

public class ZonePageBean {

    private String structure;
    /**
     * ZoneBannerHolder reads index 0 as the left column and index 1 as the right, so it needs at
     * least two inner lists.
     */
    private List<List<ZoneItemBean>> functions;

    public List<List<ZoneItemBean>> getFunctions() {
        return functions;
    }

    public void setFunctions(List<List<ZoneItemBean>> functions) {
        this.functions = functions;
    }

    public String getStructure() {
        return structure;
    }

    public void setStructure(String structure) {
        this.structure = structure;
    }
}
