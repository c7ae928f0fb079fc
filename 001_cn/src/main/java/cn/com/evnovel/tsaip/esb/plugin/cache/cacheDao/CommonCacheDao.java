/*
 * Adds key-list and id-based lookups on top of the inherited get and put. getBeanById reads in two
 * steps: first it reads a key stored under "module$id", then it reads the bean stored under
 * "module$key". For this to work, writers must store both entries with the same module name and
 * "$" joiner.
 */
package cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao;

import cn.com.evnovel.tsaip.esb.plugin.cache.cacheDao.keyValue.AbstractKeyValueDao;

import java.util.List;
import java.util.Map;

public class CommonCacheDao extends AbstractKeyValueDao {

    /**
     * 根据beanClassName和主键id获得key值
     */
    public String getKeyById(String storeModule, long id) {

        String key = "";

        // With storeModule "VisitLimitBean" and id 12, this reads "VisitLimitBean$12"; a stored
        // value that is not a String makes the cast throw ClassCastException.
        key = (String) this.get(storeModule + StoreItem.MODUlE_KEYS_JOIN + id);

        return key;
    }

    @SuppressWarnings("unchecked")
    public List<String> getKeys(String key) {

        Object obj = this.get(key);
        List<String> list = null;
        // Any value that is not a List, including a missing value, yields null, so callers must
        // check for null.
        if (obj != null && obj instanceof List) {
            list = (List<String>) obj;
        }

        return list;
    }

    public boolean putKeys(String key, Map<String, List<String>> map) {
        boolean b = this.put(key, map);
        return b;
    }

    public boolean putKeys(String key, List<String> keyArray) {
        boolean b = this.put(key, keyArray);
        return b;
    }

    /**
     * Worked example: the lookup for id 12 finds "A01&&S9", so the bean is read from
     * "VisitLimitBean$A01&&S9". When there is no id entry, no second read is made and the result
     * is null.
     */
    public Object getBeanById(String storeModule, long id) {

        String key = getKeyById(storeModule, id);

        Object obj = null;
        if (key != null) {
            obj = this.get(storeModule + StoreItem.MODUlE_KEYS_JOIN + key);
        }

        return obj;

    }
}
