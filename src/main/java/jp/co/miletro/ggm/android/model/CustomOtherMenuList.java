/*
 * List of custom menus with helpers to load it from JSON, merge in new menus by id, mark menus as
 * clicked or displayed, and pick out the menus whose open-to-close window contains a given time.
 * Merging and filtering return new lists that share the same menu objects, so flag changes made
 * through one list are seen through the other. Times passed in are epoch milliseconds, compared
 * against each menu's parsed open and close dates.
 */
package jp.co.miletro.ggm.android.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import logging.ErrorLogger;

public class CustomOtherMenuList extends ArrayList<CustomOtherMenu> {
    public static CustomOtherMenuList parse(String json) {
        if (json == null) {
            return null;
        }

        ObjectMapper mapper = new ObjectMapper();
        try {
            // Jackson builds the list, and each CustomOtherMenu in it, from a JSON array. Parse
            // errors are logged and give null, and null input also gives null.
            CustomOtherMenuList menus = mapper.readValue(json, CustomOtherMenuList.class);
            return menus;

        } catch (JsonParseException e) {
            ErrorLogger.log(e);
        } catch (JsonMappingException e) {
            ErrorLogger.log(e);
        } catch (IOException e) {
            ErrorLogger.log(e);
        }

        return null;
    }

    public CustomOtherMenuList() {
    }

    // リスト内のidとメニューのidを比較し、含まれていればtrue
    private boolean contains(String id) {
        // A null id never matches, so a menu with a null id is never treated as already present.
        if (id == null) {
            return false;
        }

        Iterator<CustomOtherMenu> iterator = this.iterator();
        while (iterator.hasNext()) {
            CustomOtherMenu menu = iterator.next();
            if (id.equals(menu.getId())) {
                return true;
            }
        }
        return false;
    }

    // リストに含まれていないメニューを追加した新しいリストを作成して返す
    public CustomOtherMenuList add(CustomOtherMenuList menus) {
        // ArrayList.clone is shallow: the copy is a new list holding the same menu objects, and
        // this list is left unchanged.
        CustomOtherMenuList division = (CustomOtherMenuList) this.clone();

        for (CustomOtherMenu newMenu : menus) {
            // The check runs against the growing copy, so a duplicate id inside menus is added
            // only once, and a menu already present keeps its own flags over the incoming one. For
            // example, [a,b] merged with [b,c,c] gives [a,b,c].
            if (division.contains(newMenu.getId()) == false) {
                division.add(newMenu);
            }
        }

        return division;
    }

    @JsonIgnore
    public boolean hasNewMenu(long now) {
        Iterator<CustomOtherMenu> iterator = this.iterator();
        while (iterator.hasNext()) {
            CustomOtherMenu menu = iterator.next();
            // A menu counts as new only while it is unclicked and open ≤ now ≤ close, with both
            // ends inclusive. A missing or unparseable date excludes the menu.
            if (menu.isClicked() == false) {
                Date openDate = menu.getOpenDate();
                if (openDate != null && now >= openDate.getTime()) {
                    Date closeDate = menu.getCloseDate();
                    if (closeDate != null && now <= closeDate.getTime()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @JsonIgnore
    public void setClicked(String id) {
        if (id == null) {
            return;
        }

        Iterator<CustomOtherMenu> iterator = this.iterator();
        while (iterator.hasNext()) {
            CustomOtherMenu menu = iterator.next();
            // Every menu with this id is marked, not just the first one.
            if (id.equals(menu.getId())) {
                menu.setClicked(true);
            }
        }
    }

    @JsonIgnore
    public void setDisplayed(String id) {
        if (id == null) {
            return;
        }

        Iterator<CustomOtherMenu> iterator = this.iterator();
        while (iterator.hasNext()) {
            CustomOtherMenu menu = iterator.next();
            // Every menu with this id is marked, not just the first one.
            if (id.equals(menu.getId())) {
                menu.setDisplayed(true);
            }
        }
    }

    public String toJsonString() {
        ObjectMapper mapper = new ObjectMapper();
        String jsonString;
        try {
            // Jackson writes the list as a JSON array of menus. Failures are logged and return
            // null.
            jsonString = mapper.writeValueAsString(this);
        } catch (JsonProcessingException e) {
            ErrorLogger.log(e);
            jsonString = null;
        }
        return jsonString;
    }

    public CustomOtherMenuList validDateMenu(long now) throws CloneNotSupportedException {
        // Uses the same inclusive window as hasNewMenu but ignores the clicked flag. Menus keep
        // their original order.
        CustomOtherMenuList division = new CustomOtherMenuList();
        Iterator<CustomOtherMenu> iterator = this.iterator();
        while (iterator.hasNext()) {
            CustomOtherMenu menu = iterator.next();
            Date openDate = menu.getOpenDate();
            if (openDate != null && now >= openDate.getTime()) {
                Date closeDate = menu.getCloseDate();
                if (closeDate != null && now <= closeDate.getTime()) {
                    division.add(menu);
                }
            }
        }
        return division;
    }
}
