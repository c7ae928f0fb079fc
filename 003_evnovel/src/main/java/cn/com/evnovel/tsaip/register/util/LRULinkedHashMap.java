package cn.com.evnovel.tsaip.register.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 按访问顺序排列的LRU缓存: 条目数超过容量时淘汰最久未访问的条目
 */
public class LRULinkedHashMap<K, V> extends LinkedHashMap<K, V> {

	private static final long serialVersionUID = 1L;

	private static final float DEFAULT_LOAD_FACTOR = 0.75f;

	/** 最大条目数 */
	private final int maxCapacity;

	public LRULinkedHashMap(int maxCapacity) {
		super((int) Math.ceil(maxCapacity / DEFAULT_LOAD_FACTOR) + 1, DEFAULT_LOAD_FACTOR, true);
		this.maxCapacity = maxCapacity;
	}

	@Override
	protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
		return size() > maxCapacity;
	}

	/**
	 * 访问顺序模式下get也会调整链表,故读写都需同步
	 */
	@Override
	public synchronized V get(Object key) {
		return super.get(key);
	}

	@Override
	public synchronized V put(K key, V value) {
		return super.put(key, value);
	}

	@Override
	public synchronized V remove(Object key) {
		return super.remove(key);
	}

	@Override
	public synchronized boolean containsKey(Object key) {
		return super.containsKey(key);
	}
}
