/*
 * Serializable selectable item with an id, a name, a selection flag and an optional list of child
 * options, so items can form a tree. Children are added one at a time through addOption, and
 * hasSecondOptions tells callers whether any exist.
 */
package advert.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectOption implements Serializable {
    public String id;
    public String name;
    public boolean isSelect;
    /**
     * Stays null until the first non-null option is added or setOptions is called.
     */
    public List<SelectOption> options;

    public SelectOption(){}

    public SelectOption(String id, String name){
        this.id = id;
        this.name = name;
    }

    /**
     * Null options are ignored; duplicates are allowed and are appended in call order.
     */
    public void addOption(SelectOption option){
        if(option !=  null){
            if(options == null){
                options = new ArrayList<SelectOption>();
            }
            options.add(option);
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<SelectOption> getOptions() {
        return options;
    }

    public boolean hasSecondOptions(){
        return options != null && options.isEmpty() == false;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * TextUtils.isEmpty treats both null and zero-length text as empty, so a single-space name
     * still passes.
     */
    public boolean isValid(){
        return !TextUtils.isEmpty(id) && !TextUtils.isEmpty(name);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptions(List<SelectOption> options) {
        this.options = options;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
