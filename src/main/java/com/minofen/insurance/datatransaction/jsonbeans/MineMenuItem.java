/*
 * Holds one menu bar of the personal page: a name, a type and a list of GeneralMenuBean items,
 * each with a getter and setter.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.ArrayList;

public class MineMenuItem implements Serializable {

    private String barName;

    private String barType;

    private ArrayList<UserCenterMineInfo.GeneralMenuBean> menuList;

    public String getBarName() {
        return barName;
    }

    public String getBarType() {
        return barType;
    }

    public void setBarType(String barType) {
        this.barType = barType;
    }

    public void setBarName(String barName) {
        this.barName = barName;
    }

    public ArrayList<UserCenterMineInfo.GeneralMenuBean> getMenuList() {
        return menuList;
    }

    public void setMenuList(ArrayList<UserCenterMineInfo.GeneralMenuBean> menuList) {
        this.menuList = menuList;
    }


    /**
     * Concatenates barName, barType and the list's own toString with no separator. menuList must
     * be set first, since toString is called on it directly.
     */
    @Override
    public String toString() {
        return "" + barName + barType + menuList.toString();
    }
}
