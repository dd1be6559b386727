/*
 * Builds the fixed dialing-code choices for the prefix list. Each call returns a new three-entry
 * ArrayList with the first entry checked, so callers can change it without affecting later calls.
 */
package com.belririo.oldercare.util.xpopup.tool;

import com.belririo.oldercare.util.xpopup.model.PhonePrefix;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 获取实例数据的工具类
 */
public class DataCreator {

    // 获取手机号前缀
    public static List<PhonePrefix> PhonePrefixList() {
        List<PhonePrefix> phonePrefixList = new ArrayList<>();
        phonePrefixList.add(new PhonePrefix("+86", "中国大陆", true));
        phonePrefixList.add(new PhonePrefix("+852", "中国香港", false));
        phonePrefixList.add(new PhonePrefix("+853", "中国澳门", false));
        return phonePrefixList;
    }

}
