/*
 * Converts between a String-keyed HashMap and MapConvertor in both directions, producing one entry
 * per key.
 */
package com.evnovel;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.adapters.XmlAdapter;

import cn.com.evnovel.tsaip.esb.plugin.combination.client.MapConvertor;
import cn.com.evnovel.tsaip.esb.plugin.combination.client.MapEntry;

/**
 * Binds the HashMap parameter of {@link IFlowService} to the mapConvertor type on the wire.
 */
public class MapAdapter extends XmlAdapter<MapConvertor, HashMap<String, Object>> {

	/**
	 * Entries follow HashMap iteration order, not insertion order, and a null map throws a
	 * NullPointerException.
	 */
	@Override
	public MapConvertor marshal(HashMap<String, Object> map) throws Exception {
		MapConvertor convertor = new MapConvertor();
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			convertor.getEntries().add(new MapEntry(entry.getKey(), entry.getValue()));
		}
		return convertor;
	}

	/**
	 * When a key repeats, the last entry wins: entries (a,1) then (a,2) give {a=2}. Null keys and
	 * values are stored as they are.
	 */
	@Override
	public HashMap<String, Object> unmarshal(MapConvertor convertor) throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		for (MapEntry entry : convertor.getEntries()) {
			map.put(entry.getKey(), entry.getValue());
		}
		return map;
	}

}
