/*
 * Wraps the list given at construction and returns the same reference from getList.
 */
package unnamed;

import java.util.List;

/**
 * 封装了字符串列表功能
 */
public class StringListHolder {

    private List<String> list;



    public StringListHolder(List<String> list) {
        this.list = list;
    }

    /**
     * 获取封装的字符串列表。
     * <p>
     * 返回供外部使用的字符串列表。
     */
    public List<String> getList() {
        return list;
    }



}
