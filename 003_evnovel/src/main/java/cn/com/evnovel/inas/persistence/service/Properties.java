package cn.com.evnovel.inas.persistence.service;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 查询条件对象，key为实体属性名，value为属性值
 * 条件按加入的顺序保存，拼装语句与绑定参数时顺序一致。
 */
public class Properties {

	/**
	 * LinkedHashMap keeps insertion order. Putting an existing key again replaces its value but
	 * keeps the key's first position.
	 */
	private Map<String, Object> props = new LinkedHashMap<String, Object>();

	public Properties() {
	}

	/**
	 * 设置条件，同名条件后设的覆盖先设的
	 * @param key 属性名
	 * @param value 属性值
	 */
	public void setProperty(String key, Object value) {
		this.props.put(key, value);
	}

	/**
	 * 取得条件值
	 * @param key 属性名
	 * @return 属性值，不存在时为null
	 */
	public Object getProperty(String key) {
		return this.props.get(key);
	}

	/**
	 * 取得全部属性名(按加入顺序)
	 */
	public Set<String> getKeySet() {
		// This is a live view of the map, so removing a key here also removes that condition.
		return this.props.keySet();
	}
}
